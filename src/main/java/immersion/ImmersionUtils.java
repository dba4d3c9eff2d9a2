package immersion;

import android.content.res.Configuration;

import com.blankj.utilcode.util.Utils;

public class ImmersionUtils {

    /**
     * True when the app runs in night mode.
     */
    public static boolean isDarkMode() {
        int mode = Utils.getApp().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }
}
