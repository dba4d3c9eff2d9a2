/*
 * Binds a layout with eleven mapped views to the fields of DiscoverSectionSpecialBinding, with no
 * data variables. mapBindings fills a 12-slot array from viewIdMap, and slots 1 to 11 go to the
 * base constructor. Slot 0, a LinearLayout, becomes rootLayout2, while the base field rootLayout
 * gets the ConstraintLayout in slot 1. The constructor schedules an initial rebind, and that
 * rebind only toggles dirtyFlags under the instance lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltavik.comics.R;

import app.banner.MinScaleRecyclerView;

public class SectionTitleBinding extends DiscoverSectionSpecialBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags = -1;

    public final LinearLayout rootLayout2;

    public SectionTitleBinding(DataBindingComponent bindingComponent, View view) {
        // 12 is the eleven mapped IDs plus slot 0 for the root.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 12, null, viewIdMap));
    }

    public SectionTitleBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // Fields follow parameter order, not ID names: slot 8 (iv_count) becomes backImage, slot 9
        // (tv_count) becomes titleText, slot 2 (tv_title) becomes nameText, slot 3 (tv_more)
        // becomes countText and slot 7 (tv_intro) becomes moreText.
        super(bindingComponent, view, 0, (ImageView)objArr[8], (ImageView)objArr[4], (ConstraintLayout)objArr[1], (MinScaleRecyclerView)objArr[5], (TextView)objArr[9], (TextView)objArr[7], (TextView)objArr[3], (TextView)objArr[6], (TextView)objArr[10], (TextView)objArr[2], (TextView)objArr[11]);
        rootLayout2 = (LinearLayout) objArr[0];
        // Clearing the tag on the slot-0 root removes the layout marker that mapBindings relied
        // on.
        rootLayout2.setTag(null);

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
            // Only resets the flag; no view property is written.
            dirtyFlags = 0x0L;
        }
    }

    // Maps view IDs to their slot in the bindings array.
    static {
        viewIdMap.put(R.id.layout_title_bar, 1);
        viewIdMap.put(R.id.tv_title, 2);
        viewIdMap.put(R.id.tv_more, 3);
        viewIdMap.put(R.id.iv_more, 4);
        viewIdMap.put(R.id.recycler_view, 5);
        viewIdMap.put(R.id.tv_name, 6);
        viewIdMap.put(R.id.tv_intro, 7);
        viewIdMap.put(R.id.iv_count, 8);
        viewIdMap.put(R.id.tv_count, 9);
        viewIdMap.put(R.id.tv_state, 10);
        viewIdMap.put(R.id.tv_types, 11);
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
