/*
 * Hosts one web page in a WebView and connects it to native features such as payments, photo
 * upload, store rating, notification settings and forced login. The activity reads a URL from the
 * launching intent, appends query parameters, decodes it, and uses query flags to set up the title
 * bar, share button, login gate and VIP mode before syncing cookies and loading it. The page sends
 * commands as PageEvent objects over EventBus, and each event stores a callback name and data.
 * Presenter or callback results are then sent back to the page as javascript: URLs built from that
 * stored name. Pending flags that onResume checks, the pageLoaded flag that drives back
 * navigation, and a forced-login URL kept for reload are shared across these calls.
 */
package app.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import app.alert.CommonDialog;
import login.ForceLoginEvent;
import pay.PayResultEvent;
import app.common.AutoDisposeHelper;
import util.ToastHelper;
import app.deeplink.DeepLinkHandler;
import app.dialog.CommonTitleView;
import app.dialog.EmptyErrorView;
import app.dialog.TitleListenerStubs;
import app.dialog.pay.PayFeedbackDialog;
import tabevent.RewardsChangeActiveTabEvent;
import app.event.RewardTabEvent;
import app.http.ApiServiceHolder;
import image.ImageLoader;
import app.main.MainActivity;
import app.rewards.RewardsActivity;
import background.IoScheduler;
import scheduler.MainScheduler;
import app.splash.WelcomeActivity;
import app.event.PageEvent;

import account.AccountStore;
import account.UserSession;

import butterknife.BindView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.teltavik.comics.R;
import com.teltavik.comics.base_topStories.account_topStories.LoginResultBean;
import com.teltavik.comics.base_topStories.app_log.AppLogProvider;
import com.teltavik.comics.base_topStories.mvp_topStories.BaseMvpActivity;
import com.teltavik.comics.base_topStories.network_topStories.response_topStories.HttpResponse;
import com.teltavik.comics.page_topStories.h5_topStories.mvp_topStories.H5Presenter;
import com.teltavik.comics.page_topStories.mine_topStories.bean_topStories.ProfileBean;

import top.zibin.luban.OnCompressListener;

import java.io.File;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import h5.H5View;

import mine.ProfileActivity;

import mvp.ViewHelper;

import analytics.Analytics;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import photo.PhotoPicker;
import photo.engine.PhotoCallback;

import top.zibin.luban.Luban;

import analytics.EventTracker;
import analytics.JalvaRelConfig;

import util.AppPrefs;
import util.ActivityJumper;
import util.NetworkUtils2;
import util.NotificationHelper;
import app.util.GoLauncher;

/**
 * Acts as the view for H5Presenter. Presenter results arrive through the overridden view methods
 * and are mostly forwarded to the page as JavaScript calls.
 */
public class H5WebActivity extends BaseMvpActivity<H5Presenter> implements H5View, AccountStore {

    /**
     * Request code for both photo pickers; 0x0065 is 101, the value onActivityResult checks.
     */
    private static final int REQ_SELECT_PHOTOS = 0x0065;

    @BindView(R.id.frame_root)
    FrameLayout frameRoot;
    @BindView(R.id.ctv_title)
    CommonTitleView mCtvTitle;
    @BindView(R.id.progressBar)
    ProgressBar loadingBar;
    @BindView(R.id.empty_error_view)
    EmptyErrorView emptyErrorView;
    @BindView(R.id.wvView)
    WebView mWvView;

    @BindView(R.id.view_cover)
    View view_cover;

    @BindView(R.id.iv_customer_service)
    ImageView ivCustomerService;

    /**
     * Starts from the intent extra, and a decoded URL overrides it from its isFromVip query value;
     * it is passed to cookie syncing.
     */
    public boolean fromVip = false;
    /**
     * Set only when the URL is non-empty: false when hideNav=1, true otherwise. It stays false for
     * an empty URL, which also hides the title bar. onResume uses it to show or hide the status
     * bar view.
     */
    public boolean showTitleBar;

    public String url;
    public int type;
    public String toFrom;
    public String shareFlag = "0";
    public String page;
    public String eventData;

    /**
     * JavaScript function name from the most recent PageEvent. Every later reply to the page (pay
     * result, video reward, refreshed image, forced-login answer) calls whichever name was stored
     * last.
     */
    public String jsCallback;
    /**
     * Set when the user is sent to system notification settings, so onResume can check the setting
     * on return; cleared there or when the presenter reports success.
     */
    public boolean notifyPending = false;

    /**
     * Set after opening the store page so onResume reports the rating on return; cleared only by
     * reportGoogleRateSuccess, so the report repeats on every resume until then.
     */
    public boolean ratePending = false;

    /**
     * True when the launch URL contains "blindBox"; such pages finish when the whole app goes to
     * the background.
     */
    public boolean blindBox = false;

    /**
     * Once true it is never recomputed by the web client callbacks, and while true back navigation
     * closes the activity instead of stepping back in WebView history.
     */
    public boolean pageLoaded = false;

