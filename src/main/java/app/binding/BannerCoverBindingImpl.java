/*
 * Builds the banner cover binding by mapping the inflated tree into a three-slot array and then
 * tracking one dirty bit for rebinding. The root FrameLayout sits in slot 0 and the two IDs from
 * the table sit in slots 1 and 2. The layout binds no data, so running the bindings only clears
 * that bit.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teltavik.comics.R;

public class BannerCoverBindingImpl extends BannerCoverBinding  {

    /**
     * Maps each view ID to its slot in the bindings array: iv_banner goes to slot 1, read as the
     * cover, and iv_banner_close goes to slot 2, read as the close button.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_banner, 1);
        sViewsWithIds.put(R.id.iv_banner_close, 2);
    }
    /**
     * Every bit starts set, so hasPendingBindings reports true from construction until
     * executeBindings first clears the flag.
     */
    public long mDirtyFlags = -1L;

    public BannerCoverBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a three-element array, and slot 0 must be the root, because the next
        // constructor casts it to FrameLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    public BannerCoverBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[0]
            );
        // Clears the tag on the root before setRootTag stores this binding on it, so the view can
        // later be traced back to its binding.
        this.flContainer.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind, so the first pass is pending from the
        // start.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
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
        return false;
    }
}
