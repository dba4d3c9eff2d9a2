/*
 * Renders the "Me" tab, made up of an account header, balances, membership status, a promotional
 * banner and a grid of shortcuts that open other screens or web pages. Most values shown come from
 * AppPrefs rather than straight from the presenter: updateAccountInfo re-reads them each time an
 * AccountUpdatedEvent arrives. On each fragment resume, the presenter reloads the profile and
 * refreshes or clears inbox messages. Each Android onResume also asks VIP users for their daily
 * coins. Banner data and the inbox red dot are pushed in through the MineView callbacks and an
 * EventBus subscription.
 */
package mine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.LinearLayoutCompat;

import app.deeplink.DeepLinkHandler;
import app.dialog.EmptyErrorView;
import app.splash.WelcomeActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.BarUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.teltavik.comics.R;
import com.teltavik.comics.base_topStories.app_log.AppLogProvider;
import com.teltavik.comics.base_topStories.mvp_topStories.BaseMvpFragment;
import com.teltavik.comics.kotlin_topStories.provider.MembershipStateProvider;
import com.teltavik.comics.kotlin_topStories.ui_topStories.mine_topStories.dialog_topStories.PassCardTipsDialog;
import com.teltavik.comics.page_topStories.discover_topStories.bean_topStories.DiscoverBannerBean;
import com.teltavik.comics.page_topStories.mine_topStories.bean_topStories.DayCoinsModel;
import com.teltavik.comics.page_topStories.mine_topStories.mvp_topStories.MinePresenter;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.indicator.DrawableIndicator;

import java.util.List;

import analytics.AdjustTracker;
import analytics.EventTracker;
import analytics.JalvaRelConfig;

import app.ui.adapter.DayCoinsTask;

import discover.adapter.DiscoverBannerProvider;

import app.dialog.pay.MemberPaySuccessDialog;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import belneren.PreferenceActivity;

import image.ImageLoader;

import event.AccountUpdatedEvent;
import event.PushMessageEvent;

import contract.MinePresenterContract;
import contract.MineView;

import mvp.ViewHelper;

import analytics.Analytics;

import config.ApiConfig;

import util.AppPrefs;
import util.DateUtils;
import util.DeviceUtils;
import util.ActivityJumper;
import util.StringHelper;

import passcard.PassCardActivity;

/**
 * Acts both as the MVP view for MinePresenterContract and as the click target for every tappable
 * row in the layout, since ButterKnife binds the views and routes the clicks here.
 */
@SuppressLint("NonConstantResourceId")
public class MineFragment extends BaseMvpFragment<MinePresenterContract> implements MineView {

