/*
 * A GridLayoutManager whose scrolling can be switched off while it runs. setScrollEnabled stores a
 * flag, and both canScroll methods combine that flag with the grid's own orientation check, so a
 * disabled grid reports no scroll axis to its RecyclerView. It also asks for a large fixed extra
 * layout space.
 */
package com.teltavik.comics.page_topStories.library_topStories.widget_topStories.nestrecycler_topStories.manager_topStories;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import scroll.ScrollControl;

/**
 * Grid布局管理器拓展
 * <p>
 * 说明：以Grid形式展示数据，并可设置列表是否允许滑动
 */
public class NestedGridLayoutManager extends GridLayoutManager implements ScrollControl {

  // 是否允许列表滑动
  public boolean scrollEnabled = true;

  public NestedGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr,
      int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  // 预留较大的额外布局空间
  @Override
  public int getExtraLayoutSpace(RecyclerView.State state) {
    // A fixed 200000 pixels of extra space makes the layout create and bind children far beyond
    // the visible area, not only as they scroll into view.
    return 200000;
  }

  @Override
  public void setScrollEnabled(boolean flag) {
    this.scrollEnabled = flag;
  }

  @Override
  public boolean canScrollHorizontally() {
    // Both conditions must hold: a vertical grid still returns false here while enabled, because
    // the super call checks orientation.
    return scrollEnabled && super.canScrollHorizontally();
  }

  @Override
  public boolean canScrollVertically() {
    return scrollEnabled && super.canScrollVertically();
  }

}
