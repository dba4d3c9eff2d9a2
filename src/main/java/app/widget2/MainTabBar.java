/*
 * Builds the app's five-tab bottom bar (library, discover, rewards, genres, me) from an inflated
 * binding and keeps the selected tab's look in sync. Taps are debounced and routed through
 * selectTab, which resets every tab to its "off" look, highlights the chosen one and notifies the
 * optional listener. The rewards tab is configured from stored preferences: it can be hidden
 * entirely, and it can show either a Glide-loaded bitmap/GIF or an SVGA animation. A red dot on it
 * reflects whether sign-in is enabled and not yet done.
 */
package app.widget2;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ClickUtils;
import com.bumptech.glide.Glide;
import com.teltavik.comics.R;

import font.FontHelper;

import image.ImageLoader;

import kotlin.Unit;

import util.AppPrefs;

import app.binding.MainTabBinding;

public class MainTabBar extends ConstraintLayout {

    /**
     * Created in initView from the inflated layout; every other method reads child views through
     * it, so none may run before initView.
     */
    public MainTabBinding binding;
    /**
     * Receives the index of each selection made through selectTab; may be null, in which case
     * selections only change the visuals.
     */
    public OnTabClickListener tabClickListener;

    public interface OnTabClickListener {
        void onTabSelected(int position);
    }

