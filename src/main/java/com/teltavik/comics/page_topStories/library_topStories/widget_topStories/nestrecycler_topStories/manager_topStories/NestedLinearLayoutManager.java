/*
 * A LinearLayoutManager whose scrolling can be switched off while it runs. The public
 * scrollEnabled flag, set through setScrollEnabled, is ANDed with the orientation check of the
 * base class in both canScroll methods.
 */
package com.teltavik.comics.page_topStories.library_topStories.widget_topStories.nestrecycler_topStories.manager_topStories;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

import scroll.ScrollControl;

/**
 * 线性布局管理器拓展
 * <p>
 * 说明：以线性形式展示数据，并可设置列表是否允许滑动
 */
public class NestedLinearLayoutManager extends LinearLayoutManager implements ScrollControl {

  // 是否允许列表滑动
  public boolean scrollEnabled = true;

  public NestedLinearLayoutManager(Context context) {
    super(context);
  }

  public NestedLinearLayoutManager(Context context, AttributeSet attrs,
      int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  @Override
  public void setScrollEnabled(boolean flag) {
    // The flag is only read when RecyclerView next asks canScrollHorizontally or
    // canScrollVertically, so no relayout is triggered here.
    this.scrollEnabled = flag;
  }

  @Override
  public boolean canScrollHorizontally() {
    return scrollEnabled && super.canScrollHorizontally();
  }

  @Override
  public boolean canScrollVertically() {
    // Returns false when disabled, or when the orientation is horizontal.
    return scrollEnabled && super.canScrollVertically();
  }

}
