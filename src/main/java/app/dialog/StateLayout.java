package app.dialog;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Title bar of a page: its title, a back button and a menu button (the right-one slot). A tap runs
 * the listener set for it; with none, nothing happens.
 */
public class StateLayout extends CommonTitleView implements CommonTitleView.OnCommonTitleClickListener {
    public OnBackClickListener backListener;
    public OnMenuClickListener menuListener;

    public interface OnBackClickListener {
        void onBackClick();
    }

    public interface OnMenuClickListener {
        void onMenuClick();
    }

    public StateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnCommonTitleClickListener(this);
    }

    public void setTitle(String title) {
        setTitleName(title);
    }

    public void setOnBackClickListener(OnBackClickListener listener) {
        backListener = listener;
    }

    public void setOnMenuClickListener(OnMenuClickListener listener) {
        menuListener = listener;
    }

    @Override
    public void onBackClick() {
        if (backListener != null) backListener.onBackClick();
    }

    @Override
    public void onRightOneClick() {
        if (menuListener != null) menuListener.onMenuClick();
    }

    @Override
    public void onRightTwoClick() {
    }

    @Override
    public void onLeftClick() {
    }

    @Override
    public void onRightBtnClick() {
    }
}
