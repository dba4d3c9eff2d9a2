/*
 * Fills the three fields that GenresIndexFragment marks with @BindView by looking up their ids in
 * the inflated layout, and sets them back to null in unbind. If an id is missing or has the wrong
 * view type, the lookup fails with a message naming the field.
 */
package com.teltavik.comics.page_topStories.genres_topStories;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.EmptyErrorView;

import butterknife.Unbinder;

import com.teltavik.comics.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import butterknife.internal.Utils;

public class GenresIndexFragment_ViewBinding implements Unbinder {
  public GenresIndexFragment target;

  public GenresIndexFragment_ViewBinding(GenresIndexFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.emptyErrorView = Utils.findRequiredViewAsType(source, R.id.empty_error_view, "field 'emptyErrorView'", EmptyErrorView.class);
  }

  @Override
  public void unbind() {
    GenresIndexFragment target = this.target;
    // unbind may run only once; a second call throws, because target was already set to null by
    // the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.recyclerView = null;
    target.emptyErrorView = null;
  }
}
