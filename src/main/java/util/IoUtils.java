package util;

import java.io.Closeable;

public class IoUtils {

    /**
     * Passes every given Closeable, any count, straight to CloseUtils.closeAll.
     */
    public static void closeIO(Closeable... ioArray) {
        CloseUtils.closeAll(ioArray);
    }
}
