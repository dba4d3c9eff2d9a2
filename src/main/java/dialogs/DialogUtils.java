package dialogs;

import android.app.Dialog;
import android.view.Window;
import android.view.WindowManager;

/**
 * Sizes a dialog's window to a share of the screen's width (PassCardTipsDialog).
 */
public class DialogUtils {

    public static void setWidthPercent(Dialog dialog, float percent) {
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        int screenWidth = dialog.getContext().getResources().getDisplayMetrics().widthPixels;
        window.setLayout((int) (screenWidth * percent), WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
