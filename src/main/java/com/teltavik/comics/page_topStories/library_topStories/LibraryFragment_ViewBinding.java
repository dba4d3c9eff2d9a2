/*
 * Connects LibraryFragment to its inflated layout. The constructor looks up each view by id and
 * stores it in the fragment's fields. It also routes clicks on six views to the fragment's
 * handlers through debouncing listeners, and keeps those six views here. unbind uses them to
 * remove the listeners after clearing the fragment's fields. It may run only once; a second call
 * throws.
 */
package com.teltavik.comics.page_topStories.library_topStories;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.dialog.EmptyErrorView;

import butterknife.Unbinder;

import com.teltavik.comics.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import widget.NestedRecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LibraryFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks these bindings as already released.
   */
  public LibraryFragment target;

  /**
   * Each clickable view is kept so unbind can detach its listener; welfareView has no matching
   * field in the fragment.
   */
  public View searchView;

  public View historyView;

  public View cancelView;

  public View removeView;

  public View selectAllView;

  public View welfareView;

  public LibraryFragment_ViewBinding(final LibraryFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description when an id is missing from the layout,
    // so a dropped id fails here at bind time rather than later.
    target.llContent = Utils.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.clShelfTop = Utils.findRequiredViewAsType(source, R.id.cl_shelf_top, "field 'clShelfTop'", ConstraintLayout.class);
    target.clShelfEdit = Utils.findRequiredViewAsType(source, R.id.cl_shelf_edit, "field 'clShelfEdit'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_lib_search, "field 'ivLibSearch' and method 'onSearchClick'");
    // castView checks that the found view is an ImageView before it is stored in the field.
    target.ivLibSearch = Utils.castView(view, R.id.iv_lib_search, "field 'ivLibSearch'", ImageView.class);
    searchView = view;
    // The debouncing listener drops a rapid repeat click, so the search screen is not started
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_lib_history, "field 'ivLibHistory' and method 'onHistoryClick'");
    target.ivLibHistory = Utils.castView(view, R.id.iv_lib_history, "field 'ivLibHistory'", ImageView.class);
    historyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHistoryClick(p0);
      }
    });
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
    target.ivBannerClose = Utils.findRequiredViewAsType(source, R.id.iv_banner_close, "field 'ivBannerClose'", ImageView.class);
    target.mSvgaImage = Utils.findRequiredViewAsType(source, R.id.svgaImage, "field 'mSvgaImage'", SVGAImageView.class);
    target.mIvWelfare = Utils.findRequiredViewAsType(source, R.id.iv_welfare, "field 'mIvWelfare'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onCancelClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_remove, "field 'tvRemove' and method 'onRemoveClick'");
    target.tvRemove = Utils.castView(view, R.id.tv_remove, "field 'tvRemove'", TextView.class);
    removeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRemoveClick(p0);
      }
    });
    target.clRemove = Utils.findRequiredViewAsType(source, R.id.ll_remove, "field 'clRemove'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_select_all, "field 'tvSelectAll' and method 'onSelectAllClick'");
    target.tvSelectAll = Utils.castView(view, R.id.tv_select_all, "field 'tvSelectAll'", TextView.class);
    selectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectAllClick(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", NestedRecyclerView.class);
    target.emptyErrorView = Utils.findRequiredViewAsType(source, R.id.empty_error_view, "field 'emptyErrorView'", EmptyErrorView.class);
    // fl_welfare is bound only for its click handler; no field receives it.
    view = Utils.findRequiredView(source, R.id.fl_welfare, "method 'onWelfare'");
    welfareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWelfare();
      }
    });
  }

  @Override
  public void unbind() {
    LibraryFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeated call fails at the check above.
    this.target = null;

    target.llContent = null;
    target.clShelfTop = null;
    target.clShelfEdit = null;
    target.ivLibSearch = null;
    target.ivLibHistory = null;
    target.ivBanner = null;
    target.ivBannerClose = null;
    target.mSvgaImage = null;
    target.mIvWelfare = null;
    target.tvCancel = null;
    target.tvRemove = null;
    target.clRemove = null;
    target.tvSelectAll = null;
    target.refreshLayout = null;
    target.rvList = null;
    target.emptyErrorView = null;

    // The anonymous listeners capture the fragment, so detaching them stops these views from
    // keeping it reachable.
    searchView.setOnClickListener(null);
    searchView = null;
    historyView.setOnClickListener(null);
    historyView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    removeView.setOnClickListener(null);
    removeView = null;
    selectAllView.setOnClickListener(null);
    selectAllView = null;
    welfareView.setOnClickListener(null);
    welfareView = null;
  }
}
