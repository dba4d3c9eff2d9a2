/*
 * Binds ReadHistoryActivity's title bar, refresh layout, swipe list and error view from a root
 * view, and clears them again. The constructor uses ButterKnife's findRequiredViewAsType, which
 * throws when an id is absent or its view has another type, so a layout without one of these ids
 * fails at bind time. unbind nulls the four fields and releases the activity, and it throws if
 * called a second time.
 */
package mine;

import android.view.View;

import app.dialog.EmptyErrorView;
import app.dialog.StateLayout;

import butterknife.Unbinder;

import com.teltavik.comics.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import butterknife.internal.Utils;

public class ReadHistoryActivity_ViewBinding implements Unbinder {

    public ReadHistoryActivity target;

    public ReadHistoryActivity_ViewBinding(ReadHistoryActivity target, View source) {
        this.target = target;

        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", StateLayout.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", SwipeRecyclerView.class);
        target.emptyErrorView = Utils.findRequiredViewAsType(source, R.id.empty_error_view, "field 'emptyErrorView'", EmptyErrorView.class);
    }

    @Override
    public void unbind() {
        ReadHistoryActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first means a repeated unbind hits the check above rather than touching
        // the activity again.
        this.target = null;

        target.mTitleView = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.emptyErrorView = null;
    }
}