    @BindView(R.id.view_title)
    View viewTitle;
    @BindView(R.id.iv_avatar_shadow)
    ImageView ivAvatarShadow;
    @BindView(R.id.iv_avatar)
    RoundedImageView ivAvatar;

    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.iv_login_enter)
    ImageView ivLoginEnter;
    @BindView(R.id.tv_login_hint)
    TextView tvLoginHint;
    @BindView(R.id.linear_account_bg)
    LinearLayout linearAccountBg;

    @BindView(R.id.iv_banner_close)
    ImageView ivBannerClose;
    @BindView(R.id.banner_indicator)
    DrawableIndicator mBannerIndicator;
    @BindView(R.id.banner)
    BannerViewPager mBanner;

    @BindView(R.id.tv_coins_count)
    TextView tvCoinsCount;
    @BindView(R.id.tv_bonus_count)
    TextView tvBonusCount;
    @BindView(R.id.tv_pass_card_count)
    TextView tvPassCardCount;

    @BindView(R.id.tv_bonus_to_collected)
    TextView tvBonusToCollected;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.tv_expire_time)
    TextView tvExpireTime;
    @BindView(R.id.v_inbox_red_dot)
    View vInboxRedDot;

    @BindView(R.id.empty_error_view)
    EmptyErrorView emptyErrorView;

    @BindView(R.id.ll_header)
    View llHeader;
    @BindView(R.id.ll_earn_bonus)
    LinearLayoutCompat llEarnBonus;
    @BindView(R.id.ll_membership)
    LinearLayoutCompat llMembership;

    @BindView(R.id.iv_mine_vip)
    ImageView ivMineVip;
    @BindView(R.id.iv_mine_top_up)
    ImageView ivMineTopUp;
    @BindView(R.id.iv_mine_earn_bonus)
    ImageView ivMineEarnBonus;
    @BindView(R.id.iv_mine_online_service)
    ImageView ivMineOnlineService;
    @BindView(R.id.iv_mine_reading_history)
    ImageView ivMineReadingHistory;
    @BindView(R.id.iv_mine_preference)
    ImageView ivMinePreference;
    @BindView(R.id.iv_mine_inbox)
    ImageView ivMineInbox;
    @BindView(R.id.iv_mine_follow_us)
    ImageView ivMineFollowUs;
    @BindView(R.id.iv_mine_contact_us)
    ImageView ivMineContactUs;
    @BindView(R.id.iv_mine_settings)
    ImageView ivMineSettings;

    //当前用户是否为游客
    public boolean isVisitor;
    //当前用户是否为作者
    public boolean isAuthor;
    /**
     * -1 is the sentinel for "no push type stored"; onFragmentResume reloads it from the
     * "push_message_type" preference each time before choosing which presenter call to make.
     */
    public int pushMessageType = -1;


    /**
     * Opts the fragment into the event bus, which onAccountEvent and onPushEvent depend on to
     * receive anything.
     */
    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.jalvarel_fragment_mine;
    }

    // 广告栏条中的事件
    private void onBannerClicked(View view, int position) {
        // position indexes the list last passed to refreshData in showBanners, and the cast holds
        // because only DiscoverBannerBean lists are fed to the banner.
        DiscoverBannerBean item = (DiscoverBannerBean) mBanner.getData().get(position);
        //检查是否需要登录
        if (ActivityJumper.showForceLoginIfNeeded(requireContext(), item.getCmd())) {
            return;
        }
        DeepLinkHandler.openDeepLink(view.getContext(), item.getCmd());
        EventTracker.reportEvent("me_click", "banner");
    }


    @OnClick({R.id.tv_pass_card_balance, R.id.ll_online_service, R.id.ll_earn_bonus, R.id.ll_follow_us,
            R.id.ll_contact_us, R.id.ll_reading_history, R.id.ll_inbox,
            R.id.ll_settings, R.id.ll_header, R.id.iv_banner_close, R.id.ll_read_preference,
            R.id.ll_membership, R.id.pass_card_layout,
            R.id.ll_top_up, R.id.coins_layout, R.id.bonus_layout})
    public void onViewClicked(View view) {
        // Cases guarded by showForceLoginIfVisitor return before navigating, so a visitor triggers
        // neither the screen nor its tracking event.
        switch (view.getId()) {
            case R.id.ll_read_preference:
                Bundle bundle = new Bundle();
                ActivityJumper.startActivityWithBundle(getContext(), PreferenceActivity.class, bundle);
                break;
            case R.id.ll_online_service:
                // Only a method reference is handed to the log provider, so whether and when the
                // URL is computed is up to that provider.
                AppLogProvider.INSTANCE.uploadLog(MineFragment::getOnlineServiceUrl);
                Analytics.getInstance().logEvent("Mine");
                break;
            case R.id.ll_contact_us:
                AppLogProvider.INSTANCE.uploadLog(MineFragment::getContactUsUrl);
                // A server-provided address stored under "service_email" wins; the string resource
                // is used only when the preference is absent.
                String email = AppPrefs.getStringValue(
                        "service_email",
                        getString(R.string.jalvarel_email_contact_us));
                DeviceUtils.sendFeedbackEmail(requireContext(), email);
                break;
            case R.id.ll_follow_us:
                // Same override pattern as contact us: "service_facebook_homepage" from prefs, or
                // the bundled URL resource as fallback.
                String facebookPage = AppPrefs.getStringValue(
                        "service_facebook_homepage",
                        getString(R.string.jalvarel_follow_us_url));
                ActivityJumper.openExternalUrl(getContext(), facebookPage);
                EventTracker.reportEvent("me_click", "follow_us");
                break;
            case R.id.ll_header:
                // isVisitor is only as fresh as the last updateAccountInfo call, so before the
                // first account event it holds its default of false.
                if (isVisitor) {
                    WelcomeActivity.start(requireContext(), 2);
                    return;
                }
                ActivityJumper.startActivityClass(requireContext(), ProfileActivity.class);
                break;
            case R.id.iv_banner_close:
                // Stopping the auto-loop before hiding keeps the pager from scrolling while
                // invisible. The close lasts only until showBanners receives a non-empty list
                // again, which makes the parent visible once more.
                mBanner.stopLoop();
                ((View) mBanner.getParent()).setVisibility(View.GONE);
                break;
            case R.id.ll_earn_bonus:
                if (ActivityJumper.showForceLoginIfVisitor()) {
                    return;
                }
                // The page route comes after '#' on BASE_WEB_URL. Setting hideNav=1 asks the web page
                // to hide its own navigation bar.
                String url = ApiConfig.BASE_WEB_URL + "#/welfarePage?hideNav=1";
                ActivityJumper.openWebPage(getContext(), url);
                EventTracker.reportEvent("me_click",
                        "earn_bonus_click");
                break;
            case R.id.pass_card_layout:
                if (ActivityJumper.showForceLoginIfVisitor()) {
                    return;
                }
                ActivityJumper.startActivityClass(getActivity(), PassCardActivity.class);
                break;
            case R.id.tv_pass_card_balance:
                // The tips dialog is open to visitors too, unlike the pass card screen above it.
                new PassCardTipsDialog().showSafely(getChildFragmentManager());
                break;
            case R.id.bonus_layout:
                if (ActivityJumper.showForceLoginIfVisitor()) {
                    return;
                }
                // Uses the same web base and hideNav convention as the earn-bonus page, with a
                // different route after '#'.
                String bonus = ApiConfig.BASE_WEB_URL + "#/bonusHistory?hideNav=1";
                ActivityJumper.openWebPage(getContext(), bonus);
                EventTracker.reportEvent("me_click",
                        "earn_bonus_click");
                break;
            case R.id.ll_membership:
                if (ActivityJumper.showForceLoginIfVisitor()) {
                    return;
                }
                ActivityJumper.startActivityClass(getActivity(), MembershipActivity.class);
                EventTracker.reportEvent("me_click",
                        "membership_click");
                break;
            case R.id.ll_reading_history://阅读历史
                ActivityJumper.startActivityWithBundle(getContext(), ReadHistoryActivity.class, null);
                EventTracker.reportEvent("me_click",
                        "reading_history_click");
                break;
            case R.id.ll_top_up:
            // Falls through on purpose, so the top-up row and the coins balance both open
            // TopUpActivity with the same Adjust and event tracking.
            case R.id.coins_layout:
                if (ActivityJumper.showForceLoginIfVisitor()) {
                    return;
                }
                ActivityJumper.startActivityClass(getActivity(), TopUpActivity.class);
                AdjustTracker.trackAdjustEvent(JalvaRelConfig.topUpClickLabel);
                EventTracker.reportEvent("me_click",
                        "top_up_click");
                break;
            case R.id.ll_settings:// 设置
                ActivityJumper.startActivityClass(getContext(), SettingActivity.class);
                EventTracker.reportEvent("me_click",
                        "setting_click");
                break;
            case R.id.ll_inbox://站内信
                // Clears the first-inbox flag before opening the inbox.
                AppPrefs.putUserValue("is_first_mine_push_message_started", false);
                ActivityJumper.startActivityClass(getContext(), InboxActivity.class);
                EventTracker.reportEvent("me_click",
                        "inbox_click");
                break;
            default:
                break;
        }
    }

    @Override
    public void onFragmentResume() {
        // Called when this tab becomes the visible page, which is separate from onResume below;
        // both can fire for one return to the screen.
        super.onFragmentResume();

        if (mPresenter != null) {
            mPresenter.loadProfile();
        }

        // A value other than -1 is passed on as the message type to refresh; with -1 the presenter
        // is asked to remove messages instead.
        pushMessageType = AppPrefs.getIntValue("push_message_type", -1);

        if (pushMessageType == -1) {
            mPresenter.removeMessages(StringHelper.getBinaryDigits(), false);
        } else {
            mPresenter.refreshMessages(pushMessageType);
        }
    }

    @Override
    public void onResume() {
        // Runs on every Android resume, so a VIP user returning to this screen triggers a new
        // daily-coins request each time.
        super.onResume();

        refreshCoins();
    }

    private void onRetryClicked(View view) {
        // Bound as the error view's action in showEmptyErrorView; it shows a loading dialog and
        // repeats the profile load that failed.
        showLoadingDialog();
        mPresenter.loadProfile();
    }

    @Override
    public void showEmptyErrorView(String title, String message) {
        // Does nothing if the view isn't bound. reset() runs first, and the action text, image,
        // texts and click listener are set after it.
        if (emptyErrorView != null) {
            emptyErrorView.setVisibility(View.VISIBLE);
            emptyErrorView.reset();
            emptyErrorView.setActionText(R.string.jalvarel_refresh);
            emptyErrorView.setEmptyImageResource("jalvarel_ic_network_error");
            emptyErrorView.setTexts(title, message);
            emptyErrorView.getBtnAction().setOnClickListener(this::onRetryClicked);
        }
    }

    //更新账户信息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountEvent(AccountUpdatedEvent event) {
        hideEmptyErrorView();
        updateAccountInfo();
    }

    //更新账户信息
    public void updateAccountInfo() {
        String avatarUrl = AppPrefs.getStringValue("user_avatar", "");
        String nickName = AppPrefs.getStringValue("user_name", "");
        isVisitor = AppPrefs.getBooleanValue("is_visitor_login", false);
        isAuthor = AppPrefs.getBooleanValue("is_author", false);

        ImageLoader.loadImage(ivAvatar, avatarUrl, "jalvarel_ic_default_avatar");
        tvAccount.setText(nickName);

        // The login hint and arrow appear only for visitor sessions and are hidden again once a
        // real account is stored.
        if (isVisitor) {
            tvLoginHint.setVisibility(View.VISIBLE);
            ivLoginEnter.setVisibility(View.VISIBLE);
        } else {
            tvLoginHint.setVisibility(View.GONE);
            ivLoginEnter.setVisibility(View.GONE);
        }

        int coins = AppPrefs.getIntValue("balance_coin", 0);
        int bonus = AppPrefs.getIntValue("balance_bonus", 0);
        int freePass = AppPrefs.getIntValue("balance_free_pass", 0);
        tvCoinsCount.setText(String.valueOf(coins));
        tvBonusCount.setText(String.valueOf(bonus));
        tvPassCardCount.setText(String.valueOf(freePass));

        int todayTotal = AppPrefs.getIntValue("today_total", 0);
        // The formatted count is set, but the view is hidden right after on every call.
        tvBonusToCollected.setText(getString(R.string.jalvarel_n_bonus_to_be_collected, todayTotal));
        tvBonusToCollected.setVisibility(View.GONE);

        boolean isVipUser = AppPrefs.isVipUser();
        boolean isCoinVip = AppPrefs.isCoinVip();
        // When both flags are set, the subscription VIP expiry takes precedence over the coin VIP
        // expiry. The label is the month abbreviation, a dot, then "dd.yyyy", so with the
        // abbreviation "Mar" and day 05 the label reads "Mar.05.<year>".
        if (isVipUser || isCoinVip) {
            ivVip.setVisibility(View.VISIBLE);
            String showTime;
            if (isVipUser) {
                long vipDateExpire = AppPrefs.getLongValue("is_vip_date_expire", 0);
                String month = DateUtils.getMonthAbbreviation(vipDateExpire);
                String day = DateUtils.formatWithPattern(vipDateExpire, "dd.yyyy");
                showTime = month + '.' + day;
            } else {
                long coinVipExpire = AppPrefs.getLongValue("is_vip_coin_vip_expire", 0);
                String month = DateUtils.getMonthAbbreviation(coinVipExpire);
                String day = DateUtils.formatWithPattern(coinVipExpire, "dd.yyyy");
                showTime = month + '.' + day;
            }
            tvExpireTime.setText(getString(R.string.jalvarel_expires_on_any_time, showTime));
        } else {
            ivVip.setVisibility(View.GONE);
            // Non-members see the rights blurb in place of an expiry date, and the VIP badge is
            // hidden.
            tvExpireTime.setText(getString(R.string.jalvarel_text_vip_rights));
        }
    }

    public final void refreshCoins() {
        // Only VIP users request daily coins; showCoins receives the result through the method
        // reference.
        if (AppPrefs.isVipUser()) {
            DayCoinsTask.requestDayCoins(this, this::showCoins);
        }
    }

    private void showCoins(DayCoinsModel model) {
        // Any exception while building or showing the dialog is swallowed, so a failure just means
        // no popup.
        try {
            new MemberPaySuccessDialog(getActivity()).showWithCoins(String.valueOf(model.getCoinsValue()));
        } catch (Exception ignore) {
        }
    }

    public final void initBanner() {
        // 2.5dp is converted to pixels for the indicator gap; on a density-2 screen, dp2px gives
        // 2.5 × 2 + 0.5 = 5.5, truncated to 5px.
        int dimen = ConvertUtils.dp2px(2.5f);
        mBannerIndicator
                .setIndicatorDrawable(R.drawable.jalvarel_ic_bannner_indicator_normal,
                        R.drawable.jalvarel_ic_bannner_indicator_seleted)
                .setIndicatorGap(dimen);
        // The banner's context is cast to ComponentActivity to hand its lifecycle to the pager, so
        // the fragment must sit in a ComponentActivity or this throws. create() is called last,
        // after the indicator, adapter and click listener are set.
        mBanner.registerLifecycleObserver(((ComponentActivity) mBanner.getContext()).getLifecycle())
                .setIndicatorView(mBannerIndicator)
                .setAdapter(new DiscoverBannerProvider())
                .setOnPageClickListener(this::onBannerClicked)
                .create();
    }

    @Override
    public void showBanners(List<DiscoverBannerBean> list) {
        // A null or empty list leaves the banner untouched, so it stays hidden if it was never
        // shown or was closed by the user.
        if (CollectionUtils.isNotEmpty(list)) {
            ((View) mBanner.getParent()).setVisibility(View.VISIBLE);
            mBanner.refreshData(list);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushEvent(PushMessageEvent event) {
        // Any push event turns the dot on; only updateInboxRedDot with a count of 0 or less turns
        // it off again.
        vInboxRedDot.setVisibility(View.VISIBLE);
    }

    @Override
    public void initView(View view) {
        /*获取status bar高度*/
        int statusBarHeight = ImmersionBar.getStatusBarHeight(requireActivity());
        // Top padding equal to the status bar height pushes the header content below the status
        // bar, and viewTitle gets the same offset as a margin further down.
        llHeader.setPadding(0, statusBarHeight, 0, 0);

        ImageLoader.loadDrawable(ivAvatarShadow, "jalvarel_bg_avatar_shadow");
        ImageLoader.loadDrawable(ivAvatar, "jalvarel_ic_default_avatar");
        ImageLoader.loadDrawable(ivVip, "jalvarel_ic_vip_user_logo");
        ImageLoader.loadDrawable(ivBannerClose, "jalvarel_ic_mine_banner_close");
        ImageLoader.loadDrawable(ivMineVip, "jalvarel_ic_mine_vip");
        ImageLoader.loadDrawable(ivMineTopUp, "jalvarel_ic_mine_top_up");
        ImageLoader.loadDrawable(ivMineEarnBonus, "jalvarel_ic_mine_earn_bonus");
        ImageLoader.loadDrawable(ivMineOnlineService, "jalvarel_ic_mine_online_service");
        ImageLoader.loadDrawable(ivMineReadingHistory, "jalvarel_ic_mine_reading_history");
        ImageLoader.loadDrawable(ivMinePreference, "jalvarel_ic_mine_preference");
        ImageLoader.loadDrawable(ivMineInbox, "jalvarel_ic_mine_inbox");
        ImageLoader.loadDrawable(ivMineFollowUs, "jalvarel_ic_mine_follow_us");
        ImageLoader.loadDrawable(ivMineContactUs, "jalvarel_ic_mine_contact_us");
        ImageLoader.loadDrawable(ivMineSettings, "jalvarel_ic_mine_settings");

        // The banner must be configured before showBanners can call refreshData on it.
        initBanner();

        BarUtils.addMarginTopEqualStatusBarHeight(viewTitle);

        // The "config_vest" flag hides the earn-bonus row; otherwise the row is shown.
        if (AppPrefs.getBooleanValue("config_vest", false)) {
            llEarnBonus.setVisibility(View.GONE);
        } else {
            llEarnBonus.setVisibility(View.VISIBLE);
        }

        // Reads the LiveData's current value once, with no observer, so a later change only shows
        // after initView runs again; a null value counts as not a member and hides the row.
        Boolean value = MembershipStateProvider.INSTANCE.getMembershipState().getValue();
        if (Boolean.TRUE.equals(value)) {
            llMembership.setVisibility(View.VISIBLE);
        } else {
            llMembership.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideLoadingDialog() {
        // These overrides all delegate to ViewHelper, passing this fragment so the helper can
        // reach its context and error view.
        ViewHelper.hideLoadingDialog(this);
    }

    @Override
    public void showLoadingDialog(int msgRes) {
        ViewHelper.showLoadingDialog(this, msgRes);
    }

    @Override
    public EmptyErrorView getErrorView() {
        // Exposes the bound error view, which may be null before views are bound.
        return emptyErrorView;
    }

    @Override
    public void hideEmptyErrorView() {
        ViewHelper.hideEmptyErrorView(this);
    }

    @Override
    public void showLoadingDialog() {
        ViewHelper.showLoadingDialog(this);
    }

    @Override
    public void showMessage(String message) {
        ViewHelper.showMessage(this, message);
    }

    @Override
    public void showMessage(int res) {
        ViewHelper.showMessage(this, res);
    }

    @Override
    public void showMessage(String message, int duration) {
        ViewHelper.showMessage(this, message, duration);
    }

    @Override
    public MinePresenterContract createPresenter() {
        // The presenter is created with this fragment as its view, and the MineView callbacks
        // above are how it reports back.
        return new MinePresenter(this);
    }

    public static String getOnlineServiceUrl() {
        return "";
    }

    public static String getContactUsUrl() {
        String contactUsUrl = "";
        return contactUsUrl;
    }

    @Override
    public void updateInboxRedDot(int count) {
        // A positive unread count shows the dot; zero or a negative count hides it.
        vInboxRedDot.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }
}
