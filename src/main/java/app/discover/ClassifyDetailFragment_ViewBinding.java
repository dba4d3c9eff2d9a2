/*
 * Connects the refresh layout, the list and the empty/error view of ClassifyDetailFragment to
 * views found in a root view, and releases them through ButterKnife's Unbinder.
 */
package app.discover;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.EmptyErrorView;

import butterknife.Unbinder;

import com.teltavik.comics.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import butterknife.internal.Utils;

public class ClassifyDetailFragment_ViewBinding implements Unbinder {
  public ClassifyDetailFragment target;

  public ClassifyDetailFragment_ViewBinding(ClassifyDetailFragment target, View source) {
    this.target = target;

    // Throws if the id is missing from source or the view has another type. The quoted field name
    // appears in the error message.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.emptyErrorView = Utils.findRequiredViewAsType(source, R.id.empty_error_view, "field 'emptyErrorView'", EmptyErrorView.class);
  }

  @Override
  public void unbind() {
    ClassifyDetailFragment target = this.target;
    // A second unbind throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields is what makes the fragment's null checks on mRefreshLayout and
    // emptyErrorView return early once its view is gone.
    target.mRefreshLayout = null;
    target.recyclerView = null;
    target.emptyErrorView = null;
  }
}
