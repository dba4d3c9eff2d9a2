/*
 * Gives the read-last activity its eleven views as non-null finals: a back icon, a holder list, a
 * content list, a refresh layout, a divider, a state layout, a title, an expandable empty view and
 * three texts (left, right, action). inflate and inflateWith create jalvarel_activity_read_last
 * with no parent, so the root comes back unattached.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.ExpandableTextView;
import app.dialog.StateLayout;

import app.banner.MinScaleRecyclerView;

import com.teltavik.comics.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Base binding for jalvarel_activity_read_last. Each view with an ID is a non-null final field,
 * set once in the constructor.
 */
public abstract class ReadLastActivityBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView ivBack;
    @NonNull
    public final MinScaleRecyclerView layoutHolder;
    @NonNull
    public final RecyclerView rvContent;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final View viewDivider;
    @NonNull
    public final StateLayout stateView;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final ExpandableTextView emptyView;
    @NonNull
    public final TextView tvLeft;
    @NonNull
    public final TextView tvRight;
    @NonNull
    public final TextView tvAction;
    /**
     * Stores the arguments by position. tvLeft, tvRight and tvAction are three TextViews in a row,
     * so the subclass call must keep that order or the fields will point at the wrong views.
     */
    public ReadLastActivityBinding(@Nullable Object bindingComponent, @NonNull View root,
        int localFieldCount, @NonNull AppCompatImageView ivBack, @NonNull MinScaleRecyclerView layoutHolder,
        @NonNull RecyclerView rvContent, @NonNull SmartRefreshLayout refreshLayout, @NonNull View viewDivider,
        @NonNull StateLayout stateView, @NonNull TextView tvTitle, @NonNull ExpandableTextView emptyView,
        @NonNull TextView tvLeft, @NonNull TextView tvRight, @NonNull TextView tvAction) {
        super(bindingComponent, root, localFieldCount);
        this.ivBack = ivBack;
        this.layoutHolder = layoutHolder;
        this.rvContent = rvContent;
        this.refreshLayout = refreshLayout;
        this.viewDivider = viewDivider;
        this.stateView = stateView;
        this.tvTitle = tvTitle;
        this.emptyView = emptyView;
        this.tvLeft = tvLeft;
        this.tvRight = tvRight;
        this.tvAction = tvAction;
    }

    @NonNull
    public static ReadLastActivityBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Passes DataBindingUtil's default component through to inflateWith.
        return inflateWith(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.RestrictTo(androidx.annotation.RestrictTo.Scope.LIBRARY_GROUP)
    @NonNull
    @Deprecated
    public static ReadLastActivityBinding inflateWith(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Null parent with attachToParent false: the root gets no parent layout params, and the
        // caller must attach it.
        return ViewDataBinding.<ReadLastActivityBinding>inflateInternal(inflater, R.layout.jalvarel_activity_read_last,
            null, false, component);
    }
}
