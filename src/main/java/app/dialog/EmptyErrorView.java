package app.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.teltavik.comics.R;

import image.ImageLoader;

/**
 * Covers a page with one state: empty, error with an action button, or loading. The state comes
 * as a text and a type code: "0" empty, "2" or "3" loading, any other (e.g. "1") the error with
 * the action button. The page sets the button's click through getBtnAction().
 */
public class EmptyErrorView extends FrameLayout {
    public static final String TYPE_EMPTY = "0";
    public static final String TYPE_LOADING = "2";
    public static final String TYPE_LOADING_PLAIN = "3";

    public ConstraintLayout llEmptyContainer;
    public ImageView ivBackground;
    public ImageView ivEmpty;
    public TextView tvEmpty;
    public TextView btnAction;
    public LinearLayout llLoadingContainer;
    public ImageView ivLoading;
    public TextView tvTips;
    /**
     * Set by setEmptyImageResource and setActionText until reset(); null keeps the state's default.
     */
    public String emptyImage;
    public CharSequence actionText;

    public EmptyErrorView(Context context) {
        this(context, null);
    }

    public EmptyErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.jalvarel_view_empty_error, this);
        new EmptyErrorView_ViewBinding(this, this);
        reset();
    }

    public TextView getBtnAction() {
        return btnAction;
    }

    public void setContent(String text, String type) {
        if (TYPE_LOADING.equals(type) || TYPE_LOADING_PLAIN.equals(type)) {
            showLoading();
            return;
        }
        boolean empty = TYPE_EMPTY.equals(type);
        if (!TextUtils.isEmpty(text)) {
            tvEmpty.setText(text);
        } else {
            tvEmpty.setText(empty ? R.string.jalvarel_views_no_content : R.string.jalvarel_txt_net_is_error);
        }
        showContainer(!empty);
    }

    public void showEmpty() {
        showContainer(false);
    }

    public void showNetworkError() {
        showContainer(true);
    }

    /**
     * The empty state shows the action button only when setActionText gave it one.
     */
    public final void showContainer(boolean error) {
        setVisibility(VISIBLE);
        llLoadingContainer.setVisibility(GONE);
        llEmptyContainer.setVisibility(VISIBLE);
        String image = emptyImage != null ? emptyImage : error ? "jalvarel_ic_network_error" : "jalvarel_ic_history_empty";
        ImageLoader.load(ivEmpty, image);
        btnAction.setVisibility(error || actionText != null ? VISIBLE : GONE);
    }

    public void showLoading() {
        setVisibility(VISIBLE);
        llEmptyContainer.setVisibility(GONE);
        llLoadingContainer.setVisibility(VISIBLE);
    }

    /**
     * Ends the loading state; the view stays only if it shows the empty or error state.
     */
    public void hideLoading() {
        llLoadingContainer.setVisibility(GONE);
        if (llEmptyContainer.getVisibility() != VISIBLE) {
            setVisibility(GONE);
        }
    }

    public void hide() {
        llLoadingContainer.setVisibility(GONE);
        setVisibility(GONE);
    }

    /**
     * Back to the default image and button text, with no state shown.
     */
    public void reset() {
        emptyImage = null;
        actionText = null;
        btnAction.setText(R.string.jalvarel_txt_net_reload);
        llEmptyContainer.setVisibility(GONE);
        llLoadingContainer.setVisibility(GONE);
    }

    public void setEmptyImageResource(String name) {
        emptyImage = name;
    }

    public void setActionText(int resId) {
        actionText = getContext().getText(resId);
        btnAction.setText(actionText);
    }

    // The names the callers use for setContent.

    public void show(String text, String type) { setContent(text, type); }

    public void showState(String text, String type) { setContent(text, type); }

    public void setState(String text, String type) { setContent(text, type); }

    public void setTexts(String text, String type) { setContent(text, type); }

    public void setMessage(String text, String type) { setContent(text, type); }

    public void setTitleAndMessage(String text, String type) { setContent(text, type); }

    public void setEmptyMessage(String text, String type) { setContent(text, type); }

    public void setError(String text, String type) { setContent(text, type); }

    public void showError(String text, String type) { setContent(text, type); }

    public void setErrorText(String text, String type) { setContent(text, type); }
}
