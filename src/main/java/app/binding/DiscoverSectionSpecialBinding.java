/*
 * Declares the eleven view fields of an item layout and the factory methods that inflate it
 * through the data binding library. Both inflate overloads end in ViewDataBinding.inflateInternal,
 * which builds the binding the library has registered for the layout. The result is cast to this
 * type, so whatever class the library creates must extend it. Subclasses such as
 * SectionTitleBinding pass their views into the constructor in its parameter order.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltavik.comics.R;

import app.banner.MinScaleRecyclerView;

public abstract class DiscoverSectionSpecialBinding extends ViewDataBinding {
    public final ImageView backImage;

    public final ImageView moreImage;

    public final ConstraintLayout rootLayout;

    public final MinScaleRecyclerView recyclerView;

    public final TextView titleText;

    public final TextView moreText;

    public final TextView countText;

    public final TextView introText;

    public final TextView stateText;

    public final TextView nameText;

    public final TextView typesText;

    /**
     * For callers that supply their own binding component. The layout is always
     * jalvarel_item_discover_section_special.
     */
    @Deprecated
    public static DiscoverSectionSpecialBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object obj) {
        // attachToParent decides whether the inflated root is added to viewGroup; obj is the
        // binding component handed to the created binding.
        return (DiscoverSectionSpecialBinding)ViewDataBinding.inflateInternal(layoutInflater, R.layout.jalvarel_item_discover_section_special, viewGroup, attachToParent, obj);
    }

    public static DiscoverSectionSpecialBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Delegates with the component from DataBindingUtil.getDefaultComponent(), which is
        // whatever component the app has registered globally.
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public DiscoverSectionSpecialBinding(Object obj, View view, int localFieldCount, ImageView back, ImageView more, ConstraintLayout root, MinScaleRecyclerView recycler, TextView title, TextView moreLabel, TextView countLabel, TextView introLabel, TextView stateLabel, TextView nameLabel, TextView typesLabel) {
        // localFieldCount sizes the library's table of observed fields; SectionTitleBinding passes
        // 0.
        super(obj, view, localFieldCount);
        this.backImage = back;
        this.moreImage = more;
        this.rootLayout = root;
        this.recyclerView = recycler;
        this.titleText = title;
        this.moreText = moreLabel;
        this.countText = countLabel;
        this.introText = introLabel;
        this.stateText = stateLabel;
        this.nameText = nameLabel;
        this.typesText = typesLabel;
    }
}
