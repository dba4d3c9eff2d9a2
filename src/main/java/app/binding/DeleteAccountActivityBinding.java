/*
 * Declares the delete-account screen's views as non-null finals: a confirm button, an agreement
 * checkbox, four constraint panels, an avatar, name, description and email texts, a divider, nine
 * step texts and a state layout. It also declares a mutable btnApply, which the constructor never
 * sets. Both static factories inflate jalvarel_activity_delete_account with no parent and return
 * the result typed as this class.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.dialog.StateLayout;

import com.teltavik.comics.R;

/**
 * Base binding for jalvarel_activity_delete_account. It holds each view with an ID as a non-null
 * final field.
 */
public abstract class DeleteAccountActivityBinding extends ViewDataBinding {

    @NonNull
    public final Button btnConfirm;
    @NonNull
    public final CheckBox cbAgree;
    @NonNull
    public final ConstraintLayout layoutTop;
    @NonNull
    public final ConstraintLayout layoutCenter;
    @NonNull
    public final ConstraintLayout layoutBottom;
    @NonNull
    public final ConstraintLayout layoutContent;
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final TextView tvEmail;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView tvStep1;
    @NonNull
    public final TextView tvStep2;
    @NonNull
    public final TextView tvStep3;
    @NonNull
    public final TextView tvStep4;
    @NonNull
    public final TextView tvStep5;
    @NonNull
    public final TextView tvStep6;
    @NonNull
    public final TextView tvStep7;
    @NonNull
    public final TextView tvStep8;
    @NonNull
    public final TextView tvStep9;
    @NonNull
    public final StateLayout stateView;
    /** The first panel's apply button, which opens the notices (set by the concrete binding). */
    public View btnApply;
    /**
     * Takes every view already found in the inflated tree and stores each one in its field in
     * argument order. btnApply is not among the parameters, so it stays null until something
     * assigns it.
     */
    public DeleteAccountActivityBinding(@Nullable Object bindingComponent, @NonNull View root,
        int localFieldCount, @NonNull Button btnConfirm, @NonNull CheckBox cbAgree,
        @NonNull ConstraintLayout layoutTop, @NonNull ConstraintLayout layoutCenter,
        @NonNull ConstraintLayout layoutBottom, @NonNull ConstraintLayout layoutContent,
        @NonNull ImageView ivAvatar, @NonNull TextView tvName, @NonNull TextView tvDesc,
        @NonNull TextView tvEmail, @NonNull View divider, @NonNull TextView tvStep1,
        @NonNull TextView tvStep2, @NonNull TextView tvStep3, @NonNull TextView tvStep4,
        @NonNull TextView tvStep5, @NonNull TextView tvStep6, @NonNull TextView tvStep7,
        @NonNull TextView tvStep8, @NonNull TextView tvStep9, @NonNull StateLayout stateView) {
        // Passes localFieldCount on to the base class, which uses it to size its table of observed
        // fields before these views are stored.
        super(bindingComponent, root, localFieldCount);
        this.btnConfirm = btnConfirm;
        this.cbAgree = cbAgree;
        this.layoutTop = layoutTop;
        this.layoutCenter = layoutCenter;
        this.layoutBottom = layoutBottom;
        this.layoutContent = layoutContent;
        this.ivAvatar = ivAvatar;
        this.tvName = tvName;
        this.tvDesc = tvDesc;
        this.tvEmail = tvEmail;
        this.divider = divider;
        this.tvStep1 = tvStep1;
        this.tvStep2 = tvStep2;
        this.tvStep3 = tvStep3;
        this.tvStep4 = tvStep4;
        this.tvStep5 = tvStep5;
        this.tvStep6 = tvStep6;
        this.tvStep7 = tvStep7;
        this.tvStep8 = tvStep8;
        this.tvStep9 = tvStep9;
        this.stateView = stateView;
    }

    /**
     * Uses the process-wide default binding component from DataBindingUtil. That component is null
     * unless one was set there.
     */
    @NonNull
    public static DeleteAccountActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWith(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with a null parent and attachToParent false, so the root gets no layout params from
     * a parent and the caller must place getRoot() itself.
     */
    @androidx.annotation.RestrictTo(androidx.annotation.RestrictTo.Scope.LIBRARY_GROUP)
    @NonNull
    @Deprecated
    public static DeleteAccountActivityBinding inflateWith(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // The explicit type argument lets the generic result come back as this class. If the
        // layout maps to another binding type, the implicit cast at this call throws
        // ClassCastException.
        return ViewDataBinding.<DeleteAccountActivityBinding>inflateInternal(inflater, R.layout.jalvarel_activity_delete_account,
            null, false, component);
    }
}
