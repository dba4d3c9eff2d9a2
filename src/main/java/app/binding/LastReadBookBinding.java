/*
 * Binds a layout of eleven mapped views to the fields of ReadLastActivityBinding, with no data
 * variables or observed fields. The short constructor lets mapBindings gather views into a 12-slot
 * array keyed by viewIdMap. The long constructor passes slots 1 to 11 upward, keeps slot 0 as the
 * root, tags the root view and schedules the first rebind. dirtyFlags, guarded by the instance
 * lock, is the only mutable state.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.ExpandableTextView;
import app.dialog.StateLayout;

import com.teltavik.comics.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.banner.MinScaleRecyclerView;

public class LastReadBookBinding extends ReadLastActivityBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags = -1;

    public final ConstraintLayout rootLayout;

    public LastReadBookBinding(DataBindingComponent bindingComponent, View view) {
        // 12 counts the eleven mapped IDs plus the root slot; the array must be at least one
        // larger than the highest slot in viewIdMap.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 12, null, viewIdMap));
    }

    public LastReadBookBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // The superclass gets the slots in the order 11, 7, 9, 3, 1, 2, 8, 10, 4, 6, 5, which
        // follows its parameter list rather than the slot numbers. Changing viewIdMap without
        // updating these indexes sends views to the wrong fields or fails the casts.
        super(bindingComponent, view, 0, (AppCompatImageView)objArr[11], (MinScaleRecyclerView)objArr[7], (RecyclerView)objArr[9], (SmartRefreshLayout)objArr[3], (View)objArr[1], (StateLayout)objArr[2], (TextView)objArr[8], (ExpandableTextView)objArr[10], (TextView)objArr[4], (TextView)objArr[6], (TextView)objArr[5]);
        rootLayout = (ConstraintLayout) objArr[0];
        // Slot 0 is the tagged root; its tag is cleared once mapping is done.
        rootLayout.setTag(null);

        setRootTag(view);
        invalidateAll();
    }


    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // Asks the library to schedule executePendingBindings, which in turn calls executeBindings
        // while a binding is pending.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Clears dirtyFlags so hasPendingBindings returns false until invalidateAll runs again.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0x0L;
        }
    }

    // Maps view IDs to their slot in the bindings array.
    static {
        viewIdMap.put(R.id.status_bar_view, 1);
        viewIdMap.put(R.id.title_view, 2);
        viewIdMap.put(R.id.smartRefreshLayout, 3);
        viewIdMap.put(R.id.tv_note, 4);
        viewIdMap.put(R.id.tv_to_library, 5);
        viewIdMap.put(R.id.tv_similar_books, 6);
        viewIdMap.put(R.id.recycler_last_read_recommend, 7);
        viewIdMap.put(R.id.tv_book_name, 8);
        viewIdMap.put(R.id.recycler_tag, 9);
        viewIdMap.put(R.id.tvIntro, 10);
        viewIdMap.put(R.id.iv_book_detail_up, 11);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change causes a rebind.
        return false;
    }
}
