package dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import com.teltavik.comics.R;

import app.base.BaseDialog;
import app.input.FeedbackInput;

/**
 * Asks the reader what they are looking for (the Genres tab's wish, search's "not found"); submit
 * hands the text to the listener, which sends it and dismisses the dialog once it went through.
 */
public class FeedbackDialog extends BaseDialog {

    public FeedbackInput feedbackInput;
    public OnSubmitListener submitListener;

    public interface OnSubmitListener {
        void onSubmit(String content);
    }

    public FeedbackDialog(Context context) {
        super(context);
    }

    @Override
    public void initWindow(Bundle savedInstanceState, Window window) {
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(R.layout.jalvarel_dialog_feedback);
        feedbackInput = findViewById(R.id.fi_feedback);
        feedbackInput.setMaxLength(500);
        findViewById(R.id.tv_submit).setOnClickListener(v -> {
            if (submitListener != null) {
                submitListener.onSubmit(feedbackInput.getInputContent().trim());
            }
        });
    }

    public void setOnSubmitListener(OnSubmitListener listener) {
        submitListener = listener;
    }

    /**
     * Clears what was typed, for the next time the dialog shows.
     */
    public void reset() {
        if (feedbackInput != null) {
            feedbackInput.input.setText("");
        }
    }
}
