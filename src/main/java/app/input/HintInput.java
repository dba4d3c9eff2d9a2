/*
 * Lays an inflated hint label over an EditText and shows it only while the field is empty, so it
 * acts as a placeholder whose text and color are set apart from the input. The view is its own
 * text watcher, so every text change, including one from setInputContent, updates the hint's
 * visibility, and attach and detach add or drop that watcher. setMaxLength installs a standard
 * length filter.
 */
package app.input;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.teltavik.comics.R;

public class HintInput extends FrameLayout implements TextWatcher {

    /**
     * Stored for callers only; the cap itself is enforced by the filter set in setMaxLength.
     */
    public int maxLength;
    public TextView hintView;
    public EditText input;

    public HintInput(Context context) {
        this(context, null);
    }

    public HintInput(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HintInput(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-adds the watcher after a detach; removing first keeps it from being added twice.
        input.removeTextChangedListener(this);
        input.addTextChangedListener(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        input.removeTextChangedListener(this);
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.jalvarel_layout_hint_input, this);
        hintView = findViewById(R.id.tv_hint);
        input = findViewById(R.id.et_input);
        input.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void setHint(String hint) {
        hintView.setText(hint);
    }

    public void setHint(int resId) {
        hintView.setText(resId);
    }

    public void setHintColor(int color) {
        hintView.setTextColor(color);
    }

    public void setInputColor(int color) {
        input.setTextColor(color);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // TextUtils.isEmpty treats null and "" alike, so clearing the text brings the hint back.
        if (TextUtils.isEmpty(s)) {
            hintView.setVisibility(VISIBLE);
        } else {
            hintView.setVisibility(GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    public void setInputContent(String content) {
        input.setText(content);
        // Moves the cursor after the new text; the length is read from getText again because
        // setText passes content through the filters, so it can differ from content's length.
        input.setSelection(input.getText().length());
    }

    public String getInputContent() {
        return input.getText().toString();
    }

    public void setMaxLength(int maxLen) {
        this.maxLength = maxLen;
        // Replaces all current filters; text already longer than maxLen is not cut, and only later
        // edits are limited.
        input.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(maxLen)});
    }
}
