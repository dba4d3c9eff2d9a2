/*
 * Binds a layout with five mapped views to CompletedBaseBinding, without data variables. The short
 * constructor collects views into a six-slot array through viewIdMap. The long one passes slots 1
 * to 5 to the base class, keeps slot 0 as the root ConstraintLayout and schedules an initial
 * rebind. dirtyFlags, read and written under the instance lock, only records whether that rebind
 * is still pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltavik.comics.R;

public class CompletedBookBinding extends CompletedBaseBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags = -1;

    public final ConstraintLayout rootLayout;

    public CompletedBookBinding(DataBindingComponent bindingComponent, View view) {
        // 6 equals the five IDs in viewIdMap plus the root in slot 0.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, viewIdMap));
    }

    public CompletedBookBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // Slot 2 (iv_back) fills coverImage, slot 4 (recycler_tags) fills tagsList, slot 1 fills
        // statusBarView, slot 5 fills completedText and slot 3 fills hintText; a view of another
        // type throws ClassCastException here.
        super(bindingComponent, view, 0, (ImageView)objArr[2], (RecyclerView)objArr[4], (View)objArr[1], (TextView)objArr[5], (TextView)objArr[3]);
        rootLayout = (ConstraintLayout) objArr[0];
        rootLayout.setTag(null);

        setRootTag(view);
        invalidateAll();
    }


    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so this only clears the pending state.
            dirtyFlags = 0x0L;
        }
    }

    // Maps view IDs to their slot in the bindings array.
    static {
        viewIdMap.put(R.id.status_bar_view, 1);
        viewIdMap.put(R.id.iv_back, 2);
        viewIdMap.put(R.id.tv_hint, 3);
        viewIdMap.put(R.id.recycler_tags, 4);
        viewIdMap.put(R.id.tv_completed, 5);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
