/*
 * Shows a payment-success dialog whose body text is a string resource given to the constructor and
 * whose title color and background follow a night flag. onCreate stops an outside touch from
 * closing it, sets the layout and binds the views, applying the theme last. OK dismisses the
 * dialog and then calls an optional listener.
 */
package app.dialog.pay;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltavik.comics.R;

import image.ImageLoader;

public class PaySuccessDialog extends Dialog {
    public final boolean isNight;
    /**
     * String resource id shown in the content view; setText with an int reads it as a resource, so
     * it must name a string.
     */
    public final int messageResId;
    public ImageView paySuccessIcon;
    public TextView titleView;
    public View dialogContainer;
    public PaySuccessListener confirmListener;

    public PaySuccessDialog(Context context, int messageResId) {
        this(context, false, messageResId);
    }

    public PaySuccessDialog(Context context, boolean isNight, int messageResId) {
        super(context);
        this.isNight = isNight;
        this.messageResId = messageResId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setCanceledOnTouchOutside(false);
        this.setContentView(R.layout.jalvarel_dialog_pay_success);
        initViews();
    }

    public final void initViews() {
        dialogContainer = findViewById(R.id.dialog_container);
        paySuccessIcon = findViewById(R.id.iv_pay_success);
        titleView = findViewById(R.id.tv_title);
        TextView contentView = findViewById(R.id.tv_content);
        contentView.setText(messageResId);
        findViewById(R.id.tv_ok).setOnClickListener(v -> onOkClicked(v));

        ImageLoader.load(paySuccessIcon, "jalvarel_ic_pay_success");

        applyTheme(isNight);
    }

    /**
     * Sets only the title color and the container background. It needs titleView and
     * dialogContainer bound, so it must run after initViews has found them.
     */
    public void applyTheme(boolean isNight) {
        if (isNight) {
            titleView.setTextColor(Color.parseColor("#D3D3D3"));
            dialogContainer.setBackgroundResource(R.drawable.jalvarel_bg_pay_dialog_success_night);
        } else {
            titleView.setTextColor(Color.parseColor("#00000A"));
            dialogContainer.setBackgroundResource(R.drawable.jalvarel_bg_pay_dialog_success);
        }
    }

    /**
     * Dismisses first, then notifies; with no listener set, OK only closes the dialog.
     */
    private void onOkClicked(View v) {
        dismiss();
        if (confirmListener != null) {
            confirmListener.onConfirm();
        }
    }

    public void setConfirmListener(PaySuccessListener listener) {
        this.confirmListener = listener;
    }

    public interface PaySuccessListener {
        void onConfirm();
    }
}
