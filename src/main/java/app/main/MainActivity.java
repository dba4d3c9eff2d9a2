/*
 * Hosts the app's five top-level tab fragments behind a bottom tab bar and places promotional
 * covers and dialogs over the discover tab. onCreate reads the launch extras (register reward,
 * start tab, email record), observes deep-link events and schedules the ad dialog to be built 300
 * ms later; initData2 then builds the fragments and selects the discover tab. Tab changes go
 * through selectTab or onTabSelected, which set currentTab and show or hide the two cover views.
 * setPopWindow, a MainView callback, handles each pop item by its style code: an ad dialog, a
 * closable cover, or a floating cover. While the user scrolls on a tab other than 0, 2 or 3,
 * dispatchTouchEvent slides the floating cover aside, and a Timer slides it back.
 */
package app.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.adapter.FragmentAdapter;
import analytics.EventTracker;
import config.ApiConfig;
import contract.MainPresenterContract;
import contract.MainView;
import app.deeplink.DeepLinkHandler;
import app.dialog.AdDialog;
import app.dialog.CustomDialog;
import app.dialog.FragmentContainerView;
import app.discover.DiscoverTabFragment;
import app.event.DiscoverExposureEvent;
import app.event.MainTabEvent;
import app.event.RewardTabEvent;
import org.greenrobot.eventbus.Subscribe;
import image.ImageLoader;
import event.LoginOutEvent;
import mine.MineFragment;
import app.model.BooleanState;
import app.rewards.RewardsFragment;
import app.splash.WelcomeActivity;
import kotlin.Unit;
import util.AppFlags;
import util.AppPrefs;
import util.DateUtils;
import app.util.DimenUtils;
import app.util.GoLauncher;
import util.ActivityJumper;
import util.ScreenUtils;
import util.ToastHelper;
import app.welcome.WelcomeBackDialog;
import app.widget.SvgaLoadView;
import app.widget2.MainTabBar;
import app.widget2.RecommendView;

import butterknife.BindView;

import com.blankj.utilcode.util.Utils;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.teltavik.comics.R;
import com.teltavik.comics.base_topStories.mvp_topStories.BaseMvpActivity;
import com.teltavik.comics.kotlin_topStories.deeplink.DeepLinkProvider;
import com.teltavik.comics.page_topStories.genres_topStories.GenresTabFragment;
import com.teltavik.comics.page_topStories.library_topStories.LibraryFragment;
import com.teltavik.comics.page_topStories.main_topStories.datasource_topStories.PopBean;
import com.teltavik.comics.page_topStories.main_topStories.mvp_topStories.MainPresenter;

import kotlin.Pair;

import org.greenrobot.eventbus.ThreadMode;

import java.net.MalformedURLException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 首页
 */
