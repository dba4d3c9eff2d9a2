/*
 * Declares the views of the main screen's five-tab bar as final fields, each set once in the
 * constructor by the concrete binding for the layout. inflate goes through DataBindingUtil, which
 * picks the binding class registered for jalvarel_view_main_tab and returns it typed as this
 * abstract class. Each tab has a container, an icon and a label named after it.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.teltavik.comics.R;

import app.widget.SvgaLoadView;

/**
 * Binding of jalvarel_view_main_tab: the five tabs of the main screen, each a box with an icon
 * and a label; the rewards tab also has an animated icon and a red dot.
 */
public abstract class MainTabBinding extends ViewDataBinding {
    public final ConstraintLayout discoverTab;
    public final ConstraintLayout genresTab;
    public final ConstraintLayout libraryTab;
    public final ConstraintLayout meTab;
    public final ConstraintLayout rewardsTab;
    public final ImageView discoverIcon;
    public final ImageView genresIcon;
    public final ImageView libraryIcon;
    public final ImageView meIcon;
    public final ImageView rewardsIcon;
    public final SvgaLoadView rewardsSvg;
    public final TextView discoverText;
    public final TextView genresText;
    public final TextView libraryText;
    public final TextView meText;
    public final TextView rewardsText;
    public final RoundedImageView signedInRedDot;

    /**
     * The arguments come in a fixed order: the five containers, the five icons, the rewards
     * animation view, the five labels, then the red dot. The short parameter names map to the
     * fields tab by tab.
     */
    protected MainTabBinding(Object bindingComponent, View root, int localFieldCount,
            ConstraintLayout consDis, ConstraintLayout consGenres, ConstraintLayout consLib,
            ConstraintLayout consMe, ConstraintLayout consRewards, ImageView ivDis, ImageView ivGenres,
            ImageView ivLib, ImageView ivMe, ImageView ivRewards, SvgaLoadView ivSvgRewards,
            TextView tvDis, TextView tvGenres, TextView tvLib, TextView tvMe, TextView tvRewards,
            RoundedImageView vSignedInRedDot) {
        // localFieldCount is the number of observable fields the concrete binding tracks.
        super(bindingComponent, root, localFieldCount);
        this.discoverTab = consDis;
        this.genresTab = consGenres;
        this.libraryTab = consLib;
        this.meTab = consMe;
        this.rewardsTab = consRewards;
        this.discoverIcon = ivDis;
        this.genresIcon = ivGenres;
        this.libraryIcon = ivLib;
        this.meIcon = ivMe;
        this.rewardsIcon = ivRewards;
        // The animated icon is a separate view from rewardsIcon; both belong to the rewards tab.
        this.rewardsSvg = ivSvgRewards;
        this.discoverText = tvDis;
        this.genresText = tvGenres;
        this.libraryText = tvLib;
        this.meText = tvMe;
        this.rewardsText = tvRewards;
        this.signedInRedDot = vSignedInRedDot;
    }

    /**
     * With attachToRoot true the tab bar is added to root. The object returned is the concrete
     * generated subclass, since this class is abstract.
     */
    public static MainTabBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.jalvarel_view_main_tab, root, attachToRoot);
    }
}
