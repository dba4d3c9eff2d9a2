/*
 * Shows a centred tip dialog whose layout is chosen at runtime. setLayoutRes must be called before
 * the first show, because onCreate inflates layoutRes once. setMessage marks the dialog as having
 * text, and onCreate copies non-empty text into the tipContent view. dismiss is guarded so it only
 * closes a showing dialog whose activity is still alive.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.teltavik.comics.R;

public class TipDialog extends Dialog {
    public Activity activity;
    /**
     * Defaults to 0, which is not a valid layout resource for setContentView.
     */
    public int layoutRes;
    public boolean hasMessage = false;
    public String code = "EA";
    public String message;

    public TipDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        setupWindow();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutRes);
        getWindow().setGravity(Gravity.CENTER);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full screen width with the height fitted to
        // the content.
        getWindow().setLayout(-1, -2);

        // Runs only after setMessage. A null or empty message, or a layout without tipContent,
        // leaves the layout's own text untouched.
        if (hasMessage) {
            TextView messageView = (TextView) findViewById(R.id.tipContent);
            if (messageView != null) {
                if (!TextUtils.isEmpty(message)) {
                    messageView.setText(message);
                }
            }
        }
    }

    public void setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    public final void setupWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    public void dismiss() {
        // Skips dismissal when the dialog is not showing or its activity is gone or finishing.
        if (isShowing() && isActivityAlive()) {
            super.dismiss();
        }
    }

    public void setMessage(String message) {
        // hasMessage is set even for a null message, and onCreate's isEmpty check then filters it
        // out.
        this.hasMessage = true;
        this.message = message;
    }

    public boolean isActivityAlive() {
        return this.activity != null && !this.activity.isFinishing();
    }

    public void setDismissable(boolean dismissable) {
        this.setCancelable(dismissable);
    }


}
