/*
 * Holds the views of a hot section item: an image, a rounded cover, a container, a linear list, a
 * nested horizontal section list, three text views and a divider. The constructor stores each view
 * a concrete subclass passes in. The two inflate methods build that subclass from the hot section
 * layout, the shorter one using the default binding component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.teltavik.comics.R;

import app.banner.NestedHorizontalRecyclerView;

/**
 * 发现页热门板块item的绑定
 */
public abstract class DiscoverSectionHotBinding extends ViewDataBinding {
    public final ImageView image;
    public final RoundedImageView cover;
    public final ConstraintLayout container;
    public final LinearLayout list;
    public final NestedHorizontalRecyclerView sectionView;
    public final TextView title;
    public final TextView subtitle;
    public final TextView moreText;
    public final View divider;

    /**
     * Arguments are stored in declaration order, so a subclass must pass views in this exact
     * sequence. The fields are final and are not reassigned after construction.
     */
    public DiscoverSectionHotBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView image, RoundedImageView cover, ConstraintLayout container, LinearLayout list, NestedHorizontalRecyclerView sectionView, TextView title, TextView subtitle, TextView moreText, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.cover = cover;
        this.container = container;
        this.list = list;
        this.sectionView = sectionView;
        this.title = title;
        this.subtitle = subtitle;
        this.moreText = moreText;
        this.divider = divider;
    }

    @Deprecated
    public static DiscoverSectionHotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A non-null root with attachToRoot false gives the inflated root layout parameters but
        // leaves adding the view to the caller.
        return ViewDataBinding.inflateInternal(inflater, R.layout.jalvarel_item_discover_section_hot, root, attachToRoot, component);
    }

    public static DiscoverSectionHotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
