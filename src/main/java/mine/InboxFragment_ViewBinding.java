/*
 * Connects InboxFragment's view fields to views in the inflated layout and routes clicks on the
 * select-all and delete views to onViewClicked through debouncing click listeners. unbind undoes
 * this by clearing the fragment's fields and removing both listeners.
 */
package mine;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.EmptyErrorView;

import butterknife.Unbinder;

import com.teltavik.comics.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class InboxFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a second unbind finds it null and throws.
     */
    public InboxFragment target;

    public View selectAllView;

    public View deleteView;

    public InboxFragment_ViewBinding(final InboxFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails when the id is missing from the layout or the view has the
        // wrong type, so layout and field types must match.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srlRefresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.emptyErrorView = Utils.findRequiredViewAsType(source, R.id.empty_error_view, "field 'emptyErrorView'", EmptyErrorView.class);
        target.llDelete = Utils.findRequiredView(source, R.id.llDelete, "field 'llDelete'");
        view = Utils.findRequiredView(source, R.id.tvSelectAll, "field 'tvSelectAll' and method 'onViewClicked'");
        target.tvSelectAll = Utils.castView(view, R.id.tvSelectAll, "field 'tvSelectAll'", TextView.class);
        // Both clickable views are kept so unbind can remove their listeners.
        selectAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvDelete, "field 'tvDelete' and method 'onViewClicked'");
        target.tvDelete = Utils.castView(view, R.id.tvDelete, "field 'tvDelete'", TextView.class);
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        InboxFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so a repeated unbind fails fast instead of
        // clearing twice.
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.emptyErrorView = null;
        target.llDelete = null;
        target.tvSelectAll = null;
        target.tvDelete = null;

        // Removing the listeners stops clicks from reaching a fragment whose view fields are now
        // null.
        selectAllView.setOnClickListener(null);
        selectAllView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;

    }
}
