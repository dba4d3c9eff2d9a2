/*
 * Shows the rewards web page in a WebView and links it to native actions. initView configures the
 * WebView and its two clients and registers the fragment on EventBus. onFragmentResume loads the
 * page in full on the first resume, or after a load that hit an error; otherwise it only asks the
 * page to refresh through javascript:getData(). The WebViewClient records per load whether an
 * error occurred, and onPageFinished copies that into initSuccess and reports show success or
 * failure. Actions posted as PageEvent objects are dispatched by name to system settings, deep
 * links, the store, profile checks or forced-login handling, and answers go back to the page as
 * javascript: URLs.
 */
package app.rewards;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import app.dialog.EmptyErrorView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.GsonUtils;
import com.teltavik.comics.R;
import com.teltavik.comics.base_topStories.mvp_topStories.BaseMvpFragment;
import com.teltavik.comics.base_topStories.network_topStories.response_topStories.HttpResponse;
import com.teltavik.comics.page_topStories.h5_topStories.mvp_topStories.H5Presenter;
import com.teltavik.comics.page_topStories.mine_topStories.bean_topStories.ProfileBean;

import java.util.HashMap;
import java.util.Map;

import app.splash.WelcomeActivity;

import org.greenrobot.eventbus.ThreadMode;

import mine.ProfileActivity;

import app.main.MainActivity;

import analytics.EventTracker;

import analytics.JalvaRelConfig;

import util.ToastHelper;
import app.common.AutoDisposeHelper;

import util.AppPrefs;
import util.NetworkUtils2;
import util.ActivityJumper;
import util.NotificationHelper;
import app.util.GoLauncher;

import app.event.PageEvent;

import h5.H5View;

import tabevent.RewardsChangeActiveTabEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

import app.http.ApiServiceHolder;

import scheduler.MainScheduler;

import background.IoScheduler;

import mvp.ViewHelper;

import app.deeplink.DeepLinkHandler;

import config.ApiConfig;

import login.ForceLoginEvent;

import app.alert.CommonDialog;

public class RewardsFragment extends BaseMvpFragment<H5Presenter> implements H5View {


    @BindView(R.id.wvView)
    WebView mWvView;
    @BindView(R.id.progressBar)
    ProgressBar loadingBar;
    @BindView(R.id.empty_error_view)
    EmptyErrorView emptyErrorView;

    /**
     * Copied from loadSuccess when a visible page finishes loading. While it is false, each resume
     * reloads the whole page instead of calling getData().
     */
    public boolean initSuccess = false;
    /**
     * Starts true. It is reset to true at every visible page start and cleared by HTTP or SSL
     * errors, so onPageFinished can tell whether that load failed.
     */
    public boolean loadSuccess = true;

    /**
     * These hold the last PageEvent's action, data and callback. callbackName is the page function
     * that checkForcedLogin answers.
     */
    public String eventName;
    public String eventValue;
    public String callbackName;
    /**
     * Built on first use and reused for every later prompt.
     */
    public CommonDialog verifyDialog;

    // true = 已跳转到外部商店评分，恢复时上报
    public boolean returnedFromStore = false;

    /**
     * Optional page that replaces the default welfare URL. The hosting activity sets it before the
     * fragment is added.
     */
    public String url = "";

    @Override
    public int getLayoutId() {
        return R.layout.jalvarel_fragment_rewards;
    }

    @Override
    public EmptyErrorView getErrorView() {
        return emptyErrorView;
    }

    /**
     * The WebView settings and clients must be in place before onFragmentResume issues the first
     * loadUrl. Otherwise loadSuccess and initSuccess would never be updated.
     */
    @Override
    public void initView(View view) {
        com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(requireActivity());
        setupWebView();
        setupWebClients();
        registerEventBus();
    }

    /**
     * Removes the soft-input listener that setupWebView registered, before the views are torn
     * down.
     */
    @Override
    public void onDestroyView() {
        KeyboardUtils.unregisterSoftInputChangedListener(requireActivity().getWindow());
        super.onDestroyView();
    }

