/*
 * Binds the three views of AutoUnlockListActivity from a root view and clears them again. The
 * constructor looks up each id in source and assigns the result straight into the activity's
 * package-visible fields; ButterKnife's findRequiredViewAsType throws if a view is absent or of
 * another type. unbind nulls those fields and drops the held activity.
 */
package mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.EmptyErrorView;

import butterknife.Unbinder;

import com.teltavik.comics.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import butterknife.internal.Utils;

public class AutoUnlockListActivity_ViewBinding implements Unbinder {

    public AutoUnlockListActivity target;

    public AutoUnlockListActivity_ViewBinding(AutoUnlockListActivity target, View source) {
        this.target = target;

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.emptyErrorView = Utils.findRequiredViewAsType(source, R.id.empty_error_view, "field 'emptyErrorView'", EmptyErrorView.class);
    }

    /**
     * It can run only once per binding: a second call finds target already null and throws.
     */
    @Override
    public void unbind() {
        AutoUnlockListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Drops the activity reference before clearing its fields, so this binder no longer holds
        // the activity.
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.emptyErrorView = null;
    }
}
