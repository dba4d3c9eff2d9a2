/*
 * Wires a five-tab bar into MainTabBinding; the tabs are lib, dis, rewards, genres and me.
 * mapBindings fills an 18-slot array: slot 0 is the root ConstraintLayout, kept here as
 * mboundView0, and slots 1 to 17 follow the ID table. The constructor hands those views to the
 * superclass in the superclass's parameter order, not in slot order. The layout holds no data, so
 * rebinding only clears the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teltavik.comics.R;

public class MainTabBindingImpl extends MainTabBinding  {

    /**
     * Each tab takes consecutive slots in the order container, icon, text. The rewards tab also
     * has an SvgaLoadView at slot 9 and v_signed_in_red_dot at slot 11, so it spans slots 7 to 11.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cons_lib, 1);
        sViewsWithIds.put(R.id.iv_lib, 2);
        sViewsWithIds.put(R.id.tv_lib, 3);
        sViewsWithIds.put(R.id.cons_dis, 4);
        sViewsWithIds.put(R.id.iv_dis, 5);
        sViewsWithIds.put(R.id.tv_dis, 6);
        sViewsWithIds.put(R.id.cons_rewards, 7);
        sViewsWithIds.put(R.id.iv_rewards, 8);
        sViewsWithIds.put(R.id.iv_svg_rewards, 9);
        sViewsWithIds.put(R.id.tv_rewards, 10);
        sViewsWithIds.put(R.id.v_signed_in_red_dot, 11);
        sViewsWithIds.put(R.id.cons_genres, 12);
        sViewsWithIds.put(R.id.iv_genres, 13);
        sViewsWithIds.put(R.id.tv_genres, 14);
        sViewsWithIds.put(R.id.cons_me, 15);
        sViewsWithIds.put(R.id.iv_me, 16);
        sViewsWithIds.put(R.id.tv_me, 17);
    }
    /**
     * Starts with every bit set, so the binding counts as pending until the first executeBindings.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public MainTabBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eighteen slots: the root plus the 17 IDs in the table. A view absent from the layout
        // would leave its slot null, and the casts below pass a null through unchanged.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
    }
    public MainTabBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are grouped as containers, icons, the SvgaLoadView, texts, then the red-dot
        // view. Within each group the tabs run dis, genres, lib, me, rewards, so containers are
        // slots 4, 12, 1, 15, 7 and texts are slots 6, 14, 3, 17, 10. Reordering the ID table
        // means changing these indexes to match.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[8]
            , (app.widget.SvgaLoadView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[10]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[11]
            );
        // The root is not in the ID table and is not passed to the superclass, so it is read
        // straight from slot 0 and kept here.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets one bit under the lock and then asks the base class to schedule executeBindings;
     * requestRebind runs outside the lock.
     */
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

    /**
     * Only clears the flag because no expressions are bound; after this, hasPendingBindings
     * returns false.
     */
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
