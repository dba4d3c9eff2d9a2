/*
 * Binds the four view fields of GenresTabFragment by id, and wires the tv_wish view to
 * onReportClick through a debouncing click listener. unbind sets the fields back to null and
 * removes that listener. reportView is kept only so that unbind can reach the clicked view again.
 */
package com.teltavik.comics.page_topStories.genres_topStories;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.dialog.EmptyErrorView;

import butterknife.Unbinder;

import com.teltavik.comics.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GenresTabFragment_ViewBinding implements Unbinder {
  public GenresTabFragment target;

  public View reportView;

  public GenresTabFragment_ViewBinding(final GenresTabFragment target, View source) {
    this.target = target;

    target.llContent = Utils.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.mTabRecycler = Utils.findRequiredViewAsType(source, R.id.tab_recycler, "field 'mTabRecycler'", RecyclerView.class);
    target.mVPContainer = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'mVPContainer'", ViewPager.class);
    target.emptyErrorView = Utils.findRequiredViewAsType(source, R.id.empty_error_view, "field 'emptyErrorView'", EmptyErrorView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_wish, "method 'onReportClick'");
    reportView = view;
    // The debouncing listener suppresses rapid repeated clicks, so one quick double tap does not
    // trigger onReportClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReportClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GenresTabFragment target = this.target;
    // unbind may run only once; a second call throws, because target was already set to null by
    // the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContent = null;
    target.mTabRecycler = null;
    target.mVPContainer = null;
    target.emptyErrorView = null;

    // The anonymous listener captures target, so removing it stops the view from keeping the
    // fragment reachable after unbinding.
    reportView.setOnClickListener(null);
    reportView = null;
  }
}
