/*
 * Shows messages to the user. showCustomToast draws a styled toast and cancels the one before it
 * through the shared static field. showShortToast shows a plain system toast, and showToastRes
 * shows a string resource through ToastUtils. showDialogSafely shows a dialog behind null and
 * exception guards. setFullScreen sets window system UI flags.
 */
package util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.Utils;
import com.teltavik.comics.R;

public class ToastHelper {
    /**
     * Holds the last toast from showCustomToast, which is the only writer, so the next call can
     * cancel it.
     */
    public static Toast toast;

    /**
     * Both branches lay content out behind the status bar. true also requests dark status-bar
     * icons, while false adds LAYOUT_STABLE instead. Each call replaces all earlier flags rather
     * than adding to them.
     */
    public static void setFullScreen(Activity activity, boolean isfullscreen) {
        View decorView = activity.getWindow().getDecorView();
        if (isfullscreen) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    //自定义toast
    public static void showCustomToast(Context context, CharSequence text) {
        if (toast != null) {
            // Cancelling first stops rapid calls from queuing toasts one after another.
            toast.cancel();
        }
        TextView textView = new TextView(context);
        textView.setBackgroundResource(R.drawable.jalvarel_toast_bg);
        textView.setTextColor(Color.parseColor("#00000A"));
        textView.setText(text);
        // dp2px scales by screen density. At density 2.0 the padding becomes 70 px across and 26
        // px down.
        int xPadding = SizeUtils.dp2px(35f);
        int yPadding = SizeUtils.dp2px(13f);
        textView.setPadding(xPadding, yPadding, xPadding, yPadding);

        toast = new Toast(context);
        // The y offset of 80 is in pixels, not dp, so its visible distance changes with density.
        toast.setGravity(Gravity.BOTTOM, 0, 80);
        toast.setView(textView);
        toast.show();
    }

    /**
     * 安全的显示Dialog。
     *
     * @param dialog 需要显示的对话框
     *
     * @return 成功显示Dialog，返回true，否则返回false
     */
    public static boolean showDialogSafely(Dialog dialog) {
        // A null dialog returns false without throwing.
        if (dialog == null) {
            return false;
        }

        try {
            // A dialog that is already showing still counts as success, without calling show
            // again.
            if (!dialog.isShowing()) {
                dialog.show();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void showToast(String str) {
        // Goes through the custom toast, so it replaces the previous custom toast.
        showCustomToast(Utils.getApp(), str);
    }

    public static void showShortToast(CharSequence str) {
        // Plain system toast. It does not touch the shared field, so earlier toasts are not
        // cancelled.
        Toast.makeText(Utils.getApp(), str, Toast.LENGTH_SHORT).show();
    }

    public static void showToastRes(int stringId) {
        ToastUtils.showShort(stringId);
    }

}