    /**
     * URL supplied by the page in a checkForcedLogin command, reloaded after a ForceLoginEvent;
     * empty means nothing to reload.
     */
    public String forceLoginUrl = "";

    /**
     * Built lazily and reused, so repeated "setting" commands show the same dialog instance.
     */
    public CommonDialog verifyDialog;

    /**
     * Kept so onDestroy can unregister the same listener instance.
     */
    private Utils.OnAppStatusChangedListener appStatusListener;

    @Override
    public boolean isSupportEventBus() {
        return true;
    }

    /**
     * Static click handler for the customer-service icon: it uploads the app log with an empty
     * supplier and logs an FAQ analytics event.
     */
    public static void onCustomerServiceClick(View view) {
        AppLogProvider.INSTANCE.uploadLog(() -> "");
        Analytics.getInstance().logEvent("FAQ");
    }

    /**
     * Reads intent extras and decorates the URL in a fixed order (type, page, toFrom), then
     * decodes it and applies its query flags. Only then does it configure, load and register the
     * background listener. A null URL returns before any of that, and a login=1 URL with no
     * logged-in user finishes the activity before loading.
     */
    @Override
    public void initData2() {
        ImageLoader.loadImage(ivCustomerService, "jalvarel_ic_customer_service");
        Intent intentObtain = getIntent();
        url = intentObtain.getStringExtra("url");
        blindBox = url != null && url.contains("blindBox");
        type = intentObtain.getIntExtra("type", 0);
        toFrom = intentObtain.getStringExtra("toFrom");
        page = intentObtain.getStringExtra("page");
        //是否来在vip弹窗
        fromVip = intentObtain.getBooleanExtra("is_from_vip_page", false);

        // The customer-service icon appears only on the FAQ route; the check runs on the raw,
        // undecoded URL.
        if (url != null && url.contains("#/FAQNEW")) {
            ivCustomerService.setVisibility(View.VISIBLE);
        } else {
            ivCustomerService.setVisibility(View.GONE);
        }

        // With no URL there is nothing to load, so settings, loading and the app-status listener
        // are all skipped.
        if (null == url) {
            return;
        }

        // Withdrawal pages get an explicit type. For example, type 0 on a URL containing neither
        // "type=0" nor "type=1" gains "&type=0", while type 1 always gains "&type=1", even when a
        // type is already present.
        if (url.contains("withdrawal")) {
            if (type == 1) {
                url = url + "&type=1";
            } else if (type == 0 && !url.contains("type=0") && !url.contains("type=1")) {
                url = url + "&type=0";
            }
        }

        if (!TextUtils.isEmpty(page)) {
            url = url + "&page=" + page;
        }

        if (!TextUtils.isEmpty(toFrom)) {
            url = url + "&toFrom=" + toFrom;
        }

        // Listeners are bound before the login gate below, so they exist even if the activity
        // finishes there.
        bindWebListeners();

        if (!TextUtils.isEmpty(url)) {
            // Decoding runs after the parameters are appended, so parseQuery sees decoded keys and
            // values, and the decoded string is also what gets loaded.
            url = URLDecoder.decode(url);
            HashMap<String, String> queryMap = parseQuery(url);
            String showNav = queryMap.get("hideNav");
            String inviteCode = queryMap.get("needInviteCode");
            // Only the exact value "1" hides the navigation bar; a missing or other value shows
            // it.
            if (!TextUtils.isEmpty(showNav) && "1".equals(showNav)) {
                showTitleBar = false;
            } else {
                showTitleBar = true;
            }

            // shareFlag becomes null when the query has no share key, which still hides the right
            // button.
            shareFlag = queryMap.get("share");
            if ("1".equals(shareFlag)) {
                mCtvTitle.setRightOneVisible(true);
            } else {
                mCtvTitle.setRightOneVisible(false);
            }

            // Pages that require login close at once for a user who isn't logged in.
            String loginFlag = queryMap.get("login");
            if ("1".equals(loginFlag) && !isLogin()) {
                this.finish();
                return;
            }

            fromVip = "1".equals(queryMap.get("isFromVip"));

        }

        // Applied after the query checks so hideNav decides title bar visibility.
        mCtvTitle.setVisibility(showTitleBar ? View.VISIBLE : View.GONE);

        configureWebSettings();

        // Settings must be applied before this load so JavaScript and DOM storage are on for the
        // first page.
        loadUrlWithCache();

        // Registered only on the path that reaches loading, and onDestroy removes it.
        registerActivityCallback();
    }

    @Override
    public void initView2() {
        setContentView(R.layout.jalvarel_activity_h5);
    }


