package com.teltavik.comics.base_topStories.commonlist_topStories.skinviews_topStories;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import decoration.DividerDecoration;

import skin.support.widget.SkinCompatSupportable;
import skin.support.widget.SkinCompatBackgroundHelper;

public class SkinCompatRecycleView extends RecyclerView implements SkinCompatSupportable {

    public final SkinCompatBackgroundHelper skinHelper = new SkinCompatBackgroundHelper(this);
    public SkinCompatRecycleView(Context context) {
        this(context, null);
    }

    public SkinCompatRecycleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinCompatRecycleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        skinHelper.loadFromAttributes(attrs, defStyleAttr);
    }

    /**
     * Only the first item decoration survives a skin change. Any others are removed and not
     * restored. The background is applied again with or without decorations.
     */
    @Override
    public void applySkin() {
        int count = getItemDecorationCount();
        if (count > 0) {
            ItemDecoration decoration = getItemDecorationAt(0);
            // Recreate the divider so it resolves its resources for the current skin
            if(decoration instanceof DividerDecoration){
                DividerDecoration divider = (DividerDecoration) decoration;
                decoration = new DividerDecoration(getContext(), divider.getOrientation(), divider.getDividerRes());
            }
            // Removing index 0 count times empties the list, because each removal shifts the rest
            // down.
            for(int i=0; i < count;i++){
                removeItemDecorationAt(0);
            }
            // Added back only once the list is empty, so it ends up as the sole decoration.
            addItemDecoration(decoration);
        }
        if (skinHelper != null) {
            skinHelper.applySkin();
        }
    }
}
