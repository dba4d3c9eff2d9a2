/*
 * Exposes the discover banner item's pager and drawable indicator as non-null finals. Its
 * factories inflate jalvarel_item_discover_banner under a given parent. The attachToRoot flag
 * decides whether the new view is added to that parent at once or only takes its layout params.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.teltavik.comics.R;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.indicator.DrawableIndicator;

/**
 * Base binding for jalvarel_item_discover_banner, holding the banner pager and the indicator.
 */
public abstract class DiscoverBannerBinding extends ViewDataBinding {

    @NonNull
    public final BannerViewPager bannerPager;
    @NonNull
    public final DrawableIndicator bannerIndicator;
    /**
     * Stores the two views once; both fields are final, so neither can be swapped later.
     */
    public DiscoverBannerBinding(@Nullable Object bindingComponent, @NonNull View root,
        int localFieldCount, @NonNull BannerViewPager bannerPager,
        @NonNull DrawableIndicator bannerIndicator) {
        super(bindingComponent, root, localFieldCount);
        this.bannerPager = bannerPager;
        this.bannerIndicator = bannerIndicator;
    }

    @NonNull
    public static DiscoverBannerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root,
        boolean attachToRoot) {
        // Forwards to inflateWith with DataBindingUtil's default component.
        return inflateWith(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.RestrictTo(androidx.annotation.RestrictTo.Scope.LIBRARY_GROUP)
    @NonNull
    @Deprecated
    public static DiscoverBannerBinding inflateWith(@NonNull android.view.LayoutInflater inflater,
        @Nullable android.view.ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        // root may be null. In that case LayoutInflater ignores attachToRoot, and the view comes
        // back detached and without parent layout params.
        return ViewDataBinding.<DiscoverBannerBinding>inflateInternal(inflater, R.layout.jalvarel_item_discover_banner, root, attachToRoot, component);
    }
}