    /**
     * Triggered by the page's "setting" command. It shows a loading dialog that both result
     * handlers hide, and AutoDispose ties the subscription to this activity's lifecycle.
     */
    public final void requestProfile() {
        showLoadingDialog();

        ApiServiceHolder.getInstance().getService().getProfile()
                .compose(MainScheduler.getInstance().getScheduler())
                .compose(IoScheduler.getScheduler())
                .as(AutoDisposeHelper.autoDispose(this))
                .subscribe(this::onProfileLoaded, this::onProfileError);
    }

    @Override
    public H5Presenter createPresenter() {
        return new H5Presenter(this);
    }

    /**
     * Enables JavaScript, DOM storage, popups and geolocation for the hosted page. It prefers
     * cached content over the network and allows mixed content in compatibility mode. It also
     * registers the soft keyboard listener that shifts the layout.
     */
    @SuppressLint({"SetJavaScriptEnabled", "ResourceAsColor"})
    public final void configureWebSettings() {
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

        // Each soft input height change is reported to the page and applied as a bottom margin, as
        // traced in updateKeyboardMargin.
        KeyboardUtils.registerSoftInputChangedListener(this, this::updateKeyboardMargin);
    }

    /**
     * For a height of 720 the page receives javascript:keyboardHide('720'); and the root frame's
     * bottom margin becomes 720, pushing content above the keyboard. A height of 0 resets the
     * margin.
     */
    private void updateKeyboardMargin(int heightDiff) {
        String js = String.format("javascript:keyboardHide('%d');", heightDiff);
        System.out.println("-------->" + js);
        runOnUiThread(() -> evaluateJs(js));
        // The cast requires the root frame's parent to be a LinearLayout; any other parent type
        // throws ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) frameRoot.getLayoutParams();
        layoutParams.bottomMargin = heightDiff;
        frameRoot.setLayoutParams(layoutParams);
    }

    /**
     * Loads the activity URL after clearing history and cache and syncing cookies through the
     * presenter; an empty URL does nothing. The retry button on the error view calls this too.
     */
    public final void loadUrlWithCache() {

        if (TextUtils.isEmpty(url)) {
            return;
        }

        Map<String, String> extraHeaders = new HashMap<>(2);
        extraHeaders.put("Pragma", "public");
        // 60*60*24*365 is 31536000 seconds, one year of public caching requested for this load.
        extraHeaders.put("Cache-Control", "public, max-age=" + 60 * 60 * 24 * 365);
        // Clearing history means back navigation can't return to pages from a previous load.
        mWvView.clearHistory();
        mWvView.clearCache(true);
        // Cookies are synced before loadUrl so the first request carries them.
        mPresenter.syncCookies(this, url, fromVip);
        mWvView.loadUrl(url, extraHeaders);
    }

    /**
     * Wires the title bar, the customer-service icon and both WebView clients. The web client
     * tracks page-loaded state, deep links and load success or failure, while the chrome client
     * drives the progress bar and web view visibility.
     */
    public final void bindWebListeners() {
        mCtvTitle.setOnCommonTitleClickListener(new CommonTitleView.OnCommonTitleClickListener() {
            @Override
            public void onLeftClick() {
                TitleListenerStubs.ignoreBackClicks(this);
            }

            @Override
            public void onRightTwoClick() {
                TitleListenerStubs.ignoreRightTwoClicks(this);
            }

            @Override
            public void onRightBtnClick() {
                TitleListenerStubs.ignoreRightBtnClicks(this);
            }

            @Override
            public void onRightOneClick() {
            }

            @Override
            public void onBackClick() {
                // Same rule as onBackPressed: step back in history only while the page hasn't been
                // marked loaded.
                if (mWvView.canGoBack() && !isPageLoaded(H5WebActivity.this)) {
                    mWvView.goBack();
                } else {
                    finish();
                }
            }
        });

        ivCustomerService.setOnClickListener(view -> onCustomerServiceClick(view));

        // The three config flags are set from each started URL and read when it finishes; any load
        // error reports failure and resets all three.
        mWvView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                JalvaRelConfig.updateWelfareFlag(s);
                JalvaRelConfig.updateLotteryFlag(s);
                JalvaRelConfig.updateInviteFlag(s);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                if (JalvaRelConfig.isWelfareEnabled()) {
                    EventTracker.reportEarnBonusShow("success");
                }
                if (JalvaRelConfig.isLotteryEnabled()) {
                    EventTracker.reportLuckyDrawShow("success");
                }
                if (JalvaRelConfig.isInviteEnabled()) {
                    EventTracker.reportInviteLoadingShow("success");
                }

                // Connectivity is checked when the page finishes, so a page finished offline (for
                // example from cache) still shows the error view with its retry button.
                if (!NetworkUtils2.isNetworkConnected()) {
                    showEmptyErrorView();
                } else {
                    hideEmptyErrorView();
                }

                onLoadFinish(webView, s);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, final WebResourceRequest request) {

                // The first request whose URL contains the launch URL or the word "success" marks
                // the page loaded. Because the flag is only updated while false, a later match
                // can't unset it.
                String reloadUrl = request.getUrl().toString();
                if (reloadUrl != null && !isPageLoaded(H5WebActivity.this)) {
                    setPageLoaded(H5WebActivity.this, reloadUrl.contains(url) || reloadUrl.contains("success"));
                }

                // Deep links are handled natively and return true so the WebView doesn't load
                // them. The title extra is applied unless it looks like a URL.
                if (DeepLinkHandler.openDeepLink(H5WebActivity.this, reloadUrl)) {
                    String title = getIntent().getStringExtra("title");
                    if (!TextUtils.isEmpty(title)) {
                        if (!title.contains("http")) {
                            mCtvTitle.setTitleName(title);
                        }
                    }
                    return true;
                }

                // Non-deep-link URLs fall through to the default, letting the WebView load them
                // itself.
                return super.shouldOverrideUrlLoading(webView, request);
            }

