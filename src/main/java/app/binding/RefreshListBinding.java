/*
 * Holds the three views of a pull-to-refresh list layout: an EmptyErrorView stored as stateView, a
 * RecyclerView stored as list, and a SmartRefreshLayout. A subclass supplies them through the
 * constructor, which hands the remaining arguments to ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.EmptyErrorView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class RefreshListBinding extends ViewDataBinding {
  public final EmptyErrorView stateView;
  public final RecyclerView list;
  public final SmartRefreshLayout refreshLayout;

  public RefreshListBinding(Object bindComponent, View root, int localFieldCount,
                               EmptyErrorView emptyErrorView, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(bindComponent, root, localFieldCount);
    this.stateView = emptyErrorView;
    this.list = recyclerView;
    this.refreshLayout = refreshLayout;
  }
}
