/*
 * Forwards a message unchanged to a single ToastUtils static call.
 */
package app.common;

import com.blankj.utilcode.util.ToastUtils;

public class ToastHelper {
    public static void showToast(CharSequence msg) {
        ToastUtils.ঠ(msg);
    }
}
