/*
 * Binds a layout's views to the fields declared in NotFoundBookBinding, with no data variables.
 * The two-argument constructor has ViewDataBinding.mapBindings collect views into a 14-slot array
 * keyed by viewIdMap. The three-argument constructor passes slots 1 to 13 to the superclass and
 * keeps slot 0 as the root. dirtyFlags is guarded by the instance lock: invalidateAll sets it and
 * requests a rebind, executeBindings clears it, and hasPendingBindings reports it.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.teltavik.comics.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.banner.MinScaleRecyclerView;

public class BookDetailBinding extends NotFoundBookBinding {

    /**
     * Static and filled once by the static block, so every instance shares it; mapBindings reads
     * it to place each view in its slot.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags = -1;

    public final ConstraintLayout rootLayout;

    public BookDetailBinding(DataBindingComponent bindingComponent, View view) {
        // 14 is the array size: the 13 mapped IDs plus slot 0 for the root, so adding an ID to
        // viewIdMap means raising this count.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 14, null, viewIdMap));
    }

    public BookDetailBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // Slots are passed in the superclass's parameter order, not slot order. For example, slot
        // 9 (iv_author_avatar) becomes coverImage, slot 13 (iv_book_detail_up) becomes backImage
        // and slot 10 (tv_author_name) becomes nameText.
        super(bindingComponent, view, 0, (RoundedImageView)objArr[9], (AppCompatImageView)objArr[13], (MinScaleRecyclerView)objArr[7], (RecyclerView)objArr[11], (SmartRefreshLayout)objArr[3], (View)objArr[1], (StateLayout)objArr[2], (TextView)objArr[10], (TextView)objArr[8], (TextView)objArr[5], (ExpandableTextView)objArr[12], (TextView)objArr[4], (TextView)objArr[6]);
        rootLayout = (ConstraintLayout) objArr[0];
        // Clearing the tag removes the layout marker that mapBindings used to find the root; slot
        // 0 must be non-null or this line throws.
        rootLayout.setTag(null);

        setRootTag(view);
        // Marking everything dirty after setRootTag means the first scheduled rebind runs once the
        // binding is fully registered on its view.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Java does not guarantee that writes to a non-volatile long are atomic, so setting
            // and reading the flag under the same lock keeps hasPendingBindings consistent.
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
            // No variables or expressions exist, so binding only clears the flag and writes
            // nothing to the views.
            dirtyFlags = 0x0L;
        }
    }

    // Maps view IDs to their slot in the bindings array.
    static {
        viewIdMap.put(R.id.status_bar_view, 1);
        viewIdMap.put(R.id.title_view, 2);
        viewIdMap.put(R.id.smartRefreshLayout, 3);
        viewIdMap.put(R.id.tv_note, 4);
        viewIdMap.put(R.id.tv_discover_more, 5);
        viewIdMap.put(R.id.tv_similar_books, 6);
        viewIdMap.put(R.id.recycler_recommend, 7);
        viewIdMap.put(R.id.tv_book_name, 8);
        viewIdMap.put(R.id.iv_author_avatar, 9);
        viewIdMap.put(R.id.tv_author_name, 10);
        viewIdMap.put(R.id.recycler_tag, 11);
        viewIdMap.put(R.id.tvIntro, 12);
        viewIdMap.put(R.id.iv_book_detail_up, 13);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }
}
