/*
 * Looks up the views of the delete-account screen once and hands them to the parent binding class;
 * no data is bound. mapBindings fills a 23-slot array, and the constructor casts each slot to its
 * view type in the order the parent constructor takes them. The dirty flags only give the
 * data-binding runtime a first pass: invalidateAll sets one bit and requestRebind schedules
 * executeBindings. That pass clears the flags without touching any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.dialog.StateLayout;

import com.teltavik.comics.R;

/**
 * Binding of jalvarel_activity_delete_account (DeleteAccountActivity): the header, the first panel
 * with the balances and the apply button, the notice panel with the agree box and confirm.
 */
public class DeleteAccountBinding extends DeleteAccountActivityBinding {

    /** Slot 0 is the root. */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each id's number is its slot in the bindings array, and the casts in the constructor
        // must use the same numbers.
        sViewsWithIds.put(R.id.btn_confirm, 1);
        sViewsWithIds.put(R.id.cb_agree, 2);
        sViewsWithIds.put(R.id.layout_top, 3);
        sViewsWithIds.put(R.id.layout_center, 4);
        sViewsWithIds.put(R.id.layout_bottom, 5);
        sViewsWithIds.put(R.id.layout_content, 6);
        sViewsWithIds.put(R.id.iv_avatar, 7);
        sViewsWithIds.put(R.id.tv_name, 8);
        sViewsWithIds.put(R.id.tv_desc, 9);
        sViewsWithIds.put(R.id.tv_email, 10);
        sViewsWithIds.put(R.id.divider, 11);
        sViewsWithIds.put(R.id.tv_step1, 12);
        sViewsWithIds.put(R.id.tv_step2, 13);
        sViewsWithIds.put(R.id.tv_step3, 14);
        sViewsWithIds.put(R.id.tv_step4, 15);
        sViewsWithIds.put(R.id.tv_step5, 16);
        sViewsWithIds.put(R.id.tv_step6, 17);
        sViewsWithIds.put(R.id.tv_step7, 18);
        sViewsWithIds.put(R.id.tv_step8, 19);
        sViewsWithIds.put(R.id.tv_step9, 20);
        sViewsWithIds.put(R.id.state_view, 21);
        sViewsWithIds.put(R.id.btn_apply, 22);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x1.
     */
    public long mDirtyFlags = -1L;

    public DeleteAccountBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is one past the highest slot, 22.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, null, sViewsWithIds));
    }

    public DeleteAccountBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A slot whose view does not match its cast fails here with a ClassCastException.
        super(bindingComponent, root, 0, (Button) bindings[1], (CheckBox) bindings[2],
            (ConstraintLayout) bindings[3], (ConstraintLayout) bindings[4],
            (ConstraintLayout) bindings[5], (ConstraintLayout) bindings[6],
            (ImageView) bindings[7], (TextView) bindings[8], (TextView) bindings[9],
            (TextView) bindings[10], (View) bindings[11], (TextView) bindings[12],
            (TextView) bindings[13], (TextView) bindings[14], (TextView) bindings[15],
            (TextView) bindings[16], (TextView) bindings[17], (TextView) bindings[18],
            (TextView) bindings[19], (TextView) bindings[20], (StateLayout) bindings[21]);
        // btnApply is not among the parent's constructor arguments, so it is set on the inherited
        // field after super returns, typed as a plain View.
        this.btnApply = (View) bindings[22];
        ((View) bindings[0]).setTag(null);
        // Links the root view to this binding so the binding can be found from the view.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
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
        // There is nothing to write; clearing the flags is what turns hasPendingBindings false.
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
        // No observable fields are tracked, since the local field count passed up is 0.
        return false;
    }
}
