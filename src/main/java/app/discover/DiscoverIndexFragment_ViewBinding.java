/*
 * Binds the discover page fragment's four views from its inflated layout and clears them again on
 * unbind. Each lookup is required, so a missing id or a view of the wrong type fails at bind time
 * with a message naming the field.
 */
package app.discover;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.EmptyErrorView;

import butterknife.Unbinder;

import com.teltavik.comics.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import butterknife.internal.Utils;

public class DiscoverIndexFragment_ViewBinding implements Unbinder {
    public DiscoverIndexFragment target;

    public DiscoverIndexFragment_ViewBinding(DiscoverIndexFragment target, View source) {
        this.target = target;
        target.mRefreshLayout = (SmartRefreshLayout) Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = (RecyclerView) Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.emptyErrorView = (EmptyErrorView) Utils.findRequiredViewAsType(source, R.id.empty_error_view, "field 'emptyErrorView'", EmptyErrorView.class);
        target.llContent = (FrameLayout) Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        // Binding is one-shot: target is dropped here so a second unbind throws instead of
        // silently succeeding, and the fragment's view fields become null, which its null checks
        // rely on.
        DiscoverIndexFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mRefreshLayout = null;
        target.recyclerView = null;
        target.emptyErrorView = null;
        target.llContent = null;
    }
}
