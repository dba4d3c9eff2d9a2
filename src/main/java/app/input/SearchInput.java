/*
 * Builds a search box from an EditText, a search icon, a clear icon and a hint label, and reports
 * typing and submitted queries to a SearchListener. As its own text watcher it calls
 * onQueryChanged on each change, toggles the clear icon and hint, and then swaps the length filter
 * by whether the text is all digits. Editor actions submit non-empty text through onSearch, while
 * setInputContent fills the box without a query notification.
 */
package app.input;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.teltavik.comics.R;

import image.ImageLoader;
import util.StringHelper;

public class SearchInput extends ConstraintLayout
        implements TextWatcher {

    public SearchListener listener;
    public ImageView searchButton;
    public ImageView clearButton;
    public EditText input;
    public TextView hintView;

    /**
     * Gate for onQueryChanged; only setInputContent turns it off, and it is restored right after
     * setText returns.
     */
    public boolean notifyEnabled = true;


    public SearchInput(Context context) {
        this(context, null);
    }

    public SearchInput(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchInput(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        input.removeTextChangedListener(this);
        input.addTextChangedListener(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        input.removeTextChangedListener(this);
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(
                R.layout.jalvarel_layout_search_input, this);
        setBackgroundResource(R.drawable.jalvarel_bg_search_box);
        searchButton = findViewById(R.id.iv_search);
        clearButton = findViewById(R.id.iv_clear);
        input = findViewById(R.id.et_input);
        hintView = findViewById(R.id.tv_hint);
        // Both icons share onClick, which acts only on the clear icon's id, so a tap on the search
        // icon does nothing there.
        searchButton.setOnClickListener(this::onClick);
        clearButton.setOnClickListener(this::onClick);
        input.addTextChangedListener(this);
        input.setOnEditorActionListener(this::onEditorAction);

        ImageLoader.setImage(searchButton,
               "jalvarel_ic_search");
        ImageLoader.setImage(clearButton,
               "jalvarel_ic_search_clear");
    }

    public void setSearchMenuAction(SearchListener listener) {
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The listener gets the live text on every change, including the empty text after the
        // clear icon is tapped.
        if (listener != null && notifyEnabled) {
            listener.onQueryChanged(s);
        }
        if (TextUtils.isEmpty(s)) {
            clearButton.setVisibility(GONE);
            hintView.setVisibility(VISIBLE);
        } else {
            clearButton.setVisibility(VISIBLE);
            hintView.setVisibility(GONE);
        }
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_clear) {
            // Setting empty text runs onTextChanged, which hides this icon, shows the hint and
            // tells the listener.
            input.setText("");
        }
    }

    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Any of four IME actions, or the key-down of an Enter key event, counts as a submit; the
        // key-up of Enter falls through and returns false.
        if (actionId == EditorInfo.IME_ACTION_SEND
                || actionId == EditorInfo.IME_ACTION_DONE
                || actionId == EditorInfo.IME_ACTION_SEARCH
                || actionId == EditorInfo.IME_ACTION_GO
                || (keyEvent != null && KeyEvent.KEYCODE_ENTER == keyEvent.getKeyCode()
                && keyEvent.getAction() == KeyEvent.ACTION_DOWN)) {
            Editable keyword = input.getText();
            if (!TextUtils.isEmpty(keyword)) {
                // listener must be set through setSearchMenuAction before a non-empty submit,
                // since it is called here without a null check.
                listener.onSearch(keyword);
            }
            // Returning true consumes the action even when the text was empty and nothing was
            // sent.
            return true;
        }
        return false;
    }

    // Numeric queries get a shorter length limit than text queries.
    @Override
    public void afterTextChanged(Editable s) {
        String input = s.toString();
        if (StringHelper.isDigitsOnly(input)) {
            // The new filter limits the next edit: with "123" in the box, more digits fit only up
            // to ten characters, while a typed letter still passes (length 4) and then raises the
            // cap to 100.
            this.input.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(10)});
        } else {
            this.input.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(100)});
        }
    }

    public void setInputContent(String content) {
        notifyEnabled = false;
        input.setText(content);
        input.setSelection(input.getText().length());
        notifyEnabled = true;
    }

    public String getInputContent() {
        // Surrounding whitespace is trimmed before the text is returned.
        return input.getText().toString().trim();
    }

    public interface SearchListener {
        void onSearch(CharSequence keyword);
        void onQueryChanged(CharSequence keyword);
    }
}
