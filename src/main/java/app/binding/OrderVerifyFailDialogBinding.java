/*
 * Finds the hint image and the two buttons of the order-verify-fail dialog and keeps them for the
 * dialog to wire up; no data flows through this binding. inflate builds the view tree, attaches it
 * when asked and maps the views by id. Every binding hook does nothing, so hasPendingBindings is
 * always false and a rebind changes no view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltavik.comics.R;

/**
 * Binding for jalvarel_dialog_order_verify_fail (OrderVerifyFailDialog): the hint image and the
 * close and feedback buttons. The layout declares no variables.
 */
public class OrderVerifyFailDialogBinding extends ViewDataBinding {

    /**
     * These are slot numbers in the array that mapBindings fills; slot 0 is never read here.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.iv_hint, 1);
        viewIdMap.put(R.id.btn_close, 2);
        viewIdMap.put(R.id.btn_feedback, 3);
    }

    @NonNull
    public final ImageView ivHint;
    @NonNull
    public final TextView btnClose;
    @NonNull
    public final TextView btnFeedback;

    public OrderVerifyFailDialogBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // 4 is one past the highest slot, 3.
        this(component, root, mapBindings(component, root, 4, null, viewIdMap));
    }

    private OrderVerifyFailDialogBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        ivHint = (ImageView) bindings[1];
        btnClose = (TextView) bindings[2];
        btnFeedback = (TextView) bindings[3];
        // Links the root to this binding. Unlike the other bindings here, the constructor does not
        // call invalidateAll, so no first pass is scheduled.
        setRootTag(root);
    }

    @NonNull
    public static OrderVerifyFailDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached, so it takes layout params from parent without being
        // added to it; it is added afterwards only when attachToParent is true.
        View root = inflater.inflate(R.layout.jalvarel_dialog_order_verify_fail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The binding component passed here is always null.
        return new OrderVerifyFailDialogBinding(null, root);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
