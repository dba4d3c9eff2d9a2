/*
 * Shows a payment-success dialog with an amount of coins. initWindow stops an outside touch from
 * closing it, sets the layout and binds the views. showWithCoins shows the dialog and writes the
 * amount, and the OK button dismisses the dialog before calling an optional listener.
 */
package app.dialog.pay;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltavik.comics.R;

import app.base.BaseDialog;
import image.ImageLoader;

public class MemberPaySuccessDialog extends BaseDialog {

    public ImageView paySuccessIcon;
    public ImageView successReceiveIcon;
    public TextView titleView;
    public View dialogContainer;
    public TextView receiveCoinsView;
    public MemberPaySuccessListener confirmListener;

    public MemberPaySuccessDialog(Context context) {
        super(context);
    }

    @Override
    public void initWindow(Bundle savedInstanceState, Window window) {
        this.setCanceledOnTouchOutside(false);
        this.setContentView(R.layout.jalvarel_dialog_pay_member_success);
        initViews();
    }

    /**
     * The text is written after show(); receiveCoinsView is only assigned by initViews, so it is
     * null until initWindow has run.
     */
    public void showWithCoins(String coins) {
        super.show();
        receiveCoinsView.setText(coins);
    }

    public final void initViews() {
        dialogContainer = findViewById(R.id.dialog_container);
        paySuccessIcon = findViewById(R.id.iv_pay_success);
        successReceiveIcon = findViewById(R.id.iv_success_receive);
        titleView = findViewById(R.id.tv_title);
        TextView contentView = findViewById(R.id.tv_content);
        receiveCoinsView = findViewById(R.id.tv_receive_coins);
        findViewById(R.id.tv_ok).setOnClickListener(v -> onOkClicked(v));

        ImageLoader.load(paySuccessIcon, "jalvarel_ic_pay_success");
        ImageLoader.load(successReceiveIcon, "jalvarel_icon_success_receive");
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

    public void setConfirmListener(MemberPaySuccessListener listener) {
        this.confirmListener = listener;
    }

    public interface MemberPaySuccessListener {
        void onConfirm();
    }
}
