/*
 * A LinearLayout whose divider drawable follows the active skin. Each constructor passes attrs to
 * initDivider, which records the resource id of android:divider, or the default horizontal divider
 * when that attribute is absent, and sets the drawable. applySkin later resolves the same id again
 * through SkinCompatResources.
 */
package com.teltavik.comics.base_topStories.commonlist_topStories.skinviews_topStories;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.teltavik.comics.R;

import skin.support.widget.SkinCompatLinearLayout;

import skin.support.content.res.SkinCompatResources;

public class SupportNightDividerLinearLayout extends SkinCompatLinearLayout {

    public int dividerResId;

    public SupportNightDividerLinearLayout(Context context) {
        super(context);
        initDivider(context, null);
    }

    public SupportNightDividerLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDivider(context, attrs);

    }

    public SupportNightDividerLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDivider(context, attrs);

    }

    public final void initDivider(Context context, AttributeSet attrs) {
        // Views built in code have no attrs, so dividerResId stays 0 and applySkin leaves the
        // divider alone.
        if (attrs == null) {
            return;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.divider});
        if (null == a) {
            return;
        }
        dividerResId = a.getResourceId(0, R.drawable.jalvarel_common_horizontal_divider);
        a.recycle();
        setDividerDrawable(SkinCompatResources.getDrawable(context, dividerResId));

    }

    @Override
    public void applySkin() {
        super.applySkin();
        // Resolving the stored id again picks up the drawable of whichever skin is now active.
        if (dividerResId != 0) {
            Drawable newDivider = SkinCompatResources.getDrawable(getContext(), dividerResId);
            setDividerDrawable(newDivider);
        }
    }
}
