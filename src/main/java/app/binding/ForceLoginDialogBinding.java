/*
 * Describes the content of a force-login dialog: an action button, a frame container, an icon,
 * close and secondary image buttons, a banner image and a message text. Both factories inflate
 * jalvarel_dialog_force_login through the data-binding inflater, optionally under a parent.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.teltavik.comics.R;

/**
 * Base binding for jalvarel_dialog_force_login. All seven views are non-null final fields set in
 * the constructor.
 */
public abstract class ForceLoginDialogBinding extends ViewDataBinding {

    @NonNull
    public final Button btnAction;
    @NonNull
    public final FrameLayout flContainer;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final ImageButton btnClose;
    @NonNull
    public final ImageButton btnSecondary;
    @NonNull
    public final ImageView ivBanner;
    @NonNull
    public final TextView tvMessage;
    /**
     * Argument order must match the subclass call. btnClose and btnSecondary are both
     * ImageButtons, and so are next to each other by type, so swapping them would compile yet wire
     * each field to the wrong view.
     */
    public ForceLoginDialogBinding(@Nullable Object bindingComponent, @NonNull View root,
        int localFieldCount, @NonNull Button btnAction, @NonNull FrameLayout flContainer,
        @NonNull ImageView ivIcon, @NonNull ImageButton btnClose, @NonNull ImageButton btnSecondary,
        @NonNull ImageView ivBanner, @NonNull TextView tvMessage) {
        super(bindingComponent, root, localFieldCount);
        this.btnAction = btnAction;
        this.flContainer = flContainer;
        this.ivIcon = ivIcon;
        this.btnClose = btnClose;
        this.btnSecondary = btnSecondary;
        this.ivBanner = ivBanner;
        this.tvMessage = tvMessage;
    }

    /**
     * With attachToRoot true and a non-null root, the dialog view is added to root during
     * inflation. Otherwise it is returned unattached for the caller to place.
     */
    @NonNull
    public static ForceLoginDialogBinding inflate(@NonNull android.view.LayoutInflater inflater,
        @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflateWith(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.RestrictTo(androidx.annotation.RestrictTo.Scope.LIBRARY_GROUP)
    @NonNull
    @Deprecated
    public static ForceLoginDialogBinding inflateWith(@NonNull android.view.LayoutInflater inflater,
        @Nullable android.view.ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        // Uses the caller's component instead of the default and always inflates this exact layout
        // resource. The binding type returned depends on how that layout is mapped.
        return ViewDataBinding.<ForceLoginDialogBinding>inflateInternal(inflater, R.layout.jalvarel_dialog_force_login, root, attachToRoot, component);
    }
}
