/*
 * Shows one loading dialog at a time over the activity on top of the stack and closes it on
 * request, all through a shared instance created lazily. The dialog cannot be cancelled by the
 * back key or an outside touch, so only dismissLoading closes it.
 */
package app.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;

import com.teltavik.comics.R;

import util.TopActivityStack;

public class LoadingDialogManager {
    public static LoadingDialogManager instance;
    public TipDialog dialog = null;

    /**
     * Creates the instance on the first call, and checks again inside the lock so two threads do
     * not both create one.
     */
    public static LoadingDialogManager getInstance() {
        LoadingDialogManager tmp;
        if (instance == null) {
            synchronized (LoadingDialogManager.class) {
                if (instance == null) {
                    tmp = new LoadingDialogManager();
                    instance = tmp;
                }
            }
        }
        return instance;
    }

    /**
     * 关闭loading
     */
    public boolean dismissLoading() {
        // Clearing the reference after dismiss makes repeated calls harmless; the method always
        // returns true.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        return true;
    }

    public void showLoading(final String message) {
        Activity activity = TopActivityStack.getInstance().getTopActivity();
        // Without a live top activity nothing is shown, and any earlier dialog stays open.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // A second call before dismissLoading closes the earlier dialog first, so only the newest
        // dialog stays open and can be closed here.
        dismissLoading();
        dialog = new TipDialog(activity);
        dialog.setLayoutRes(R.layout.jalvarel_layout_loading);
        dialog.setDismissable(false);

        dialog.setCancelable(false);

        dialog.setCanceledOnTouchOutside(false);

        if (!TextUtils.isEmpty(message)) {
            dialog.setMessage(message);
        }
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
    }


}
