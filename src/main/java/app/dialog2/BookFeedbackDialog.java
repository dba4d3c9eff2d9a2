/*
 * Shows a feedback dialog where the user picks one reason from a wrapping list and, for the last
 * reason only, may type up to 160 characters. initView wires the list, the two buttons and the
 * text box. Picking an item enables the submit button and shows or hides the input area.
 * Submitting reads the picked index and the visible text and hands both to the listener.
 */
package app.dialog2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.teltavik.comics.R;

import app.jalvarel.FeedbackAdapter;

import util.ColorUtils;

import app.base.BaseDialog;

public class BookFeedbackDialog extends BaseDialog {

    /**
     * Fixed at construction; it picks the day or night layout and is passed to the adapter, so the
     * theme cannot change after creation.
     */
    public final boolean isNight;
    public TextView tvRight;
    public EditText editText;
    public View clInput;
    public TextView tvHint;
    public TextView tvProgress;
    public RecyclerView recyclerView;
    public FeedbackAdapter adapter;
    /**
     * Optional; when null, submitting only dismisses the dialog.
     */
    public FeedbackListener listener;

    public BookFeedbackDialog(Context context, boolean isNight) {
        super(context);
        this.isNight = isNight;
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Window window) {
        // Only the two buttons close the dialog, not a tap outside it.
        setCanceledOnTouchOutside(false);

        int layoutRes = isNight ? R.layout.jalvarel_dialog_book_feedback_night : R.layout.jalvarel_dialog_book_feedback;
        setContentView(layoutRes);

        initView();
    }

    @SuppressLint("NonConstantResourceId")
    public void onViewClick(View view) {
        // The keyboard is hidden for either button before the dialog goes away.
        hideKeyboard();
        
        int id = view.getId();
        if (id != R.id.tv_left) {
            if (id == R.id.tv_right) {
                // The dialog is dismissed before the listener runs, but the listener's values are
                // still read from the views afterwards.
                dismiss();
                if (listener != null) {
                    listener.onSubmit(getSelectedCount(), getInputText());
                }
            }
        } else {
            dismiss();
        }
    }

    public final void initView() {
        recyclerView = findViewById(R.id.recycler_view);

        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getContext(), FlexDirection.ROW, FlexWrap.WRAP);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new FeedbackAdapter(isNight);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemSelectedListener(this::onItemSelected);

        clInput = findViewById(R.id.cl_input);
        editText = findViewById(R.id.et_input);
        tvHint = findViewById(R.id.tv_hint);
        tvProgress = findViewById(R.id.tv_progress);

        // Building the array also assigns tvRight as a side effect, so submit and cancel share one
        // debouncer that ignores rapid repeat taps.
        View[] views = {
                tvRight = findViewById(R.id.tv_right),
                findViewById(R.id.tv_left)
        };
        ClickUtils.applySingleDebouncing(views, this::onViewClick);

        // 文本框监听
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(160)});
        editText.addTextChangedListener(new TextWatcher() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Updates the counter on every change, e.g. 37 typed characters show "37/160"; the
                // length filter keeps this from going past 160.
                tvProgress.setText(charSequence.length() + "/160");

                // The hint overlays the box only while it is empty.
                tvHint.setVisibility(TextUtils.isEmpty(charSequence) ? View.VISIBLE : View.GONE);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void onItemSelected(int position, String content) {
        // Nothing here disables the button again, so after the first pick it stays enabled.
        tvRight.setEnabled(true);
        tvRight.setTextColor(ColorUtils.getColor(getContext(), R.color.jalvarel_tab_text_main));

        // Only the last item reveals the text box; choosing any other item hides it again.
        if (position == adapter.getItemCount() - 1) {
            clInput.setVisibility(View.VISIBLE);
        } else {
            clInput.setVisibility(View.GONE);
        }
    }

    public void setListener(FeedbackListener listener) {
        this.listener = listener;
    }

    public void hideKeyboard() {
        // Guards against calls made before initView has found the text box.
        if (editText != null) {
            KeyboardUtils.hideSoftInput(editText);
        }
    }

    public final int getSelectedCount() {
        // Adds one to the adapter's selected index, so index 2 is reported as 3.
        return adapter.getSelectedIndex() + 1;
    }

    public final String getInputText() {
        // Typed text is dropped when the box is hidden, so text entered before switching to
        // another item is not submitted.
        return clInput.getVisibility() == View.VISIBLE ? editText.getText().toString() : "";
    }

    public interface FeedbackListener {
        void onSubmit(int position, String content);
    }

}
