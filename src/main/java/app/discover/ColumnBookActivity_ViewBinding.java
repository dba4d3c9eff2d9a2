/*
 * Connects the four @BindView fields of ColumnBookActivity to views found in a root view, and
 * releases them through ButterKnife's Unbinder.
 */
package app.discover;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.EmptyErrorView;
import app.dialog.StateLayout;

import butterknife.Unbinder;

import com.teltavik.comics.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import butterknife.internal.Utils;

public class ColumnBookActivity_ViewBinding implements Unbinder {
  public ColumnBookActivity target;

  public ColumnBookActivity_ViewBinding(ColumnBookActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type. The quoted
    // field name appears in the error message.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'rvList'", RecyclerView.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", StateLayout.class);
    target.emptyErrorView = Utils.findRequiredViewAsType(source, R.id.empty_error_view, "field 'emptyErrorView'", EmptyErrorView.class);
  }

  @Override
  public void unbind() {
    ColumnBookActivity target = this.target;
    // unbind may run only once. After the first call target is null, and any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, the activity's null-checked methods, such as hideEmptyErrorView and
    // finishRefresh, return without effect.
    target.mRefreshLayout = null;
    target.rvList = null;
    target.mTitleView = null;
    target.emptyErrorView = null;
  }
}