            @Override
            public void onLoadResource(WebView view, String s) {
                super.onLoadResource(view, s);
                try {
                    // The local url shadows the field, so the field is reached as
                    // H5WebActivity.this.url. If getOriginalUrl returns null, the exception is
                    // swallowed and the flag keeps its value.
                    String url = mWvView.getOriginalUrl();
                    if (!isPageLoaded(H5WebActivity.this)) {
                        setPageLoaded(H5WebActivity.this, url.contains(H5WebActivity.this.url) || url.contains("success"));
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);

                // Any resource error, not only on the main page, reports failure for all three
                // features and clears their flags.
                EventTracker.reportEarnBonusShow("fail");
                EventTracker.reportLuckyDrawShow("failed");
                EventTracker.reportInviteLoadingShow("failed");
                JalvaRelConfig.setWelfareFlag(false);
                JalvaRelConfig.setLotteryFlag(false);
                JalvaRelConfig.setInviteFlag(false);

                if (view_cover != null) {
                    view_cover.setVisibility(View.GONE);
                }
            }
        });

        // While loading, the web view is INVISIBLE so it keeps its layout space behind the
        // progress bar.
        mWvView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (loadingBar == null) {
                    return;
                }
                // At 100 the bar and cover are hidden and the web view is shown 100 ms later. The
                // delay is posted on the web view and re-checks it for null.
                if (newProgress == 100) {
                    loadingBar.setVisibility(View.GONE);
                    view_cover.setVisibility(View.GONE);
                    mWvView.postDelayed(this::showWebView, 100);

                } else {
                    loadingBar.setVisibility(View.VISIBLE);
                    loadingBar.setProgress(newProgress);
                    if (mWvView != null) {
                        mWvView.setVisibility(View.INVISIBLE);
                    }
                }
                super.onProgressChanged(view, newProgress);
            }

            private void showWebView() {
                if (mWvView != null) {
                    mWvView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Uses the document title as the title bar text after each finished page, which replaces a
     * deep-link title set earlier.
     */
    public void onLoadFinish(WebView webView, String url) {
        mCtvTitle.setTitleName(webView.getTitle());
    }

    @Override
    public EmptyErrorView getErrorView() {
        return ViewHelper.getErrorView(this);
    }

    @Override
    public void showLoadingDialog() {
        ViewHelper.showLoadingDialog(this);
    }

    @Override
    public void hideLoadingDialog() {
        ViewHelper.hideLoadingDialog(this);
    }

    @Override
    public void showLoadingDialog(int resId) {
        ViewHelper.showLoadingDialog(this, resId);
    }

    @Override
    public void showEmptyErrorView(String emptyMsg, String errorCode) {
        ViewHelper.showEmptyErrorView(this, emptyMsg, errorCode);
    }

    /**
     * Splits the part after the first "?" on "&" and then on the first "=". For example,
     * "x?a=1&b=c=d&e" gives a→1 and b→c=d, and e is dropped because it has no "=". Duplicate keys
     * keep the last value, a fragment stays attached to the last value, and a URL without "?"
     * yields an empty map.
     */
    public final HashMap<String, String> parseQuery(String url) {
        int indexOf = url.indexOf("?");
        HashMap<String, String> hashMap = new HashMap<>();
        if (indexOf < 0) {
            return hashMap;
        }

        String substring = url.substring(indexOf + 1);
        String[] splitParams = substring.split("&");
        for (String kv : splitParams) {
            if (TextUtils.isEmpty(kv)) {
                continue;
            }
            if (kv.contains("=")) {
                String[] pair = kv.split("=", 2);
                hashMap.put(pair[0], pair[1]);
            }
        }

        return hashMap;
    }

    private void onProfileError(Throwable throwable) throws Exception {
        hideLoadingDialog();
    }

    /**
     * Routes the "setting" command by account state. Visitors go to the welcome screen with login
     * start type 2. Accounts without an email go to the profile screen, and this page closes.
     * Accounts with an email are offered the verify-email dialog.
     */
    private void onProfileLoaded(ProfileBean profileBean) throws Exception {
        hideLoadingDialog();
        boolean isVisitor = AppPrefs.getBooleanValue("is_visitor_login", false);
        if (isVisitor) {
            Bundle bundle = new Bundle();
            bundle.putInt("login_start_type", 2);
            ActivityJumper.startActivityWithBundle(H5WebActivity.this, WelcomeActivity.class, bundle);
        } else {
            // This branch finishes the activity after the jump, while the other two leave the page
            // open.
            String email = profileBean.getEmail();
            if (TextUtils.isEmpty(email)) {
                Bundle bundle = new Bundle();
                bundle.putInt("H5_TO_PROFILE", 1);
                ActivityJumper.startActivityWithBundle(H5WebActivity.this, ProfileActivity.class, bundle);
                finish();

            } else {
                showVerifyEmailDialog();
            }

        }
    }

    /**
     * Handles the photo pickers started by the feedbackPhoto command and sends the chosen image to
     * compression and upload.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; cancelled picks are ignored.
        if (-1 == resultCode) {
            if (requestCode == 101) {
                ArrayList<Photo> pathList = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                String fullPath = null;
                // Each pass overwrites fullPath, so only the last selected photo is uploaded. An
                // empty list passes null.
                for (int i = 0; i < pathList.size(); i++) {
                    Photo photo = pathList.get(i);
                    fullPath = photo.path;
                }
                compressAndUpload(fullPath);
            }
        }
    }

    /**
     * Compresses the image with Luban, skipping compression for files under 100 KB and for paths
     * isNotGif rejects, then hands the result to the presenter for upload. The one-element array
     * lets the anonymous listener store the file.
     */
    public final void compressAndUpload(String fullPath) {
        final File[] image = new File[1];
        Luban.with(this)
                .load(fullPath)
                .ignoreBy(100)
                .filter(filePath -> isNotGif(filePath))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(final File file) {
                        image[0] = file;
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(image[0].getAbsolutePath(), options);

                        mPresenter.uploadImage(image[0]);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }).launch();
    }

    public boolean isLogin() {
        return UserSession.isLogin(this);
    }

    public void saveAccountInfo(LoginResultBean loginInfo, boolean isVisitor) {
        UserSession.saveAccountInfo(this, loginInfo, isVisitor);
    }

    @Override
    public String getUserToken() {
        return UserSession.getUserToken(this);
    }

    @Override
    public void showMessage(String message) {
        ViewHelper.showMessage(this, message);
    }

    @Override
    public void showMessage(String message, int duration) {
        ViewHelper.showMessage(this, message, duration);
    }

    @Override
    public void showMessage(int strRes) {
        ViewHelper.showMessage(this, strRes);
    }

    /**
     * Sends the uploaded image's new URL to the page's stored callback as a quoted JavaScript
     * string.
     */
    @Override
    public void refreshImage(String newUrl) {
        String javascriptCommand = String.format("javascript:" + jsCallback + "(%s);", toJsString(newUrl));
        System.out.println("-------->" + javascriptCommand);
        runOnUiThread(() -> runJsRefresh(javascriptCommand));
    }

    /**
     * Runs pending work when the user comes back from the store or the notification settings
     * screen, after updating the status bar for the title bar mode.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (!showTitleBar) {
            if (statusBarView != null) {
                statusBarView.setVisibility(View.GONE);
            }
        } else {
            if (statusBarView != null) {
                statusBarView.setVisibility(View.VISIBLE);
            }
        }

        // Reported on every resume while ratePending stays set.
        if (ratePending) {
            mPresenter.reportGoogleRate();
        }

        if (notifyPending) {
            if (NotificationHelper.areNotificationsEnabled(this)) {
                mPresenter.checkNotifySetting();
            } else {
                // Notifications are still off after returning, so the pending check is dropped
                // without telling the page.
                notifyPending = false;
            }
        }
    }

    /**
     * Opens the store app's details page for this package. If starting that intent throws, it
     * opens the web page instead. The finally block sets ratePending whichever path ran, and even
     * if the fallback throws too.
     */
    public final void openStoreRating() {
        String appPackageName = getPackageName();
        try {
            Uri uri = Uri.parse("market://details?id=" + appPackageName);
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            goToMarket.setPackage("com.android.vending");
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(goToMarket);
        } catch (Exception e) {
            e.printStackTrace();
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName);
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(goToMarket);
        } finally {
            ratePending = true;
        }
    }

    /**
     * Central dispatcher for commands sent by the page, delivered on the main thread. It first
     * records the callback name and raw data, which later asynchronous replies reuse. The data is
     * parsed as a JSON object only when non-empty, and parse errors leave it null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMethod(PageEvent event) {
        jsCallback = event.callback;
        String command = event.action;

        eventData = event.data;
        JsonObject jsonObject = null;
        if (!TextUtils.isEmpty(event.data)) {
            try {
                jsonObject = new JsonParser().parse(event.data).getAsJsonObject();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if ("tracker_event".equals(command)) {
            String whichOfPayment = event.getParams().get("value");
            // An empty or missing value is reported as "1".
            if (TextUtils.isEmpty(whichOfPayment)) {
                whichOfPayment = "1";
            }
            EventTracker.reportRaw(event.getParams().get("eventName"), event.getParams().get("action"), whichOfPayment);
        } else if ("setting".equals(command)) {
            // The result continues in onProfileLoaded or onProfileError.
            requestProfile();
        } else if ("topUp".equals(command)) {

        } else if ("fiveStarReviews".equalsIgnoreCase(command)) {
            // ratePending is set inside openStoreRating, so the report happens on the next resume.
            openStoreRating();
        } else if ("turnOnNotify".equalsIgnoreCase(command)) {
            // When notifications are off, the flag is set before leaving so onResume can confirm
            // the change; when they are on, the presenter is asked at once.
            if (!NotificationHelper.areNotificationsEnabled(this)) {
                notifyPending = true;
                GoLauncher.openNotificationSettings(this, getApplicationInfo());
            } else {
                showMessage("Notification turn on already");
                mPresenter.checkNotifySetting();
            }
        } else if ("daysCheckSuccess".equalsIgnoreCase(command)) {
            // Builds "<n> Day_check" for 1 and "<n> Days_check" otherwise; for example, data "3"
            // reports "3 Days_check".
            EventTracker.reportEvent("EarnBonus_Click", eventData + (TextUtils.equals(eventData, "1") ? " Day_check" : " Days_check"));
        } else if (command.equalsIgnoreCase("memberPay")) {
            // The raw event data is handed to the presenter unparsed, here and for activityPay.
            mPresenter.payWithOrderInfo(H5WebActivity.this, eventData);
        } else if (command.equalsIgnoreCase("activityPay")) {
            mPresenter.payWithProductInfo(H5WebActivity.this, eventData);
        } else if (command.equalsIgnoreCase("watchVideo")) {
            // The data must be a decimal integer; anything else makes Integer.parseInt throw
            // NumberFormatException.
            int gold_money = Integer.parseInt(eventData);
            mPresenter.requestOrder(gold_money);
        } else if (command.equalsIgnoreCase("feedbackPhoto")) {
            // The photo source comes from the "type" field of the JSON data: 1 opens the album
            // builder with this app's file provider, 2 opens the album without camera or GIFs, and
            // any other value, or no JSON, opens nothing.
            int photoType = 0;
            if (jsonObject != null) {
                photoType = jsonObject.get("type").getAsInt();
            }
            switch (photoType) {
                case 1:
                    PhotoPicker.newAlbumBuilder(this)
                            .setFileProviderAuthority(getPackageName() + ".fileprovider")
                            .start(REQ_SELECT_PHOTOS);
                    break;
                case 2:
                    PhotoPicker.createAlbumBuilder(this, false, PhotoCallback.create())
                            .setShowCamera(false).setShowGif(false)
                            .start(REQ_SELECT_PHOTOS);
                    break;
            }

        } else if ("playGame".equalsIgnoreCase(command)) {
            // With the stored state at 1 (the default), the rewards screen opens. Otherwise the
            // app returns to MainActivity, which is kept because the include-self argument is
            // false, and posts two events so it shows the rewards tab.
            if (AppPrefs.getIntValue("config_welfare_state", 1) == 1) {
                ActivityJumper.startActivityClass(this, RewardsActivity.class);
            } else {
                com.blankj.utilcode.util.ActivityUtils.finishToActivity(MainActivity.class, false);
                EventBus.getDefault().post(new RewardTabEvent());
                EventBus.getDefault().post(new RewardsChangeActiveTabEvent());
            }
        } else if ("checkForcedLogin".equalsIgnoreCase(command)) {
            // Cleared first so a stale URL from an earlier check isn't reloaded after login.
            forceLoginUrl = "";
            boolean isLockChapter = AppPrefs.getBooleanValue("is_open_force_login", false);
            boolean isVisitor = AppPrefs.getBooleanValue("is_visitor_login", false);
            // The callback receives 'true' whenever force login is off, or when it is on and the
            // user isn't a visitor. A visitor with force login on gets no callback and only the
            // dialog path below.
            if (isLockChapter && !isVisitor) {
                try {
                    String javascriptCommand = String.format("javascript:" + jsCallback + "('%b');", true);
                    runOnUiThread(() -> runJsForceLoginCallback(javascriptCommand));
                } catch (Exception e) {
                }
            }

            if (!isLockChapter) {
                try {
                    String js = String.format("javascript:" + jsCallback + "('%b');", true);
                    runOnUiThread(() -> runJsForceLogin(js));
                } catch (Exception e) {
                }
            }

            // The page URL is kept only when the dialog was shown, so a later ForceLoginEvent
            // reloads it.
            if (ActivityJumper.showForceLoginDialog(this, false)) {
                forceLoginUrl = eventData;
            }
        }
    }

    private void runJsForceLoginCallback(String javascriptCommand) {
        mWvView.loadUrl(javascriptCommand);
    }

    /**
     * A pay result reloads the page only when no JavaScript callback is stored; with a callback,
     * the page is left as it is here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGooglePayEvent(PayResultEvent event) {
        if (mWvView != null && TextUtils.isEmpty(jsCallback)) {
            mWvView.reload();
        }
    }

    /**
     * Waits 500 ms before reloading the remembered forced-login URL.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onForceLogin(ForceLoginEvent event) {
        mWvView.postDelayed(this::reloadForcedLogin, 500);
    }

    /**
     * Repeats the loadUrlWithCache steps for the stored forced-login URL, but syncs cookies with
     * fromVip false. An empty stored URL does nothing.
     */
    private void reloadForcedLogin() {
        if (!TextUtils.isEmpty(forceLoginUrl)) {
            Map<String, String> extraHeaders = new HashMap<>(2);
            extraHeaders.put("Pragma", "public");
            extraHeaders.put("Cache-Control", "public, max-age=" + 60 * 60 * 24 * 365);
            mWvView.clearHistory();
            mWvView.clearCache(true);
            mPresenter.syncCookies(this, forceLoginUrl, false);
            mWvView.loadUrl(forceLoginUrl, extraHeaders);
        }
    }

    private void onRetryClicked(View v) {
        loadUrlWithCache();
    }

    private void runJsForceLogin(String js) {
        mWvView.loadUrl(js);
    }

    /**
     * Shows the payment feedback dialog unless the stored config_vest flag is true. Any reason the
     * user picks goes to the presenter.
     */
    public final void showVestDialog() {
        PayFeedbackDialog payFeedbackDialog = new PayFeedbackDialog(this);
        payFeedbackDialog.setFeedbackListener((reasonId, reasonBody) -> forwardPresenterAction(reasonId, reasonBody));
        boolean isVest = AppPrefs.getBooleanValue("config_vest", false);
        if (!isVest) {
            payFeedbackDialog.show();
        }
    }

    /**
     * Skips submission if the presenter is already gone.
     */
    private void forwardPresenterAction(int reasonId, String reasonBody) {
        if (mPresenter == null) {
            return;
        }
        this.mPresenter.submitFeedback(reasonId, reasonBody);
    }

    @Override
    public void onGooglePayCancel() {
        showVestDialog();
    }

    /**
     * Sends the callback argument, not result, to the page's stored callback, and only when one is
     * stored.
     */
    @Override
    public void onGooglePaySuccess(String result, String callback) {
        if (!TextUtils.isEmpty(jsCallback)) {
            String javascriptCommand = String.format("javascript:" + jsCallback + "(%s);", toJsString(callback));
            System.out.println("-------->" + javascriptCommand);
            runOnUiThread(() -> runJsPayResult(javascriptCommand));
        }
    }

    /**
     * Reports the watch-video click and returns the stored event data to the page callback as a
     * quoted string.
     */
    public void onVideoReward() {
        EventTracker.reportEvent("EarnBonus_Click", "WatchVideo_Action");

        String javascriptCommand = String.format("javascript:" + jsCallback + "(%s);", toJsString(eventData));
        System.out.println("-------->" + javascriptCommand);
        runOnUiThread(() -> runJsVideoReward(javascriptCommand));
    }

    private static String toJsString(String value) {
        return new JsonPrimitive(String.valueOf(value)).toString().replace("%", "\\u0025");
    }

    private void runJsVideoReward(String javascriptCommand) {
        mWvView.loadUrl(javascriptCommand);
    }


    private void runJsPayResult(String javascriptCommand) {
        mWvView.loadUrl(javascriptCommand);
    }

    private void runJsRefresh(String javascriptCommand) {
        mWvView.loadUrl(javascriptCommand);
    }

    private void evaluateJs(String js) {
        if (mWvView != null) {
            mWvView.loadUrl(js);
        }
    }

    /**
     * Clears the pending rating and asks the page to refresh its data.
     */
    @Override
    public void reportGoogleRateSuccess() {
        ratePending = false;
        try {
            runOnUiThread(this::runGetDataAfterRate);
        } catch (Exception e) {
        }
    }

    private void runGetDataAfterRate() {
        mWvView.loadUrl("javascript:getData()");
    }

    /**
     * False for empty paths and for any path ending in .gif, in any case, so those aren't
     * compressed.
     */
    public static boolean isNotGif(String filePath) {
        return !(TextUtils.isEmpty(filePath) || filePath.toLowerCase().endsWith(".gif"));
    }

    /**
     * Clears the pending notification check and asks the page to refresh its data.
     */
    @Override
    public void reportNotifySettingSuccess() {
        notifyPending = false;
        try {
            runOnUiThread(this::runGetDataAfterNotify);
        } catch (Exception e) {
        }
    }

    private void runGetDataAfterNotify() {
        mWvView.loadUrl("javascript:getData()");
    }

    /**
     * Sends the verification request; AutoDispose ends the subscription with this activity.
     */
    public final void sendVerifyEmail() {
        ApiServiceHolder.getInstance().getService().fetchAppStatus()
                .compose(AutoDisposeHelper.<HttpResponse>getSingleTransformer())
                .as(AutoDisposeHelper.<HttpResponse>autoDispose(this))
                .subscribe(this::onEmailSendResponse, H5WebActivity::onEmailSendError);
    }

    /**
     * Code 0 means the email was sent; code 1008009 moves the user to the profile screen and
     * closes this page. Any other code is ignored.
     */
    private void onEmailSendResponse(HttpResponse resp) throws Exception {
        if (resp.getCode() == 0) {
            ToastHelper.showToast("Email sent successfully,please go to confirm");
            return;
        }
        if (resp.getCode() == 1008009) {
            ActivityJumper.startActivityClass(this, ProfileActivity.class);
            finish();
        }
    }

    /**
     * Static because it uses no activity state; any failure shows a retry message.
     */
    public static void onEmailSendError(Throwable throwable) throws Exception {
        ToastHelper.showToast("Failed to send email, please try again later");
    }

    public final void showVerifyEmailDialog() {
        if (verifyDialog == null) {
            verifyDialog = new CommonDialog.Builder(this)
                    .setTitle("Verify Email Address")
                    .setMessage("Kindly verify your email to receive more unmissable rewards allocated to you.")
                    .setNegativeButton("Not now", this::onVerifyLaterClicked)
                    .setPositiveButton("Verify", this::onVerifyClicked)
                    .build();
        }
        verifyDialog.show();
    }

    private void onVerifyLaterClicked(View view) {
        verifyDialog.dismiss();
    }

    /**
     * Sends the email before dismissing; the dialog itself stays cached for reuse.
     */
    private void onVerifyClicked(View view) {
        sendVerifyEmail();
        verifyDialog.dismiss();
    }

    /**
     * Listens for the whole app moving to the background, not just this activity.
     */
    public final void registerActivityCallback() {
        appStatusListener = new Utils.OnAppStatusChangedListener() {
            @Override
            public void onBackground(Activity activity) {
                // Blind-box pages close when the app is backgrounded, so they must be reopened
                // from their entry point.
                if (isBlindBox(H5WebActivity.this)) {
                    finish();
                }
            }

            @Override
            public void onForeground(Activity activity) {

            }
        };
        com.blankj.utilcode.util.AppUtils.registerAppStatusChangedListener(appStatusListener);
    }

    public static boolean isBlindBox(H5WebActivity activity) {
        return activity.blindBox;
    }

    /**
     * Shows the error view and binds its action button to reload the current URL.
     */
    public void showEmptyErrorView() {
        if (emptyErrorView == null) {
            return;
        }

        emptyErrorView.setVisibility(View.VISIBLE);
        emptyErrorView.setContent("", "1");
        emptyErrorView.getBtnAction().setOnClickListener(this::onRetryClicked);
    }

    @Override
    public void hideEmptyErrorView() {
        if (emptyErrorView == null) {
            return;
        }
        // Hiding is posted to the view's message queue, so it runs after pending work on that
        // view.
        emptyErrorView.post(this::hideEmptyView);
    }

    private void hideEmptyView() {
        if (emptyErrorView != null) {
            emptyErrorView.setVisibility(View.GONE);
        }
    }

    /**
     * Navigates back inside the page only while it isn't marked loaded; after that, or with no
     * history, the activity closes normally.
     */
    @Override
    public void onBackPressed() {
        if (mWvView == null) {
            return;
        }
        if (mWvView.canGoBack() && !pageLoaded) {
            mWvView.goBack();
            return;
        }
        super.onBackPressed();
    }

    /**
     * Static accessors used by the listener classes built in bindWebListeners.
     */
    public static boolean isPageLoaded(H5WebActivity activity) {
        return activity.pageLoaded;
    }

    public static void setPageLoaded(H5WebActivity activity, boolean pageLoaded) {
        activity.pageLoaded = pageLoaded;
    }

    /**
     * Unregisters the app-status listener, then destroys the WebView and detaches it from its
     * parent before the base class runs its own teardown.
     */
    @Override
    public void onDestroy() {
        if (appStatusListener != null) {
            com.blankj.utilcode.util.AppUtils.unregisterAppStatusChangedListener(appStatusListener);
            appStatusListener = null;
        }
        if (mWvView != null) {
            mWvView.destroy();
            ViewGroup webParent = (ViewGroup) mWvView.getParent();
            if (webParent != null) {
                webParent.removeView(mWvView);
            }
        }
        super.onDestroy();
    }
}
