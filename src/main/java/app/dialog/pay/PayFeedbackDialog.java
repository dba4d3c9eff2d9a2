/*
 * Collects a feedback choice in a dialog pinned to the bottom of the screen, with three selectable
 * reason rows (the first two each reveal their own text input) plus dismiss and submit buttons. A
 * row tap goes through selectReason, which leaves one check icon selected and at most one input
 * shown. Submit hides the keyboard, dismisses, reads which check is selected and, if any, hands
 * its number and typed text to the FeedbackListener. The night flag given at construction picks
 * the layout and the hint and text colors.
 */
package app.dialog.pay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.teltavik.comics.R;

import app.base.BaseDialog;
import app.input.HintInput;
import image.ImageLoader;

public class PayFeedbackDialog extends BaseDialog {

    /**
     * Fixed at construction; it selects the night layout in initWindow and the darker colors in
     * initViews.
     */
    public final boolean isNight;
    public ImageView dismissIcon;
    public ImageView check1Icon;
    public ImageView check2Icon;
    public ImageView check3Icon;
    public HintInput reason1Input;
    public HintInput reason2Input;
    public TextView submitButton;
    public FeedbackListener feedbackListener;

    public PayFeedbackDialog(Context context) {
        this(context, false);
    }

    public PayFeedbackDialog(Context context, boolean isNight) {
        super(context);
        this.isNight = isNight;
    }

    @Override
    public void initWindow(Bundle savedInstanceState, Window window) {
        // The dialog sits at the bottom, spans the full width and takes only the height its
        // content needs.
        window.setGravity(Gravity.BOTTOM);

        this.setCanceledOnTouchOutside(false);
        window.setWindowAnimations(R.style.bottom_dialog_anim_style);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setContentView(isNight ? R.layout.jalvarel_dialog_pay_feedback_night : R.layout.jalvarel_dialog_pay_feedback);
        initViews();
    }

    public final void initViews() {
        dismissIcon = findViewById(R.id.iv_dismiss);
        check1Icon = findViewById(R.id.iv_check_1);
        check2Icon = findViewById(R.id.iv_check_2);
        check3Icon = findViewById(R.id.iv_check_3);
        reason1Input = findViewById(R.id.hiv_reason_1);
        reason2Input = findViewById(R.id.hiv_reason_2);
        submitButton = findViewById(R.id.tv_submit);
        dismissIcon.setOnClickListener(this::onClick);
        findViewById(R.id.ll_reason_1).setOnClickListener(this::onClick);
        findViewById(R.id.ll_reason_2).setOnClickListener(this::onClick);
        findViewById(R.id.ll_reason_3).setOnClickListener(this::onClick);
        ImageLoader.load(dismissIcon, "jalvarel_ic_dialog_dismiss");
        // Debounced, so rapid repeated taps on submit reach onClick once rather than once per tap.
        com.blankj.utilcode.util.ClickUtils.applySingleDebouncing(findViewById(R.id.tv_submit), this::onClick);
        reason2Input.setMaxLength(500);
        reason1Input.setMaxLength(100);
        reason1Input.setHint(R.string.jalvarel_please_enter_the_product_price_you_want);
        reason2Input.setHint(R.string.jalvarel_please_enter_the_reason_you_don_t_want_to_buy);
        int hintColor;
        int inputColor;
        if (isNight) {
            hintColor = Color.parseColor("#4D4D4D");
            inputColor = Color.parseColor("#D3D3D3");
        } else {
            hintColor = Color.parseColor("#C0C0C0");
            inputColor = Color.parseColor("#00000A");
        }
        reason1Input.setHintColor(hintColor);
        reason2Input.setHintColor(hintColor);
        reason1Input.setInputColor(inputColor);
        reason2Input.setInputColor(inputColor);
        // Submit starts in a dim text color; selectReason switches it to white once a reason is
        // chosen.
        submitButton.setTextColor(Color.parseColor("#3300000A"));
    }

    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_dismiss:
                clearInputs();
                dismiss();
                break;
            // The keyboard is hidden and the dialog dismissed before the selection is read; the
            // check icons keep their selected state after dismissal, so getSelectedReason still
            // sees it. With nothing selected (0) or no listener, submit only closes the dialog.
            case R.id.tv_submit:
                clearInputs();
                dismiss();
                int selectedReason = getSelectedReason();
                if (feedbackListener != null && selectedReason > 0) {
                    feedbackListener.onFeedback(selectedReason, getReasonInput(selectedReason));
                }
                break;
            case R.id.ll_reason_1:
                selectReason(check1Icon, reason1Input);
                break;
            case R.id.ll_reason_2:
                selectReason(check2Icon, reason2Input);
                break;
            case R.id.ll_reason_3:
                // The third reason has no text input, so both inputs end up hidden and its detail
                // is passed as an empty string.
                selectReason(check3Icon, null);
                break;
            default:
                break;
        }
    }

    /**
     * Maps reasons 1 and 2 to their inputs' text; any other number, such as 3 or 0, gives an empty
     * string.
     */
    public final String getReasonInput(int selectedReason) {
        if (selectedReason == 1) {
            return reason1Input.getInputContent();
        } else if (selectedReason == 2) {
            return reason2Input.getInputContent();
        } else {
            return "";
        }
    }

    /**
     * Only hides the soft keyboard for each input; the typed text stays. The null checks let it
     * run before initViews has bound the inputs.
     */
    public void clearInputs() {
        if (reason1Input != null) {
            KeyboardUtils.hideSoftInput(reason1Input);
        }
        if (reason2Input != null) {
            KeyboardUtils.hideSoftInput(reason2Input);
        }
    }

    /**
     * Clears all three checks and hides both inputs before marking the chosen pair, so at most one
     * reason is selected and at most one input is visible; a null inputView leaves both hidden.
     */
    public final void selectReason(View checkIcon, View inputView) {
        submitButton.setEnabled(true);
        submitButton.setTextColor(Color.parseColor("#ffffff"));
        check1Icon.setSelected(false);
        check2Icon.setSelected(false);
        check3Icon.setSelected(false);
        if (checkIcon != null) {
            checkIcon.setSelected(true);
        }
        reason1Input.setVisibility(View.GONE);
        reason2Input.setVisibility(View.GONE);
        if (inputView != null) {
            inputView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Checks reasons in the order 1, 2, 3 and returns the first selected; 0 means none, which
     * submit treats as no feedback.
     */
    public final int getSelectedReason() {
        if (check1Icon.isSelected()) {
            return 1;
        } else if (check2Icon.isSelected()) {
            return 2;
        } else if (check3Icon.isSelected()) {
            return 3;
        } else {
            return 0;
        }
    }

    public void setFeedbackListener(FeedbackListener listener) {
        this.feedbackListener = listener;
    }

    public interface FeedbackListener {
        void onFeedback(int reason, String detailedReason);
    }
}
