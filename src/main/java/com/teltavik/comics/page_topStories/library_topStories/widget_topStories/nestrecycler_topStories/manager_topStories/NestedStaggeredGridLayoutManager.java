/*
 * A StaggeredGridLayoutManager with the same on-off scroll switch: setScrollEnabled stores a flag
 * that both canScroll methods require along with the base class's own orientation check.
 */
package com.teltavik.comics.page_topStories.library_topStories.widget_topStories.nestrecycler_topStories.manager_topStories;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import scroll.ScrollControl;

/**
 * 流布局管理器
 * <p>
 * 说明：以流形式展示数据，并可设置列表是否允许滑动
 */
public class NestedStaggeredGridLayoutManager extends StaggeredGridLayoutManager implements ScrollControl{

  // 是否允许列表滑动
  public boolean scrollEnabled = true;

  public NestedStaggeredGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr,
      int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  @Override
  public void setScrollEnabled(boolean flag) {
    this.scrollEnabled = flag;
  }

  @Override
  public boolean canScrollHorizontally() {
    // When enabled, the answer still depends on the orientation of the base class; when disabled,
    // it is false whatever the orientation.
    return scrollEnabled && super.canScrollHorizontally();
  }

  @Override
  public boolean canScrollVertically() {
    return scrollEnabled && super.canScrollVertically();
  }
}
