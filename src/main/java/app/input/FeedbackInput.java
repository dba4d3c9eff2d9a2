/*
 * Wraps an inflated EditText with a counter label that reads "current/max" and caps the text at
 * maxLength through a custom input filter. The view is its own text watcher, so each edit
 * refreshes the counter, and attach and detach add or drop that watcher. setMaxLength should be
 * called before the user types, because maxLength starts at 0 and the filter then drops every
 * insertion.
 */
package app.input;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltavik.comics.R;

public class FeedbackInput extends LinearLayout
        implements TextWatcher {

    public EditText input;
    public TextView progressView;
    /**
     * Character cap read by both the filter and the counter; it stays 0 until setMaxLength runs.
     */
    public int maxLength;

    public FeedbackInput(Context context) {
        this(context, null);
    }

    public FeedbackInput(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedbackInput(Context context, AttributeSet attrs, int defStyleAttr) {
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
        // Removes the watcher added in initView, so counter updates stop while the view is
        // detached.
        input.removeTextChangedListener(this);
    }

    public final void initView(Context context) {
        LayoutInflater.from(context)
                .inflate(R.layout.jalvarel_layout_feedback_input,
                        this);
        setBackgroundResource(R.drawable.jalvarel_bg_feedback_input);
        input = findViewById(R.id.et_input);
        progressView = findViewById(R.id.tv_progress);
        input.addTextChangedListener(this);
        // Replaces any earlier filters with the single length check in filterLength.
        input.setFilters(new InputFilter[]{
                (source, start, end, dest, dstart, dend) ->
                        filterLength(source, start, end, dest, dstart, dend)});
        // Focus is requested while the view is being built, before it is attached.
        input.requestFocus();
    }

    public void setMaxLength(int maxLen) {
        // Only stores the value; the counter keeps showing the old maximum until the next edit.
        maxLength = maxLen;
    }

    // Trims inserted text so the whole content stays within maxLength.
    private CharSequence filterLength(CharSequence source,
                                      int start, int end, Spanned dest, int dstart, int dend) {
        // dlen is the length the text keeps once the replaced range dstart..dend is removed.
        // Example: dest "hello" (5), nothing replaced, maxLength 8, source "abcdef" 0..6: dlen 5,
        // sourceLeft 3, 3 < 6, so only "abc" is inserted.
        int dlen = dest.length() - (dend - dstart);
        int sourceLeft = maxLength - dlen;
        if (sourceLeft <= 0) {
            // An empty result makes the edit insert nothing.
            return "";
        }
        if (sourceLeft >= end - start) { // no need to cut
            return null; // keep original
        }

        return source.subSequence(start, start + sourceLeft);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        progressView.setText(s.length() + "/" + maxLength);
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    public String getInputContent() {
        return input.getText().toString();
    }
}
