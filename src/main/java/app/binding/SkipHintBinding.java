/*
 * Binds a layout of two mapped text views to TextPairBindingBase, with no variables or observed
 * fields. The short constructor builds a three-slot array through viewIdMap. The long one passes
 * slots 2 and 1 to the base, keeps slot 0 as the root ConstraintLayout and requests the first
 * rebind. After that, executeBindings only clears dirtyFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltavik.comics.R;

public class SkipHintBinding extends TextPairBindingBase {

    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Starts at -1 (all bits set) and is reset to 1 by the constructor. hasPendingBindings stays
     * true until executeBindings clears it to 0.
     */
    public long dirtyFlags = -1;

    public final ConstraintLayout rootLayout;

    public SkipHintBinding(DataBindingComponent bindingComponent, View view) {
        // 3 is the two mapped IDs plus the root slot.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, viewIdMap));
    }

    public SkipHintBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // Slot 2 (textView) becomes firstText and slot 1 (tv_skip) becomes secondText, so the
        // order here, not the slot numbers, decides which field holds which view.
        super(bindingComponent, view, 0, (TextView)objArr[2], (TextView)objArr[1]);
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
            dirtyFlags = 0x0L;
        }
    }

    // Maps view IDs to their slot in the bindings array.
    static {
        viewIdMap.put(R.id.tv_skip, 1);
        viewIdMap.put(R.id.textView, 2);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no observed change ever marks the binding dirty.
        return false;
    }
}