    public MainTabBar(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public MainTabBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MainTabBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Prefers the GIF icon URL over the static one: when config_welfare_gif_icon is empty,
     * config_welfare_icon is returned, and that may itself be empty.
     */
    private String getWelfarePath() {
        String welfareIcon = AppPrefs.getStringValue("config_welfare_icon", "");
        String welfareGifIcon = AppPrefs.getStringValue("config_welfare_gif_icon", "");
        if (TextUtils.isEmpty(welfareGifIcon)) {
            return welfareIcon;
        }
        return welfareGifIcon;
    }

    /**
     * Icon loaded into the rewards bitmap when that tab is selected; empty when the preference is
     * unset.
     */
    private String getWelfareSelectIconPath() {
        String welfareIcon = AppPrefs.getStringValue("config_welfare_select_icon", "");
        new StringBuilder().append("getWelfareSelectIconPath: ").append(welfareIcon);
        return welfareIcon;
    }

    /**
     * A non-empty result switches the rewards tab from the bitmap icon to the SVGA view, both in
     * initView and when selectTab resets the tabs.
     */
    private String getWelfareSvgPath() {
        String welfareIcon = AppPrefs.getStringValue("config_welfare_svg_icon", "");
        new StringBuilder().append("getWelfareSvgPath: ").append(welfareIcon);
        return welfareIcon;
    }

    /**
     * The dot shows only when sign-in is enabled (config_signed_open) and the user has not signed
     * in (config_signed_in false); both default to false, so with neither preference stored the
     * dot is hidden.
     */
    public void setSignedInRedDot() {
        boolean isSignedInRedDot = AppPrefs.getBooleanValue("config_signed_open", false);
        new StringBuilder().append("setSignedInRedDot: 签到是否开启 ").append(isSignedInRedDot);
        if (!isSignedInRedDot) {
            binding.signedInRedDot.setVisibility(GONE);
        } else {
            boolean signedIn = AppPrefs.getBooleanValue("config_signed_in", false);
            if (!signedIn) {
                binding.signedInRedDot.setVisibility(VISIBLE);
            } else {
                binding.signedInRedDot.setVisibility(GONE);
            }
        }
    }


    /**
     * Goes through selectTab, so the listener is notified just as it is for a tap.
     */
    public void selectDiscoverTab() {
        selectTab(1);
    }


    /**
     * The click handlers map each tab to its index: 0 library, 1 discover, 2 rewards, 3 genres, 4
     * me.
     */
    private void onMeClick(View view) {
        selectTab(4);
    }

    private void onGenresClick(View view) {
        selectTab(3);
    }

    private void onRewardsClick(View view) {
        selectTab(2);
    }

    private void onDiscoverClick(View view) {
        selectTab(1);
    }

    private void onLibraryClick(View view) {
        selectTab(0);
    }

    /**
     * Resets every tab to its unselected look, then highlights the tab at index and reports it to
     * the listener; an index outside 0 to 4 leaves all tabs unselected and calls no listener.
     */
    public void selectTab(int index) {
        ImageLoader.setSkinImage(binding.libraryIcon, "jalvarel_tab_library_off");
        ImageLoader.setSkinImage(binding.discoverIcon, "jalvarel_tab_discover_off");
        ImageLoader.setSkinImage(binding.genresIcon, "jalvarel_tab_genres_off");
        ImageLoader.setSkinImage(binding.meIcon, "jalvarel_tab_me_off");

        // The rewards icon is reset differently from the others: with no SVGA path it shows the
        // configured welfare image, or the off drawable when that is empty; with one it hides the
        // bitmap and shows the SVGA view. Case 2 below does the opposite, so leaving the rewards
        // tab brings the SVGA back.
        if (TextUtils.isEmpty(getWelfareSvgPath())) {
            if (TextUtils.isEmpty(getWelfarePath())) {
                binding.rewardsIcon.setImageResource(R.drawable.jalvarel_tab_rewards_off);
            } else {
                Glide.with(binding.rewardsIcon).load(getWelfarePath()).placeholder(R.drawable.jalvarel_tab_rewards_off).into(binding.rewardsIcon);
            }
        } else {
            binding.rewardsIcon.setVisibility(INVISIBLE);
            binding.rewardsSvg.setVisibility(VISIBLE);
        }

        binding.libraryText.setTextColor(getResources().getColor(R.color.jalvarel_main_tab_unselect_text_color));
        binding.discoverText.setTextColor(getResources().getColor(R.color.jalvarel_main_tab_unselect_text_color));
        binding.rewardsText.setTextColor(getResources().getColor(R.color.jalvarel_main_tab_unselect_text_color));
        binding.genresText.setTextColor(getResources().getColor(R.color.jalvarel_main_tab_unselect_text_color));
        binding.meText.setTextColor(getResources().getColor(R.color.jalvarel_main_tab_unselect_text_color));

        // Every label gets the same bold font whether selected or not; only the text colour marks
        // the selected tab.
        binding.libraryText.setTypeface(FontHelper.getFont(getContext(), R.font.akrobat_bold));
        binding.discoverText.setTypeface(FontHelper.getFont(getContext(), R.font.akrobat_bold));
        binding.rewardsText.setTypeface(FontHelper.getFont(getContext(), R.font.akrobat_bold));
        binding.genresText.setTypeface(FontHelper.getFont(getContext(), R.font.akrobat_bold));
        binding.meText.setTypeface(FontHelper.getFont(getContext(), R.font.akrobat_bold));

        switch (index) {
            case 0:
                ImageLoader.setSkinImage(binding.libraryIcon, "jalvarel_tab_library_on");
                binding.libraryText.setTextColor(getResources().getColor(R.color.jalvarel_main_tab_select_text_color));
                if (tabClickListener != null) {
                    tabClickListener.onTabSelected(0);
                }
                break;
            case 1:
                ImageLoader.setSkinImage(binding.discoverIcon, "jalvarel_tab_discover_on");
                binding.discoverText.setTextColor(getResources().getColor(R.color.jalvarel_main_tab_select_text_color));
                if (tabClickListener != null) {
                    tabClickListener.onTabSelected(1);
                }
                break;
            // Selecting rewards shows the bitmap with the selected icon and hides both the SVGA
            // view and the sign-in dot. The dot is not restored when another tab is chosen; only a
            // call to setSignedInRedDot brings it back.
            case 2:
                binding.rewardsIcon.setVisibility(VISIBLE);
                binding.rewardsSvg.setVisibility(GONE);
                binding.signedInRedDot.setVisibility(GONE);
                Glide.with(binding.rewardsIcon).load(getWelfareSelectIconPath()).placeholder(R.drawable.jalvarel_tab_rewards_on).into(binding.rewardsIcon);
                binding.rewardsText.setTextColor(getResources().getColor(R.color.jalvarel_main_tab_select_text_color));
                if (tabClickListener != null) {
                    tabClickListener.onTabSelected(2);
                }
                break;
            case 3:
                ImageLoader.setSkinImage(binding.genresIcon, "jalvarel_tab_genres_on");
                binding.genresText.setTextColor(getResources().getColor(R.color.jalvarel_main_tab_select_text_color));
                if (tabClickListener != null) {
                    tabClickListener.onTabSelected(3);
                }
                break;
            case 4:
                ImageLoader.setSkinImage(binding.meIcon, "jalvarel_tab_me_on");
                binding.meText.setTextColor(getResources().getColor(R.color.jalvarel_main_tab_select_text_color));
                if (tabClickListener != null) {
                    tabClickListener.onTabSelected(4);
                }
                break;
        }
    }

    /**
     * Called from every constructor, so the child views exist before any public method runs. The
     * binding is inflated first because each step after it reads its views.
     */
    public final void initView(Context context) {
        binding = MainTabBinding.inflate(LayoutInflater.from(context), this, true);


        setSignedInRedDot();


        // The rewards tab is hidden when config_welfare_state is 1, which is also the default when
        // unset, or when config_vest is true; any other state shows it.
        int welfareState = AppPrefs.getIntValue("config_welfare_state", 1);
        new StringBuilder().append("init: welfareState ").append(welfareState);
        if (welfareState == 1 || AppPrefs.getBooleanValue("config_vest", false)) {
            binding.rewardsTab.setVisibility(GONE);
        } else {
            binding.rewardsTab.setVisibility(VISIBLE);

            // Both rewards images start hidden. With no SVGA path the bitmap is shown and loaded.
            // Otherwise the SVGA view's visibility is left to showWelfareSvg, which loadOrFallback
            // receives as its callback together with the off drawable.
            binding.rewardsSvg.setVisibility(GONE);
            binding.rewardsIcon.setVisibility(INVISIBLE);
            if (TextUtils.isEmpty(getWelfareSvgPath())) {
                binding.rewardsIcon.setVisibility(VISIBLE);
                Glide.with(binding.rewardsIcon).load(getWelfarePath()).placeholder(R.drawable.jalvarel_tab_rewards_off).into(binding.rewardsIcon);
            } else {
                binding.rewardsSvg.loadOrFallback(R.drawable.jalvarel_tab_rewards_off, getWelfareSvgPath(), this::showWelfareSvg);
            }
        }


        //防重复点击
        ClickUtils.applySingleDebouncing(binding.libraryTab, 1000L, this::onLibraryClick);
        // The 1000 ms window applies to each tab view separately, and every handler funnels into
        // selectTab, so taps produce at most one selection per tab per second.
        ClickUtils.applySingleDebouncing(binding.discoverTab, 1000L, this::onDiscoverClick);
        ClickUtils.applySingleDebouncing(binding.rewardsTab, 1000L, this::onRewardsClick);
        ClickUtils.applySingleDebouncing(binding.genresTab, 1000L, this::onGenresClick);
        ClickUtils.applySingleDebouncing(binding.meTab, 1000L, this::onMeClick);
    }

    /**
     * Callback for loadOrFallback; the Unit return type lets a Kotlin function type accept this
     * method reference.
     */
    private Unit showWelfareSvg() {
        binding.rewardsSvg.setVisibility(VISIBLE);
        return null;
    }

    /**
     * Replaces any previous listener; passing null stops notifications.
     */
    public void setOnTabClickListener(OnTabClickListener listener) {
        this.tabClickListener = listener;
    }
}
