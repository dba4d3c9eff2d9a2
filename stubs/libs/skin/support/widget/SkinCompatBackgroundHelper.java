/*
 * Stand-in for skin-support's SkinCompatBackgroundHelper (skin.support:skin-support, not served
 * here): keeps the background resource a view was inflated with and sets it again on applySkin.
 * No skin is ever loaded, so the resource comes from the app.
 */
package skin.support.widget;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import skin.support.content.res.SkinCompatResources;

public class SkinCompatBackgroundHelper {
    private final View mView;
    private int mBackgroundResId;

    public SkinCompatBackgroundHelper(View view) {
        mView = view;
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = mView.getContext().obtainStyledAttributes(attrs, new int[]{android.R.attr.background}, defStyleAttr, 0);
        try {
            mBackgroundResId = a.getResourceId(0, 0);
        } finally {
            a.recycle();
        }
    }

    public void applySkin() {
        if (mBackgroundResId != 0) {
            mView.setBackground(SkinCompatResources.getDrawable(mView.getContext(), mBackgroundResId));
        }
    }
}
