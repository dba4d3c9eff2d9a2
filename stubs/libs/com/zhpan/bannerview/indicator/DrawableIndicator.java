/*
 * Stand-in for BannerViewPager's DrawableIndicator (com.github.zhpanvip:bannerviewpager, not served
 * here): one drawable a page in a row, gap apart, the checked drawable at the current page.
 */
package com.zhpan.bannerview.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zhpan.indicator.base.IIndicator;

public class DrawableIndicator extends View implements IIndicator {
    private Drawable mNormalDrawable;
    private Drawable mCheckedDrawable;
    private int mGap;
    private int mPageSize;
    private int mCurrentPosition;

    public DrawableIndicator(Context context) {
        super(context);
    }

    public DrawableIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DrawableIndicator setIndicatorDrawable(int normalDrawable, int checkedDrawable) {
        mNormalDrawable = ContextCompat.getDrawable(getContext(), normalDrawable);
        mCheckedDrawable = ContextCompat.getDrawable(getContext(), checkedDrawable);
        requestLayout();
        return this;
    }

    public DrawableIndicator setIndicatorGap(int gap) {
        mGap = gap;
        requestLayout();
        return this;
    }

    @Override
    public void setPageSize(int pageSize) {
        mPageSize = pageSize;
        requestLayout();
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentPosition = position;
        requestLayout();
        invalidate();
    }

    private int side(Drawable drawable, boolean width) {
        int size = drawable == null ? -1 : width ? drawable.getIntrinsicWidth() : drawable.getIntrinsicHeight();
        return size > 0 ? size : Math.round(6 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        for (int i = 0; i < mPageSize; i++) {
            width += side(i == mCurrentPosition ? mCheckedDrawable : mNormalDrawable, true) + (i > 0 ? mGap : 0);
        }
        int height = Math.max(side(mNormalDrawable, false), side(mCheckedDrawable, false));
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(mPageSize > 0 ? height : 0, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int left = 0;
        for (int i = 0; i < mPageSize; i++) {
            Drawable drawable = i == mCurrentPosition ? mCheckedDrawable : mNormalDrawable;
            int width = side(drawable, true);
            if (drawable != null) {
                int height = side(drawable, false);
                int top = (getHeight() - height) / 2;
                drawable.setBounds(left, top, left + width, top + height);
                drawable.draw(canvas);
            }
            left += width + mGap;
        }
    }
}
