/*
 * Holds the refresh layout and its list for the page that uses them and binds no data. The
 * constructor maps a three-slot array and casts slots 1 and 2. It then clears the root's tag,
 * registers the binding on the root and runs invalidateAll. The pass that this schedules only
 * clears the dirty flags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.teltavik.comics.R;

/**
 * Binding of jalvarel_fragment_pass_card_history: one pass-card record list that refreshes and
 * loads more (PassCardHistoryFragment).
 */
public class PassCardHistoryFragmentBinding extends ViewDataBinding {

    /** Slot 0 is the root; the refresh layout and its list follow. */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.refreshLayout, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
    }

    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    /**
     * Every bit is set at the start; invalidateAll narrows it to 0x1 and executeBindings clears it
     * to 0.
     */
    public long mDirtyFlags = -1L;

    public PassCardHistoryFragmentBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is one past the highest slot, 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    public PassCardHistoryFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.refreshLayout = (SmartRefreshLayout) bindings[1];
        // A view of any other type in slot 1 or 2 fails its cast here.
        this.recyclerView = (RecyclerView) bindings[2];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the scheduled pass has run.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so nothing here triggers a rebind.
        return false;
    }
}