    /**
     * Enables JavaScript, DOM storage, popup windows and autoplay without a gesture. It serves
     * cached content before the network and fixes text zoom at 100 percent so the page layout
     * stays constant. It allows mixed content in compatibility mode and forwards keyboard height
     * changes to evaluateKeyboardHide.
     */
    @SuppressLint({"SetJavaScriptEnabled", "ResourceAsColor"})
    public final void setupWebView() {
        WebSettings settings = mWvView.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setJavaScriptEnabled(true);
        settings.setSupportMultipleWindows(true);
        settings.setUseWideViewPort(true);

        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setBlockNetworkImage(false);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setTextZoom(100);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        KeyboardUtils.registerSoftInputChangedListener(requireActivity(), this::evaluateKeyboardHide);
    }

    public final void setupWebClients() {
        mWvView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Callbacks that arrive while the fragment is hidden are ignored, so loadSuccess
                // and the flags only follow the visible page.
                if (!isPageStartEnabled(RewardsFragment.this)) {
                    return;
                }
                // 每次页面开始加载时重置加载状态
                setLoadSuccess(RewardsFragment.this, true);
                // 使用工具类更新Flag
                JalvaRelConfig.updateWelfareFlag(url);
                JalvaRelConfig.updateLotteryFlag(url);
                JalvaRelConfig.updateInviteFlag(url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (!isPageFinishEnabled(RewardsFragment.this)) {
                    return;
                }
                new StringBuilder().append("onPageFinished loadSuccess = ").append(isLoadSuccess(RewardsFragment.this));
                // For example, if an HTTP error arrives during this load, loadSuccess is false
                // here. initSuccess becomes false and the next resume calls loadWelcomePage
                // instead of getData().
                if (isLoadSuccess(RewardsFragment.this)) {
                    initSuccess = true;
                } else {
                    initSuccess = false;
                }
                // 使用工具类检查Flag并上报
                if (JalvaRelConfig.isWelfareEnabled()) {
                    EventTracker.reportEarnBonusShow("success");
                }
                if (JalvaRelConfig.isLotteryEnabled()) {
                    EventTracker.reportLuckyDrawShow("success");
                }
                if (JalvaRelConfig.isInviteEnabled()) {
                    EventTracker.reportInviteLoadingShow("success");
                }
                // A load can finish while the device is offline; in that case the empty state is
                // shown, and its retry button calls loadWelcomePage.
                if (!NetworkUtils2.isNetworkConnected()) {
                    showEmptyState();
                } else {
                    hideEmptyErrorView();
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only the visible fragment reports the failure. It sends a failure to all three
                // trackers and clears all three flags, so the following onPageFinished reports no
                // success for them.
                if (!isErrorHandlingEnabled(RewardsFragment.this)) {
                    return;
                }
                EventTracker.reportEarnBonusShow("fail");
                EventTracker.reportLuckyDrawShow("failed");
                EventTracker.reportInviteLoadingShow("failed");

                JalvaRelConfig.setWelfareFlag(false);
                JalvaRelConfig.setLotteryFlag(false);
                JalvaRelConfig.setInviteFlag(false);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                // This check does not depend on visibility. Any HTTP error status during the load
                // marks it failed, so initSuccess will be false when the page finishes.
                setLoadSuccess(RewardsFragment.this, false);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
                try {
                    String originalUrl = mWvView.getOriginalUrl();
                } catch (Exception e) {
                }
            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                new StringBuilder().append("onReceivedSslError: ").append(handler.toString()).append(" ")
                        .append(error.toString());
                // The load is marked failed and the request is cancelled, so content with a
                // certificate error is not shown.
                setLoadSuccess(RewardsFragment.this, false);
                try {
                    handler.cancel();
                } catch (Exception e) {
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Without an attached context no deep link can be opened, so returning true keeps
                // the WebView from navigating.
                if (getContext() == null) {
                    return true;
                }
                String url = request.getUrl().toString();
                new StringBuilder().append("shouldOverrideUrlLoading: ").append(url);
                // URLs that DeepLinkHandler opens natively are kept out of the WebView by
                // returning true; every other URL loads in the WebView as usual.
                if (DeepLinkHandler.openDeepLink(
                        requireContext(), url)) {
                    if (TextUtils.isEmpty(requireActivity().getIntent().getStringExtra("title"))) {
                    }
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, request);
                }
            }
        });

