/*
 * A NestedScrollView whose background follows the active skin: the three-argument constructor
 * reads background attributes into skinHelper, and applySkin, called on each skin change, has that
 * helper reapply them.
 */
package com.teltavik.comics.base_topStories.commonlist_topStories.skinviews_topStories;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

import skin.support.widget.SkinCompatSupportable;
import skin.support.widget.SkinCompatBackgroundHelper;

public class SkinCompatNestedScrollView extends NestedScrollView implements SkinCompatSupportable {
    public final SkinCompatBackgroundHelper skinHelper = new SkinCompatBackgroundHelper(this);
    public SkinCompatNestedScrollView(Context context) {
        this(context, null);
    }

    public SkinCompatNestedScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinCompatNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        skinHelper.loadFromAttributes(attrs, defStyleAttr);
    }

    @Override
    public void applySkin() {
        // Field initializers run only after the superclass constructor returns, so a call made
        // during it would find skinHelper still null.
        if (skinHelper != null) {
            skinHelper.applySkin();
        }
    }
}