public class MainActivity extends BaseMvpActivity<MainPresenterContract> implements MainView,
        TabLayout.OnTabSelectedListener {

    /**
     * Paged container that holds the tab fragments; setupTabs sets its offscreen limit to the
     * fragment count.
     */
    @BindView(R.id.fg_container)
    FragmentContainerView fgContainer;

    /**
     * Bottom tab bar; its clicks are routed to selectTab, and onLibraryEditEvent hides it while
     * library edit mode is on.
     */
    @BindView(R.id.tl_main_tab)
    MainTabBar tlMainTab;

    /**
     * Container of the closable big cover (style code 1); it is shown only on the discover tab and
     * only while the discover-cover-closed flag is unset.
     */
    @BindView(R.id.clCloseCover)
    ConstraintLayout clCloseCover;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    /**
     * Shows style-1 covers whose URL does not contain "/svga/".
     */
    @BindView(R.id.ivCloseCover)
    AppCompatImageView ivCloseCover;
    /**
     * Shows style-1 covers whose URL contains "/svga/"; it stays GONE until onSvgaLoaded runs.
     */
    @BindView(R.id.ivCloseSVGCover)
    SvgaLoadView ivCloseSVGCover;
    @BindView(R.id.ivClose)
    AppCompatImageView ivClose;
    /**
     * Set to null by detachRecommendView, after which setRecommendViewBg no longer shows anything.
     */
    @BindView(R.id.recommend_view)
    RecommendView recommend_view;
    @BindView(R.id.frame_touch)
    RelativeLayout frame_touch;
    /**
     * Floating cover for pop items whose style code is neither 0 nor 1; it is translated sideways
     * by slideOffset while the user scrolls.
     */
    @BindView(R.id.ivSuspensionCover)
    AppCompatImageView ivSuspensionCover;
    /**
     * Last pop item handled as a floating cover; setupSuspensionCover reads its image, and
     * onSuspensionCoverClick reads its command.
     */
    public PopBean.ItemsBean popBean;
    public FragmentAdapter tabAdapter;
    public ImmersionBar immersionBar;
    // 一级页面下标
    private static final String FIRST_LEVEL_PAGE = "page_one_level_index";
    /**
     * Extra read by handleEmailRecordIntent; start(context, page, emailRecordId) writes it.
     */
    private static final String KEY_EMAIL_RECORD_ID = "key_email_record_id";

    /**
     * Register flag and bonus extras; checkRegisterIntent reads them, and they are written only by
     * start(context, isRegister, award_bonus).
     */
    private static final String IS_REGISTER = "is_register";
    private static final String AWARD_BONUS = "award_bonus";
    // 当前的tab
    // 0 书架 1发现 2福利页 3分类 4我的
    public int currentTab = 1;
    // 上一个tab
    // 0 书架 1发现 2福利页 3分类 4我的
    public int previousTab = 1;

    /**
     * Style code of the last non-zero pop item seen in setPopWindow. Items with code 0 leave it
     * unchanged, and the default of 0 makes onDiscoverTabSelected show no cover.
     */
    public int coverStyle;
    /**
     * new Handler() binds to the looper of the thread that constructs the activity, which is the
     * main thread; it carries the delayed adRunnable.
     */
    public Handler handler = new Handler();
    /* 悬浮封面滑动 */
    public float touchY;
    /**
     * Horizontal distance in pixels that the floating cover slides out; the global-layout listener
     * in setupSuspensionCover computes it.
     */
    public int slideOffset;
    /**
     * Time of the last finger lift while the cover was slid out; a new touch within 1500 ms of it
     * cancels the slide-back.
     */
    public long lastTouchTime;
    /**
     * False while the floating cover is slid out, so repeated move events do not restart the
     * slide-out animation.
     */
    public boolean canSlide = true;
    /**
     * Schedules SlideTask to slide the cover back in. A cancelled java.util.Timer cannot schedule
     * again, so a fresh one is created on each finger lift.
     */
    public Timer hideTimer;
    /**
     * Built by showHomeAdDialog through adRunnable; showAdDialog fills it with an item and shows
     * it.
     */
    public AdDialog adDialog;
    /**
     * Built only on the first showRegisterDialog call and reused after that.
     */
    public CustomDialog registerDialog;
    public CustomDialog notifyDialog;

    /**
     * 跳转主页
     */
    public static void start(Context context, boolean isRegister, int award_bonus) {
        // The flag and bonus go into the bundle under IS_REGISTER and AWARD_BONUS, where
        // checkRegisterIntent looks for them.
        Bundle bundle = new Bundle();
        bundle.putBoolean(IS_REGISTER, isRegister);
        bundle.putInt(AWARD_BONUS, award_bonus);
        ActivityJumper.startActivityWithBundle(context, MainActivity.class, bundle);
    }

    /**
     * 跳转主页
     */
    public static void start(Context context, int page) {
        Bundle bundle = new Bundle();
        // The page index is stored as text; onCreate and onNewIntent parse it back with
        // Integer.parseInt.
        bundle.putString(FIRST_LEVEL_PAGE, String.valueOf(page));
        ActivityJumper.startActivityWithBundle(context, MainActivity.class, bundle);
    }

    /**
     * 跳转主页
     */
    public static void start(Context context, int page, String emailRecordId) {
        // Carries a start tab and an email record id; handleEmailRecordIntent passes the id to the
        // presenter on both first launch and re-delivery.
        Bundle bundle = new Bundle();
        bundle.putString(FIRST_LEVEL_PAGE, String.valueOf(page));
        bundle.putString(KEY_EMAIL_RECORD_ID, emailRecordId);
        ActivityJumper.startActivityWithBundle(context, MainActivity.class, bundle);
    }

    /**
     * setupTabs replaces this list with a fixed-size Arrays.asList list whose order gives the tab
     * indices 0–4.
     */
    public List<Fragment> fragments = new ArrayList<>();

    @Override
    public void initView2() {
        setContentView(R.layout.jalvarel_activity_main);
    }

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    public boolean isSupportEventBus() {
        return true;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置关闭图标（通过框架加载资源到view）
        ImageLoader.loadResource(ivClose, "jalvarel_ic_main_close");
        checkRegisterIntent();
        // A first start with a page (start(context, page)) opens that tab, as onNewIntent does.
        String page = getIntent().getStringExtra(FIRST_LEVEL_PAGE);
        // A value written by start() comes from an int, so it parses back; any other non-numeric
        // value here would throw NumberFormatException.
        if (!TextUtils.isEmpty(page)) tlMainTab.selectTab(Integer.parseInt(page));
        // Registered before the ad runnable is posted, so a pending deep link is routed while the
        // activity's lifecycle allows the observer to receive it.
        registerDeepLinkObserver();
        // The ad dialog is built 300 ms later through adRunnable; onDestroy removes this callback
        // so it cannot run after the activity is gone.
        handler.postDelayed(adRunnable, 300L);
        mPresenter.loadWelcomeReward();
        // Handles the email record on first launch; onNewIntent covers later deliveries to the
        // same instance.
        handleEmailRecordIntent(getIntent());
    }

    /**
     * Appends a hash route with hideNav=1 to BASE_WEB_URL. The two view parameters exist only to
     * fit the dialog click-listener signature.
     */
    private void openWelfarePage(View view, View view1) {
        // 跳转到web页面 福利页
        ActivityJumper.openWebPage(MainActivity.this, ApiConfig.BASE_WEB_URL + "#/welfarePage?hideNav=1");
    }

    /**
     * The reward is formatted into the title text. Because the dialog is built only once, later
     * calls show the text from the first call, whatever reward they pass.
     */
    public void showRegisterDialog(int reward) {
        // 注册奖励领取弹窗
        if (registerDialog == null) {
            registerDialog = new CustomDialog.CustomDialogBuilder(MainActivity.this, R.style.translate_no_tittle_dialog)
                    .setLayoutResId(R.layout.jalvarel_dialog_coin_award)
                    .setText(R.id.tv_title, getResources().getString(R.string.jalvarel_congratulations_on_getting_n_bonus, reward))
                    .setText(R.id.tv_left, getResources().getString(R.string.jalvarel_ok))
                    .setText(R.id.tv_understand, getResources().getString(R.string.jalvarel_check))
                    .setOnClickListener(R.id.tv_left, (view, view1) ->
                    {
                        // onNoopClick has an empty body, so this button runs no action of its own.
                        onNoopClick(view, view1);
                    })
                    .setOnClickListener(R.id.tv_understand, (view, view1) ->
                    {
                        // 跳转到web页面 福利页
                        openWelfarePage(view, view1);
                    })
                    .setWidth(305)
                    .setHeight(0)
                    .create();
        }
        ToastHelper.showDialogSafely(registerDialog);
    }

    private void openDeepLink(Pair<String, Boolean> deepLink) {
        new StringBuilder().append("openDeepLink: ").append(deepLink);
        if (deepLink == null || TextUtils.isEmpty(deepLink.component1())) return;
        // route to deepLink activity
        DeepLinkHandler.handleScheme(MainActivity.this, deepLink.component1(), deepLink.component2());
        // clear deepLink cache in provider
        DeepLinkProvider.instance.getLinkEvents().setValue(null);
    }

    public final void registerDeepLinkObserver() {
        try {
            // The observer is bound to this activity's lifecycle, so links are delivered only
            // while the activity is at least started. Any exception thrown during registration is
            // caught and ignored.
            DeepLinkProvider.instance.getLinkEvents().observe(MainActivity.this, deepLink -> {
                openDeepLink(deepLink);
            });
        } catch (Exception e) {
        }
    }

    public final void checkRegisterIntent() {
        Intent intent = getIntent();
        boolean isRegister = intent.getBooleanExtra(IS_REGISTER, false);
        int reward = intent.getIntExtra(AWARD_BONUS, 0);
        // Both conditions are required: a register launch with a bonus of 0 shows no dialog.
        if (isRegister && reward > 0) showRegisterDialog(reward);
    }

    public final void showHomeAdDialog() {
        // Creates a new dialog on each call; when the dialog invokes its listener, the
        // continue-reading recommendation may be shown.
        adDialog = new AdDialog(this);
        adDialog.setListener(() -> {
            setRecommendViewBg();
        });

    }

    /**
     * A single bound instance, because Handler.removeCallbacks matches by identity, and onDestroy
     * must remove the same object that onCreate posted.
     */
    public Runnable adRunnable = this::showHomeAdDialog;

    @SuppressLint("ClickableViewAccessibility")
    public void detachRecommendView() {
        try {
            // Hides the view and drops both references; any exception, for example from a view
            // that is already null, is caught and ignored.
            recommend_view.hide();

            frame_touch.setOnTouchListener(null);
            frame_touch.setVisibility(View.GONE);
            frame_touch = null;
            recommend_view = null;
        } catch (Exception e) {
        }
    }

    /**
     * 处理滑动
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            // Tabs 0, 2 and 3 never show the floating cover, so any pending slide-back is
            // cancelled and the event passes through unchanged.
            if (currentTab == 0 || currentTab == 2 || currentTab == 3) {
                if (hideTimer != null) {
                    hideTimer.cancel();
                }
                return super.dispatchTouchEvent(ev);
            } else {
                switch (ev.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        long recentTouchTime = System.currentTimeMillis();
                        // Example: a lift at t=0 schedules the slide-back for t=500 ms; a new
                        // touch at t=300 ms cancels it, so the cover stays out during continued
                        // scrolling.
                        if (recentTouchTime - lastTouchTime < 1500) {
                            if (hideTimer != null) {
                                hideTimer.cancel();
                            }
                        }
                        touchY = ev.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // touchY is reset on every move, so the 10 px threshold applies to the
                        // change between two events, not to the total drag.
                        if (Math.abs(touchY - ev.getY()) > 10 && canSlide) {
                            animateSuspensionOut(slideOffset);
                        }
                        touchY = ev.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        // Only when the cover is slid out, the slide-back is scheduled 500 ms
                        // after the lift, replacing any earlier schedule.
                        if (!canSlide) {
                            lastTouchTime = System.currentTimeMillis();
                            if (hideTimer != null) {
                                hideTimer.cancel();
                            }
                            hideTimer = new Timer();
                            SlideTask hideTask = new SlideTask();
                            hideTimer.schedule(hideTask, 500);
                        }
                        break;
                    default:
                        break;
                }
                return super.dispatchTouchEvent(ev);
            }
        } catch (Exception e) {
            // Whatever fails above, the event is still passed to the normal dispatch.
            return super.dispatchTouchEvent(ev);
        }
    }

    @Override
    public void initData2() {
        immersionBar = ImmersionBar.with(this);
        // Dark status-bar icons for a light status-bar background.
        immersionBar
                .statusBarDarkFont(true)
                .init();
        // 初始化指示器
        setupTabs();
    }

    /**
     * Runs on the Timer's background thread, so it posts the view animation to the UI thread
     * through runOnUiThread.
     */
    public class SlideTask extends TimerTask {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    animateSuspensionIn(slideOffset);
                }
            });
        }
    }

    public final void setupTabs() {
        // 初始化 viewPager
        fragments = Arrays.asList(new LibraryFragment(), new DiscoverTabFragment(), new RewardsFragment(), new GenresTabFragment(), new MineFragment());
        tabAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
        fgContainer.setAdapter(tabAdapter);
        fgContainer.setOffscreenPageLimit(fragments.size());
        tlMainTab.setOnTabClickListener(index -> {
            selectTab(index);
        });
        // Matches the initial currentTab value of 1.
        tlMainTab.selectDiscoverTab();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainTabEvent(MainTabEvent event) {
        if (tabAdapter != null) {
            int index = event.index;
            // Index 3 is the genres fragment, so the event's tagId is passed on to select a
            // sub-tab before the page is switched.
            if (index == 3) {
                GenresTabFragment fragment = (GenresTabFragment) tabAdapter.getItem(index);
                fragment.selectTab(event.tagId);
            }
        }
        // The page is switched even when tabAdapter is still null.
        fgContainer.setCurrentItem(event.index);
        tlMainTab.selectTab(event.index);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle extras = intent.getExtras();
        // An intent without extras returns before every step below, including email record
        // handling.
        if (extras == null) {
            return;
        }

        // 通知跳转链接
        String data_url = intent.getStringExtra("key_data_url");
        // The literal text "null" is treated as missing. A valid URL goes into DeepLinkProvider,
        // whose observer from registerDeepLinkObserver calls openDeepLink.
        if (!TextUtils.isEmpty(data_url) && !data_url.equals("null")) {
            DeepLinkProvider.instance.setLinkUrl(data_url, true);
        } else {
            // 一级页面跳转
            String page = intent.getStringExtra(FIRST_LEVEL_PAGE);
            // Tab switching happens only when the intent has no data URL.
            if (!TextUtils.isEmpty(page)) {
                fgContainer.setCurrentItem(Integer.parseInt(page));
                tlMainTab.selectTab(Integer.parseInt(page));
            }
        }
        handleEmailRecordIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the account on every resume; mPresenter is checked for null first.
        if (mPresenter != null) mPresenter.loadAccount();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches outside the window are consumed here instead of being passed to the default
        // handling.
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            return true;
        } else {
            return super.onTouchEvent(event);
        }
    }

    @Override
    public void onDestroy() {
        if (handler != null) {
            // Removed before super.onDestroy so the delayed ad runnable cannot build a dialog for
            // a destroyed activity.
            handler.removeCallbacks(adRunnable);
        }
        super.onDestroy();
        if (adDialog != null && adDialog.isShowing()) {
            adDialog.dismiss();
            adDialog = null;
        }
        // exiting is set only in onBackPressed, after a confirmed double back press.
        if (exiting) System.exit(0);
    }

    public long lastBackPressTime;

    /**
     * Example: a press at t=10000 shows the toast and records the time; a press at t=11500 is
     * within 2000 ms, so it returns true; a press at t=12500 instead shows the toast again and
     * resets the baseline. A stored value of 0 means no earlier press.
     */
    public boolean isExitApp() {
        boolean isTwiceClick = false;
        long timeNow = System.currentTimeMillis();
        if (lastBackPressTime != 0 && timeNow - lastBackPressTime <= 2000L) {
            isTwiceClick = true;
        } else {
            ToastHelper.showToastRes(R.string.jalvarel_click_again_to_exit_app);
            lastBackPressTime = timeNow;
        }
        return isTwiceClick;
    }

    public boolean isFragmentInterceptBackPressed() {
        // The edit flag is cleared before the library fragment is asked, so it is cleared even
        // when the fragment does not consume the press.
        if (AppFlags.isLibraryEditMode()) {
            AppFlags.setLibraryEditMode(false);
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            for (Fragment fragment : fragments) {
                if (fragment instanceof LibraryFragment) {
                    boolean intercept = ((LibraryFragment) fragment).onBackPressed();
                    if (intercept) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public boolean exiting;

    @Override
    public void onBackPressed() {
        // On the rewards tab, the page's WebView history is used up before any exit handling.
        if (currentTab == 2) {
            Fragment fragment = tabAdapter.getItem(2);
            if (fragment != null && fragment instanceof RewardsFragment) {
                WebView webView = ((RewardsFragment) fragment).getWebView();
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                    return;
                }
            }
        }
        if (isFragmentInterceptBackPressed()) return;
        boolean isExit = isExitApp();
        if (isExit) {
            exiting = true;
            // The process is ended directly after the second press inside the 2-second window.
            System.exit(0);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    /**
     * TabLayout callback. It dispatches like selectTab but leaves previousTab unchanged, and any
     * position other than 0–3 is handled as the mine tab.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        fgContainer.setCurrentItem(position);
        currentTab = position;
        if (position == 0) {
            onLibraryTabSelected();
        } else if (position == 1) {
            onDiscoverTabSelected();
        } else if (position == 2) {
            onRewardsTabSelected();
        } else if (position == 3) {
            onGenresTabSelected();
        } else {
            onMeTabSelected();
        }
    }

    public final void prepareTab() {
    }

    public final void prepareRewardsTab() {

    }

    /**
     * Leaving the discover tab hides both covers and drops the slide-back timer so that it cannot
     * animate a hidden view.
     */
    public final void onLibraryTabSelected() {
        // "书架" tab 的埋点
        prepareTab();
        EventTracker.reportEvent("library_click", "library_tabbar_click");
        // bubble anim stop
        ivSuspensionCover.clearAnimation();
        if (hideTimer != null) {
            hideTimer.cancel();
            hideTimer = null;
        }
        if (ivSuspensionCover != null) {
            ivSuspensionCover.invalidate();
            ivSuspensionCover.setVisibility(View.GONE);
        }
        clCloseCover.setVisibility(View.GONE);
    }

    public final void onDiscoverTabSelected() {
        // "发现" tab 的埋点
        prepareTab();
        // Shows the closable cover again only for style 1 that the user has not closed.
        EventTracker.reportEvent("discover_click", "discover_tabbar_click");
        // self -> close cover
        if (coverStyle == 1 && !AppFlags.getInstance().isDiscoverCoverClosed()) clCloseCover.setVisibility(View.VISIBLE);
        // self -> suspension cover
        if (coverStyle == 2) {
            if (ivSuspensionCover != null) {
                ivSuspensionCover.clearAnimation();
                ivSuspensionCover.invalidate();
                ivSuspensionCover.setVisibility(View.VISIBLE);
            }
            setupSuspensionCover();
        }
    }

    public final void onRewardsTabSelected() {
        // "福利" tab 的埋点
        prepareRewardsTab();
        EventTracker.reportEvent("me_click", "rewards_tabbar_click");
        // bubble anim stop
        ivSuspensionCover.clearAnimation();
        if (hideTimer != null) {
            hideTimer.cancel();
            hideTimer = null;
        }
        if (ivSuspensionCover != null) {
            ivSuspensionCover.invalidate();
            ivSuspensionCover.setVisibility(View.GONE);
        }
        clCloseCover.setVisibility(View.GONE);
    }

    public final void onGenresTabSelected() {
        // "genres" tab 的埋点
        prepareTab();
        EventTracker.reportEvent("genres_click", "genres_tabbar_click");
        // bubble anim stop
        ivSuspensionCover.clearAnimation();
        if (hideTimer != null) {
            hideTimer.cancel();
            hideTimer = null;
        }
        if (ivSuspensionCover != null) {
            ivSuspensionCover.invalidate();
            ivSuspensionCover.setVisibility(View.GONE);
        }
        clCloseCover.setVisibility(View.GONE);
    }

    public final void onMeTabSelected() {
        // "我的" tab 的埋点
        prepareTab();
        EventTracker.reportEvent("me_click", "me_tabbar_click");
        // bubble anim stop
        ivSuspensionCover.clearAnimation();
        if (hideTimer != null) {
            hideTimer.cancel();
            hideTimer = null;
        }
        if (ivSuspensionCover != null) {
            ivSuspensionCover.invalidate();
            ivSuspensionCover.setVisibility(View.GONE);
        }
        clCloseCover.setVisibility(View.GONE);
    }

    @Override
    public void setPopWindow(List<PopBean.ItemsBean> popBeanList) throws MalformedURLException, NoSuchAlgorithmException {
        // Each item is handled by its style code: 0 goes through showAdDialog, 1 becomes the
        // closable cover, and any other code becomes the floating cover. Later items overwrite
        // coverStyle and popBean. A null or empty list goes straight to the recommendation.
        if (popBeanList != null && popBeanList.size() > 0) {
            // 遍历处理
            for (PopBean.ItemsBean bean : popBeanList) {
                if (bean.getStyleCode() == 0) {
                    showAdDialog(bean);
                } else {
                    if (bean.getStyleCode() == 1) {
                        coverStyle = bean.getStyleCode();
                        setupPopCover(bean);
                        // Made visible now only on the discover tab; otherwise
                        // onDiscoverTabSelected shows it when that tab is next selected.
                        if (currentTab == 1 && !AppFlags.getInstance().isDiscoverCoverClosed()) {
                            clCloseCover.setVisibility(View.VISIBLE);
                            ivSuspensionCover.setVisibility(View.GONE);
                        }
                    } else {
                        coverStyle = bean.getStyleCode();
                        popBean = bean;
                        // Off the discover tab, popBean is stored without loading its image;
                        // onDiscoverTabSelected performs the setup later.
                        if (currentTab == 1) {
                            ivSuspensionCover.setVisibility(View.VISIBLE);
                            clCloseCover.setVisibility(View.GONE);
                            setupSuspensionCover();
                        }
                    }
                }
            }
        } else {
            setRecommendViewBg();
        }
    }

    public final void showAdDialog(PopBean.ItemsBean bean) {
        // 显示广告弹框
        if (AppPrefs.getCacheBoolean(Utils.getApp(), "is_first_big_cover_started", false)) {
            AppPrefs.putUserValue("is_first_big_cover_started", false);
        } else {
            boolean isFirstFlag = AppPrefs.getCacheBoolean(Utils.getApp(), "dialog_home_adv_bgi_view", true);
            // The first display ever depends only on the ad-dialog-closed flag. It records the
            // time and clears the first-time flag, so later calls go through the once-per-day
            // branch.
            if (isFirstFlag) {
                if (!AppFlags.getInstance().isAdDialogClosed()) {
                    AppPrefs.putUserValue("dialog_home_adv_bgi_view_time", System.currentTimeMillis());
                    AppPrefs.putUserValue("dialog_home_adv_bgi_view", false);
                    adDialog.setItem(bean);
                    adDialog.show();
                    return;
                }
            } else {
                // 距离上一次弹窗不是同一天才再次显示
                long compareTime = AppPrefs.getLongValue("dialog_home_adv_bgi_view_time", System.currentTimeMillis());
                if (!DateUtils.isSameDay(System.currentTimeMillis(), compareTime)) {
                    if (!AppFlags.getInstance().isAdDialogClosed()) {
                        AppPrefs.putUserValue("dialog_home_adv_bgi_view_time", System.currentTimeMillis());
                        AppPrefs.putUserValue("dialog_home_adv_bgi_view", false);
                        adDialog.setItem(bean);
                        adDialog.show();
                        return;
                    }
                }
            }
        }
        // 未显示广告弹框时显示发现页推荐
        setRecommendViewBg();
    }

    public final void setupSuspensionCover() {
        boolean isDiscover = currentTab == 1;
        // The image loads only on the discover tab and only when a floating item exists.
        if (isDiscover && popBean != null)
            ImageLoader.loadUrl(ivSuspensionCover, popBean.getCover());
        ivSuspensionCover.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Example: a screen 1080 px wide, right edge at 1040 and width 200 give 40 + 120 =
                // 160, which moves the cover until only 2/5 of its width stays on screen. The
                // listener removes itself, so the offset is computed once per setup.
                slideOffset = ScreenUtils.getScreenWidth(MainActivity.this) - ivSuspensionCover.getRight() +
                        ivSuspensionCover.getWidth() * 3 / 5;
                ivSuspensionCover.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        ivSuspensionCover.setOnClickListener(this::onSuspensionCoverClick);
    }

    public final void setupPopCover(PopBean.ItemsBean bean) throws MalformedURLException, NoSuchAlgorithmException {
        ivCloseSVGCover.setVisibility(View.GONE);
        // The URL decides which view is used: the animated view for "/svga/" URLs, the image view
        // otherwise.
        boolean isSvga = bean.getCover().contains("/svga/");
        if (isSvga) {
            ivCloseCover.setVisibility(View.GONE);
            ivCloseSVGCover.loadFromUrl(bean.getCover(), this::onSvgaLoaded);
            ivCloseSVGCover.setOnClickListener(v -> onSvgaCoverClick(bean, v));
        } else {
            ivCloseCover.setVisibility(View.VISIBLE);
            ImageLoader.loadUrlWithPlaceholder(ivCloseCover, bean.getCover(), "jalvarel_bg_main_popu_default");
            ivCloseCover.setOnClickListener(v -> onPopCoverClick(bean, v));
        }
        // Sets the closed flag that onDiscoverTabSelected and setPopWindow check before showing
        // this cover again.
        ivClose.setOnClickListener(this::onCloseCoverClick);
    }

    private Unit onSvgaLoaded() {
        ivCloseSVGCover.setVisibility(View.VISIBLE);
        // The callback type requires a Unit, so null is returned.
        return null;
    }

    private void selectTab(int index) {
        currentTab = index;
        fgContainer.setCurrentItem(index);
        switch (currentTab) {
            case 0:
                onLibraryTabSelected();
                break;
            case 1:
                onDiscoverTabSelected();
                break;
            case 2:
                onRewardsTabSelected();
                break;
            case 3:
                onGenresTabSelected();
                break;
            case 4:
                onMeTabSelected();
                break;
        }
        // previousTab always ends equal to currentTab here.
        previousTab = currentTab;
    }

    // 大封面关闭
    private void onCloseCoverClick(View view) {
        // Hides the cover and records that it was closed, so it is not shown again when the
        // discover tab is selected.
        AppFlags.getInstance().setDiscoverCoverClosed(true);
        clCloseCover.setVisibility(View.GONE);
    }

    // 悬浮封面点击
    private void onSuspensionCoverClick(View view) {
        if (popBean != null) {
            // When the command needs a login, the login prompt is shown and the deep link is not
            // opened.
            if (ActivityJumper.showForceLoginIfNeeded(this, popBean.getCmd())) {
                return;
            }
            DeepLinkHandler.openDeepLink(this, popBean.getCmd());
        }
    }

    // 弹窗封面点击
    private void onPopCoverClick(PopBean.ItemsBean popBean, View view) {
        if (popBean != null) {
            if (ActivityJumper.showForceLoginIfNeeded(this, popBean.getCmd())) {
                return;
            }
            DeepLinkHandler.openDeepLink(this, popBean.getCmd());
        }
    }

    private void onSvgaCoverClick(PopBean.ItemsBean popBean, View view) {
        if (popBean != null) {
            if (ActivityJumper.showForceLoginIfNeeded(this, popBean.getCmd())) {
                return;
            }
            DeepLinkHandler.openDeepLink(this, popBean.getCmd());
        }
    }

    public static void onNoopClick(View view, View view1) {

    }

    public final void showNotifyDialog() {
        // Built anew on each call, unlike registerDialog.
        notifyDialog = new CustomDialog.CustomDialogBuilder(MainActivity.this, R.style.translate_no_tittle_dialog)
                .setLayoutResId(R.layout.jalvarel_dialog_custom_common_style_dialog)
                .setText(R.id.tv_title, getString(R.string.jalvarel_txt_msg_send))
                .setText(R.id.tv_content, getString(R.string.jalvarel_txt_msg_notify))
                .setText(R.id.tv_left, getString(R.string.jalvarel_txt_msg_no))
                .setText(R.id.tv_understand, getString(R.string.jalvarel_txt_msg_yes))
                .setOnClickListener(R.id.tv_left, (view, view1) ->
                {
                    onDismissNotifyClick(view, view1);
                })
                .setOnClickListener(R.id.tv_understand, (view, view1) ->
                {
                    onAllowNotifyClick(view, view1);
                })
                .setWidth(300)
                .setHeight(0)
                .create();
        ToastHelper.showDialogSafely(notifyDialog);
    }

    private void onDismissNotifyClick(View view, View view1) {
        // Both buttons clear "is_open_msg_dialog", so checkNotifySetting does not prompt again;
        // only the allow button also opens the system notification settings.
        AppPrefs.putCacheValue(MainActivity.this,
                "is_open_msg_dialog", false);
    }

    private void onAllowNotifyClick(View view, View view1) {
        AppPrefs.putCacheValue(MainActivity.this,
                "is_open_msg_dialog", false);
        GoLauncher.openNotificationSettings(MainActivity.this, getApplicationInfo());
    }

    /**
     * 提示开启系统通知
     */
    public void checkNotifySetting(boolean dialogNow) {
        // Prompts only when dialogNow is false and the preference is still unset, which counts as
        // true.
        boolean showDialog = AppPrefs.getCacheBoolean(MainActivity.this,
                "is_open_msg_dialog", true);
        if (!dialogNow && showDialog) {
            showNotifyDialog();
        }
    }

    /**
     * Slides the cover right by slideOffset over 300 ms while fading it to half opacity. fillAfter
     * keeps the end state, but a view animation moves only the drawing, not the view's layout
     * bounds.
     */
    public final void animateSuspensionOut(int slideOffset) {
        canSlide = false;
        TranslateAnimation translateOut = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE,
                slideOffset, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
        translateOut.setDuration(600 / 2);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1F, 0.5F);
        alphaAnimation.setDuration(600 / 2);
        AnimationSet svAs = new AnimationSet(true);
        svAs.setFillAfter(true);
        svAs.addAnimation(translateOut);
        svAs.addAnimation(alphaAnimation);
        if (ivSuspensionCover != null)
            ivSuspensionCover.startAnimation(svAs);
    }

    /**
     * Reverse of animateSuspensionOut; it sets canSlide back to true so that the next scroll can
     * slide the cover out again.
     */
    public final void animateSuspensionIn(int slideOffset) {
        canSlide = true;
        TranslateAnimation translateIn = new TranslateAnimation(
                Animation.ABSOLUTE, slideOffset, Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0
        );
        translateIn.setDuration(600 / 2);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.5F, 1F);
        alphaAnimation.setDuration(600 / 2);
        AnimationSet endAs = new AnimationSet(true);
        endAs.setFillAfter(true);
        endAs.addAnimation(translateIn);
        endAs.addAnimation(alphaAnimation);
        if (ivSuspensionCover != null)
            ivSuspensionCover.startAnimation(endAs);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onLibraryEditEvent(BooleanState state) {
        // As a sticky subscriber, this receives the last posted state as soon as it is registered.
        // Edit mode hides the tab bar and removes the content's bottom margin; leaving edit mode
        // restores a 49 dp margin.
        if (tlMainTab != null) tlMainTab.setVisibility(state.enabled ? View.GONE : View.VISIBLE);
        if (rlContent != null) {
            if (state.enabled) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) rlContent.getLayoutParams();
                marginLayoutParams.bottomMargin = 0;
                rlContent.setLayoutParams(marginLayoutParams);
            } else {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) rlContent.getLayoutParams();
                marginLayoutParams.bottomMargin = DimenUtils.dpToPx(this, 49);
                rlContent.setLayoutParams(marginLayoutParams);
            }
        }
    }


    // 处理邮件记录参数
    public final void handleEmailRecordIntent(Intent intent) {
        // 检查是否有email_record_id参数
        if (intent == null) {
            return;
        }

        // 获取email_record_id，不设置默认值
        String emailRecordId = intent.getStringExtra(KEY_EMAIL_RECORD_ID);
        if (TextUtils.isEmpty(emailRecordId)) {
            return;
        }

        // A missing user id is sent as "-1".
        int userId = AppPrefs.getCacheInt(Utils.getApp(), "user_id", -1);
        mPresenter.recallEmail(String.valueOf(userId), emailRecordId);
    }

    @Override
    public void onLoginOutEvent(LoginOutEvent event) {
        super.onLoginOutEvent(event);
        // After the base handling, it reopens WelcomeActivity with 1 and shows a token-invalid
        // toast.
        WelcomeActivity.start(this, 1);
        ToastHelper.showToastRes(R.string.jalvarel_token_is_invalid);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainTabSelectRewardTabEvent(RewardTabEvent event) {
        // Goes through the tab bar, like the tab restore in onCreate.
        tlMainTab.selectTab(2);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showMainHomeAdEvent(DiscoverExposureEvent event) {
        // Each discover exposure event reloads the pop items, which come back through
        // setPopWindow.
        mPresenter.loadPopWindow();
    }

    @Override
    public void showWelcomeBack(int bonus) {
        // Builds a new dialog for each bonus it shows.
        new WelcomeBackDialog(this).showReward(bonus);
    }

    public void setRecommendViewBg() {
        // 显示首页推荐弹窗
        if (recommend_view != null && AppPrefs.isFirstShowContinueReading()) {
            recommend_view.show();
        }
        AppPrefs.markFirstShowContinueReading();
    }

}
