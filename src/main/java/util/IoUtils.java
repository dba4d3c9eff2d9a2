package util;

import com.blankj.utilcode.util.CloseUtils;

import java.io.Closeable;

public class IoUtils {

    /**
     * Passes every given Closeable, any count, straight to CloseUtils.closeIO.
     */
    public static void closeIO(Closeable... ioArray) {
        CloseUtils.closeIO(ioArray);
    }
}
