/*
 * Maps the four views of the pass-card records screen into final fields once, in the constructor,
 * and binds no data. mapBindings fills a five-slot array and the constructor casts each slot. It
 * then clears the root's tag, registers the binding on the root and runs invalidateAll, which
 * schedules a first, empty pass. After that pass, hasPendingBindings stays false until
 * invalidateAll runs again.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.dialog.StateLayout;

import com.teltavik.comics.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binding of jalvarel_activity_pass_card: the pass-card records screen (PassCardActivity), its
 * title bar, tabs and pages.
 */
public class PassCardBinding extends ViewDataBinding {

    /** Slot 0 is the root. */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These are slot numbers, and the casts in the constructor rely on them.
        sViewsWithIds.put(R.id.status_bar_view, 1);
        sViewsWithIds.put(R.id.state_view, 2);
        sViewsWithIds.put(R.id.tab_indicator, 3);
        sViewsWithIds.put(R.id.view_pager, 4);
    }

    public final View statusBarView;
    public final StateLayout stateView;
    public final MagicIndicator tabIndicator;
    public final ViewPager viewPager;
    /**
     * Every bit is set at the start; only 0x1 is used after that.
     */
    public long mDirtyFlags = -1L;

    public PassCardBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    public PassCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.statusBarView = (View) bindings[1];
        this.stateView = (StateLayout) bindings[2];
        this.tabIndicator = (MagicIndicator) bindings[3];
        this.viewPager = (ViewPager) bindings[4];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void executeBindings() {
        // Clearing the flags is all this pass does.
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
        // The local field count is 0, so no fields are observed.
        return false;
    }
}