        mWvView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Returns early once view binding has cleared loadingBar after the view is
                // destroyed.
                if (loadingBar == null) {
                    return;
                }
                // At 100 percent the bar hides and the WebView becomes visible 100 ms later. Below
                // 100 the WebView stays invisible, so the user never sees a half-rendered page
                // behind the bar.
                if (newProgress == 100) {
                    loadingBar.setVisibility(View.GONE);

                    mWvView.postDelayed(() -> showWebView(), 100);
                } else {
                    loadingBar.setVisibility(View.VISIBLE);
                    loadingBar.setProgress(newProgress);
                    //进度



                    if (mWvView != null) {
                        mWvView.setVisibility(View.INVISIBLE);
                    }
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            private void showWebView() {
                if (mWvView != null) {
                    mWvView.setVisibility(View.VISIBLE);
                }
            }
        });

        // Remote debugging of web content follows the app's debuggable flag: it is on for
        // debuggable builds and off otherwise.
        WebView.setWebContentsDebuggingEnabled((requireContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
    }

    /**
     * Builds the start URL from BASE_WEB_URL plus the welfare route. For example, with an empty
     * url and MainActivity on top, it yields BASE_WEB_URL + "#/welfarePage?hideNav=1&isHome=true".
     * A non-empty url field replaces the whole value. The method then clears history and cache,
     * syncs cookies for that URL, loads it with the cache headers and reloads it 500 ms later.
     */
    public final void loadWelcomePage() {
        String cdbrowserHost = ApiConfig.BASE_WEB_URL + "#/welfarePage?hideNav=1";
        if (ActivityUtils.getTopActivity() instanceof MainActivity) {
            cdbrowserHost = cdbrowserHost + "&isHome=true";
        }
        if (!TextUtils.isEmpty(url)) {
            cdbrowserHost = url;
        }
        new StringBuilder().append("loadUrl: ").append(cdbrowserHost);
        Map<String, String> extraHeaders = new HashMap<>(2);
        extraHeaders.put("Pragma", "public");
        // 1年缓存
        extraHeaders.put("Cache-Control", "public, max-age=31536000");
        mWvView.clearHistory();
        mWvView.clearCache(true);

        mPresenter.syncCookies(requireContext(), cdbrowserHost,false);
        mWvView.loadUrl(cdbrowserHost, extraHeaders);

        mWvView.postDelayed(() -> {
            reloadPage();
        }, 500);
    }

    /**
     * Loads the URL saved by checkForcedLogin, with the same cookie sync and headers as
     * loadWelcomePage but without the delayed reload. If it returns early, reloadOnResume stays
     * true and resumes keep skipping refreshData.
     */
    private void loadPendingUrl() {
        // 只在Fragment可见时才加载URL
        if (!isUserVisible()) {
            return;
        }
        if (TextUtils.isEmpty(pendingUrl)) {
            return;
        }
        Map<String, String> extraHeaders = new HashMap<>(2);
        extraHeaders.put("Pragma", "public");
        // 1年缓存
        extraHeaders.put("Cache-Control", "public, max-age=31536000");
        mWvView.clearHistory();
        mWvView.clearCache(true);
        mPresenter.syncCookies(requireContext(), pendingUrl,false);
        mWvView.loadUrl(pendingUrl, extraHeaders);
        reloadOnResume = false; // 重置标志，避免重复加载
    }

    private void reloadPage() {
        mWvView.reload();
    }

    /**
     * Set by onForceLogin so that resumes skip getData() until loadPendingUrl has run.
     */
    public boolean reloadOnResume = false;
    /**
     * Page URL to open after a forced login. checkForcedLogin clears it first and sets it to the
     * event data when the login dialog appears.
     */
    public String pendingUrl = "";

    /**
     * Posting through the WebView runs loadPendingUrl on the main thread after 500 ms.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onForceLogin(ForceLoginEvent event) {
        reloadOnResume = true;
        mWvView.postDelayed(this::loadPendingUrl, 500);
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        new StringBuilder().append("onFragmentResume initSuccess = ").append(initSuccess);

        // If initSuccess is false, the whole page reloads. If it is true, getData() is called
        // unless a forced-login load is pending, and a rating is reported if the user was sent to
        // the store.
        if (!initSuccess) {
            loadWelcomePage();
        } else {
            if (!reloadOnResume) {
                refreshData();
            }
            // returnedFromStore stays true until reportGoogleRateSuccess clears it, so every
            // resume reports again until one report succeeds.
            if (returnedFromStore) {
                mPresenter.reportGoogleRate();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRewardsChangeActiveTabEvent(RewardsChangeActiveTabEvent event) {
        // Only the visible fragment forwards the tab change to the page's
        // window.changeActiveTab().
        if (!isUserVisible()) {
            return;
        }
        try {
            ThreadUtils.runOnUiThread(this::changeActiveTab);
        } catch (Exception e) {
        }
    }

    private void changeActiveTab() {
        // 调用H5页面的 changeActiveTab 函数
        mWvView.loadUrl("javascript:window.changeActiveTab()");
    }

    /**
     * Passes the new keyboard height to the page's keyboardHide function; for example, height 0
     * gives javascript:keyboardHide('0');. The script is posted to the UI thread because WebView
     * calls must run there.
     */
    private void evaluateKeyboardHide(int height) {
        String replace = String.format("javascript:keyboardHide('%d');", height);
        System.out.println("-------->" + replace);
        ThreadUtils.runOnUiThread(() -> loadScript(replace));
    }

    /**
     * Skips the call once view binding has cleared the WebView.
     */
    private void loadScript(String replace) {
        if (mWvView != null) {
            mWvView.loadUrl(replace);
        }
    }

    /**
     * Fetches the profile only while the fragment is visible and sends the result to
     * handleProfile. On error it only hides the loading dialog. AutoDispose ends the subscription
     * with this fragment's lifecycle.
     */
    public final void loadProfile() {
        if (!isUserVisible()) {
            return;
        }
        ApiServiceHolder.getInstance().getService().getProfile()
                .compose(MainScheduler.getInstance().getScheduler())
                .compose(IoScheduler.getScheduler())
                .as(AutoDisposeHelper.autoDispose(this))
                .subscribe(this::handleProfile, this::onProfileError);
    }

    /**
     * There are three outcomes. A visitor login goes to WelcomeActivity with login_start_type 2. A
     * user without an email goes to ProfileActivity with H5_TO_PROFILE set. A user with an email
     * gets the verify-email dialog.
     */
    private void handleProfile(ProfileBean profileBean) throws Exception {
        if (AppPrefs.getBooleanValue("is_visitor_login", false)) {
            Bundle bundle = new Bundle();
            bundle.putInt("login_start_type", 2);
            ActivityJumper.startActivityWithBundle((Context) requireActivity(), WelcomeActivity.class, bundle);
        } else {
            if (TextUtils.isEmpty(profileBean.getEmail())) {
                Bundle bundle = new Bundle();
                bundle.putInt("H5_TO_PROFILE", 1);
                ActivityJumper.startActivityWithBundle(requireContext(), ProfileActivity.class, bundle);
            } else {
                showVerifyEmailDialog();
            }
        }
    }

    /**
     * Both dialog buttons dismiss the dialog, and Verify also requests the verification email.
     */
    public final void showVerifyEmailDialog() {
        if (verifyDialog == null) {
            verifyDialog = new CommonDialog.Builder(requireContext())
                    .setTitle("Verify Email Address")
                    .setMessage("Kindly verify your email to receive more unmissable rewards allocated to you.")
                    .setNegativeButton("Not now", this::onCancelClick)
                    .setPositiveButton("Verify", this::onVerifyClick)
                    .build();
        }
        verifyDialog.show();
    }

    private void onCancelClick(View view) {
        verifyDialog.dismiss();
    }

    private void onVerifyClick(View view) {
        sendVerificationEmail();
        verifyDialog.dismiss();
    }

    public final void sendVerificationEmail() {
        ApiServiceHolder.getInstance().getService().fetchAppStatus()
                .compose(AutoDisposeHelper.getSingleTransformer())
                .as(AutoDisposeHelper.autoDispose(this))
                .subscribe(this::handleEmailResponse, RewardsFragment::showEmailError);
    }

    private void handleEmailResponse(HttpResponse httpResponse) throws Exception {
        // Code 0 shows a sent toast and code 1008009 opens ProfileActivity. Any other code does
        // nothing, and a failed request shows the error toast instead.
        if (httpResponse.getCode() == 0) {
            ToastHelper.showToast("Email sent successfully,please go to confirm");
        } else if (httpResponse.getCode() == 1008009) {
            ActivityJumper.startActivityClass(requireContext(), ProfileActivity.class);
        }
    }

    public static void showEmailError(Throwable throwable) throws Exception {
        ToastHelper.showToast("Failed to send email, please try again later");
    }

    /**
     * Asks the page to refresh its own data without reloading the document.
     */
    private void callGetData() {
        mWvView.loadUrl("javascript:getData()");
    }

    private void loadJs(String js) {
        mWvView.loadUrl(js);
    }



    private void loadJsForceLogin(String js) {
        mWvView.loadUrl(js);
    }

    @Override
    public void refreshImage(String url) {
    }

    @Override
    public void onGooglePaySuccess(String purchaseToken, String oderInfo) {
    }

    @Override
    public void onGooglePayCancel() {
    }

    /**
     * Posts the getData() call to the UI thread; WebView calls must run there.
     */
    public final void refreshData() {
        // 常规刷新
        try {
            ThreadUtils.runOnUiThread(this::callGetData);
        } catch (Exception e) {
        }
    }

    @Override
    public void reportGoogleRateSuccess() {
        // Clearing the flag stops further rating reports on resume, and the page then refreshes
        // its data.
        returnedFromStore = false;
        refreshData();
    }

    @Override
    public void reportNotifySettingSuccess() {
        // Refreshes the page data after the presenter has reported the notification setting.
        refreshData();
    }

    private void onProfileError(Throwable throwable) throws Exception {
        hideLoadingDialog();
    }

    /**
     * EventBus throws when a subscriber registers twice, so the check lets this run again whenever
     * initView runs.
     */
    public final void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMethod(PageEvent event) {
        // 只在Fragment可见时才处理事件，避免后台Fragment处理事件
        if (!isUserVisible()) {
            return;
        }

        eventName = event.action;
        eventValue = event.data;
        callbackName = event.callback;
        new StringBuilder().append("onEventMethod() called with: event = [").append(GsonUtils.toJson(event)).append("]");
        if ("turnOnNotify".equalsIgnoreCase(eventName)) {
            // When notifications are off, this opens the system notification settings. Otherwise
            // it tells the user they are on and asks the presenter to check the setting.
            if (!NotificationHelper.areNotificationsEnabled(requireContext())) {
                GoLauncher.openNotificationSettings(requireContext(), Utils.getApp().getApplicationInfo());
            } else {
                showMessage("Notification turn on already");
                mPresenter.checkNotifySetting();
            }
        } else if ("joinFacebook".equalsIgnoreCase(eventName)) {
            mPresenter.requestUserData();
            Intent intent = DeepLinkHandler.buildViewIntent(eventValue);
            // The external link starts only if some installed activity can resolve the intent.
            if (intent.resolveActivity(Utils.getApp().getPackageManager()) != null) {
                startActivity(intent);
            }
        } else if ("focusFacebook".equalsIgnoreCase(eventName)) {
            mPresenter.requestConfig();
            Intent intent = DeepLinkHandler.buildViewIntent(eventValue);
            if (intent.resolveActivity(Utils.getApp().getPackageManager()) != null) {
                startActivity(intent);
            }
        } else if ("fruitSort".equalsIgnoreCase(eventName)) {

            // For fruitSort and lucky77 the only effect is the forced-login dialog, shown when
            // needed; nothing else follows either way.
            boolean b = ActivityJumper.showForceLoginDialog(requireContext(), false);
            if (b) {

                return;
            }


        } else if ("lucky77".equalsIgnoreCase(eventName)) {
            boolean b = ActivityJumper.showForceLoginDialog(requireContext(), false);
            if (b) {
                return;
            }

        } else if ("unlockNovelChapters".equalsIgnoreCase(eventName)) {
            // These three actions each open MainActivity with argument 1.
            MainActivity.start(requireContext(), 1);
        } else if ("unlock15Chapters".equalsIgnoreCase(eventName)) {
            MainActivity.start(requireContext(), 1);
        } else if ("shareBook".equalsIgnoreCase(eventName)) {
            MainActivity.start(requireContext(), 1);
        } else if ("setting".equals(eventName)) {
            loadProfile();
        } else if ("fiveStarReviews".equalsIgnoreCase(eventName)) {
            rateApp();
        } else if ("checkForcedLogin".equals(eventName)) {
            // pendingUrl is cleared first so that an earlier URL is not loaded after this login.
            pendingUrl = "";
            boolean isShow = AppPrefs.getBooleanValue("is_open_force_login", false);
            boolean isVisitorLogin = AppPrefs.getBooleanValue("is_visitor_login", false);

            // The callback receives 'true' when forced login is on for a non-visitor user, or when
            // forced login is off. A visitor with forced login on gets no reply. For example,
            // callbackName cb gives javascript:cb('true');.
            if (isShow && !isVisitorLogin) {
                try {
                    String url = String.format("javascript:" + callbackName + "('%b');", true);
                    requireActivity().runOnUiThread(() -> loadJs(url));
                } catch (Exception e) {

                }
            }

            if (!isShow) {
                try {
                    String url = String.format("javascript:" + callbackName + "('%b');", true);
                    new StringBuilder().append("onEventMethod: ").append(url);
                    ThreadUtils.runOnUiThread(() -> {

                        loadJsForceLogin(url);


                    });
                } catch (Exception e) {

                }
            }




            // If the login dialog appears, the event data is kept in pendingUrl. loadPendingUrl
            // opens it after a ForceLoginEvent.
            if (ActivityJumper.showForceLoginDialog(requireContext(), false)) {
                pendingUrl = eventValue;

                return;
            }
        }else if (eventName.equalsIgnoreCase("watchVideo")) {
            // eventValue must be an integer string, because Integer.parseInt throws
            // NumberFormatException on anything else.
            mPresenter.requestOrder(Integer.parseInt(eventValue));
        }
    }

    @Override
    public void showLoadingDialog() {
        ViewHelper.showLoadingDialog(this);
    }

    @Override
    public void showLoadingDialog(int messageId) {
        ViewHelper.showLoadingDialog(this, messageId);
    }

    @Override
    public void hideLoadingDialog() {
        ViewHelper.hideLoadingDialog(this);
    }

    @Override
    public void showMessage(String message, int gravity) {
        ViewHelper.showMessage(this, message, gravity);
    }

    @Override
    public void showMessage(String message) {
        ViewHelper.showMessage(this, message);
    }

    @Override
    public void showMessage(int messageId) {
        ViewHelper.showMessage(this, messageId);
    }

    @Override
    public void showEmptyErrorView(String reason, String tag) {
        ViewHelper.showEmptyErrorView(this, reason, tag);
    }

    @Override
    public void hideEmptyErrorView() {
        ViewHelper.hideEmptyErrorView(this);
    }

    private void onRetryClick(View view) {
        loadWelcomePage();
    }

    /**
     * Shows the error view with the content arguments given and wires its button to onRetryClick.
     * The retry rebuilds the page through loadWelcomePage.
     */
    public void showEmptyState() {
        if (emptyErrorView == null) {
            return;
        }
        emptyErrorView.setVisibility(View.VISIBLE);
        emptyErrorView.setContent("", "1");
        emptyErrorView.getBtnAction().setOnClickListener(this::onRetryClick);
    }

    @Override
    public H5Presenter createPresenter() {
        return new H5Presenter(this);
    }

    /**
     * The error, finish and start checks all come down to isUserVisible, so hidden fragments
     * ignore those WebView callbacks.
     */
    public static boolean isErrorHandlingEnabled(RewardsFragment rewardsFragment) {
        return rewardsFragment.isUserVisible();
    }

    public static boolean isPageFinishEnabled(RewardsFragment rewardsFragment) {
        return rewardsFragment.isUserVisible();
    }

    public static boolean isLoadSuccess(RewardsFragment rewardsFragment) {
        return rewardsFragment.loadSuccess;
    }

    public static boolean isPageStartEnabled(RewardsFragment rewardsFragment) {
        return rewardsFragment.isUserVisible();
    }

    public static void setLoadSuccess(RewardsFragment rewardsFragment, boolean loadSuccess) {
        rewardsFragment.loadSuccess = loadSuccess;
    }

    public WebView getWebView() {
        return mWvView;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public final void rateApp() {
        Context context = requireContext();
        String packageName = context.getPackageName();
        try {
            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage("com.android.vending");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + packageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }finally {
            returnedFromStore = true;
        }

    }

}
