/*
 * Runs the app's launch screen, which shows a splash, an onboarding guide pager or a login panel
 * depending on the "login_start_type" extra. On a cold start it resolves a device id (advertising
 * id, else an installation id), waits for DrawableFileProvider to initialise, then fetches remote
 * config, copies it into AppPrefs and either shows a splash ad with a countdown or routes on.
 * Routing reads the cached "is_login" and "is_get_started" flags: logged-in users go to
 * MainActivity, users who haven't started see the guide pager, and the rest see the login panel.
 * Google and Facebook tokens go to the presenter, whose onLoginSuccess opens MainActivity, while
 * the guide pager's enter button runs requestGuestLogin directly.
 */
package app.splash;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import app.dialog.EmptyErrorView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.teltavik.comics.R;
import com.teltavik.comics.base_topStories.account_topStories.LoginResultBean;
import com.teltavik.comics.base_topStories.app_log.AppLogProvider;
import com.teltavik.comics.base_topStories.beans_topStories.ConfigBean;
import com.teltavik.comics.base_topStories.mvp_topStories.BaseMvpActivity;
import com.teltavik.comics.base_topStories.network_topStories.response_topStories.HttpResponse;
import com.teltavik.comics.kotlin_topStories.deeplink.DeepLinkProvider;
import com.teltavik.comics.kotlin_topStories.deeplink.Web2AppProvider;
import com.teltavik.comics.kotlin_topStories.provider.DrawableFileProvider;
import com.teltavik.comics.page_topStories.welcome_topStories.mvp_topStories.WelcomePresenter;

import analytics.EventTracker;
import analytics.FacebookEventLogger;

import account.resetpassword.LoginActivity;

import com.facebook.applinks.AppLinkData;
import app.common.AutoDisposeHelper;
import app.deeplink.DeepLinkHandler;
import app.http.ApiServiceHolder;
import app.main.MainActivity;

import java.util.Arrays;
import java.util.Locale;

import me.jessyan.autosize.internal.CancelAdapt;

import login.LoginPresenter;
import login.LoginView;

import util.AppInstallUtils;
import util.AesUtils;
import util.AppPrefs;
import util.InstallationId;
import util.ActivityJumper;
import util.ToastHelper;

import account.AccountStore;
import account.UserSession;

import kotlin.Unit;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;

import mvp.ViewHelper;
import config.ApiConfig;
import image.ImageLoader;
import scheduler.MainScheduler;
import background.IoScheduler;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import proxy.ProxyManager;
import guide.GuidePagerAdapter;

/**
 * Acts as the presenter's LoginView and as an AccountStore whose members all delegate to
 * UserSession; implementing AutoSize's CancelAdapt opts this screen out of that library's density
 * adaptation.
 */
public class WelcomeActivity extends BaseMvpActivity<LoginPresenter> implements LoginView, AccountStore, CancelAdapt {
    @BindView(R.id.fl_skip)
    FrameLayout flSkip;
    @BindView(R.id.splash_image)
    ImageView ivSplashImage;
    @BindView(R.id.ll_skip)
    LinearLayout llSkip;
    @BindView(R.id.tv_count_time)
    TextView tvCountTime;
    @BindView(R.id.splash_image_ad)
    ImageView ivSplashImageAd;
    @BindView(R.id.cl_splash)
    ConstraintLayout clSplash;
    @BindView(R.id.vp_guide)
    ViewPager mViewPager;
    @BindView(R.id.cl_login_welcome)
    View clLoginWelcome;
    @BindView(R.id.tv_visitor_enter)
    TextView tvVisitorEnter;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * Counts down 3000 ms in 1000 ms steps; integer division drops the fraction, so adding 1
     * labels a tick at 2999 ms as "3s" and one at 1999 ms as "2s". When it finishes it opens
     * MainActivity and closes this screen, so any other path that leaves the screen must cancel it
     * and null the field first.
     */
    public CountDownTimer skipTimer = new CountDownTimer(3000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            tvCountTime.setText(String.format(Locale.getDefault(), "%ds", millisUntilFinished / 1000 + 1));
        }

        @Override
        public void onFinish() {
            ActivityJumper.startActivityClass(WelcomeActivity.this, MainActivity.class);
            WelcomeActivity.this.finish();
        }
    };
    /**
     * The type is read back by setSplashInit: 0 runs the full splash and config flow, 2 shows the
     * login panel with a back arrow and no visitor entry, 3 shows the guide pager at page 3, and
     * any other value shows the login panel with visitor entry and no back arrow.
     */
    public static void start(Context context,int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("login_start_type",type);
        ActivityJumper.startActivityWithBundle(context, WelcomeActivity.class, bundle);
    }
    /**
     * Assigned in handleAppConfig only when the config carries a splash section; the splash ad
     * click reads it to decide where to go.
     */
    public ConfigBean.Splash splashConfig;

    /**
     * Set when a splash ad click opens a deep link, so that onResume, on returning from that
     * target, clears it and continues with goToNextPage instead of leaving the user on the splash.
     */
    public boolean jumpedToAd = false;
    /**
     * Created lazily on the first Facebook login and fed every activity result in
     * onActivityResult; the Facebook SDK delivers its callback through that forwarding.
     */
    public CallbackManager callbackManager;
    public ImmersionBar immersionBar;



    /**
     * Stores the advertising id, or the installation id when it is empty, under "gp_device_id", so
     * the next launch takes initDeviceId's short path. Config is requested only after
     * DrawableFileProvider has finished its init.
     */
    private void onGpIdLoaded(String gpId) throws Exception {
        new StringBuilder().append("initAppConfig: gpid").append(gpId);
        AppPrefs.putUserValue("gp_device_id", TextUtils.isEmpty(gpId) ? InstallationId.getInstallationId(getApplicationContext()) : gpId);
        //一进入app 先去处理一些后台服务的数据.再走appConfig
        DrawableFileProvider.INSTANCE.init(() -> requestAppConfigAfterInit());
    }

    /**
     * Falls back to the installation id whenever the advertising id lookup fails or is rejected,
     * then continues into the same config flow, so launch never stalls on a missing id.
     */
    private void onDeviceIdFailed(Throwable throwable) throws Exception {
        AppPrefs.putUserValue("gp_device_id", InstallationId.getInstallationId(getApplicationContext()));
        //一进入app 先去处理一些后台服务的数据.再走appConfig
        DrawableFileProvider.INSTANCE.init(() -> requestAppConfigAfterDeviceId());
    }

    /**
     * A failed config request still routes the user onward, so a network error does not leave the
     * launch screen stuck on the splash.
     */
    private void onAppConfigError(Throwable throwable) throws Exception {
        LogUtils.e(throwable.getMessage());
        goToLoginOrWelcome();
    }

    /**
     * Only a link with a non-empty target URI is handed to DeepLinkProvider; a null result from
     * the deferred lookup is ignored.
     */
    public static void handleDeepLink(AppLinkData pendingData) {
        if (pendingData != null && pendingData.getTargetUri() != null && !TextUtils.isEmpty(pendingData.getTargetUri().toString())) {
            DeepLinkProvider.instance.setLinkUrl(pendingData.getTargetUri().toString(), true);
        }
    }
    @SuppressLint("CheckResult")
    public final void requestAppConfig() {
        // A successful response goes to handleAppConfig and any error goes to onAppConfigError;
        // either way the screen eventually routes on, except for the proxy case in
        // handleAppConfig.
        ApiServiceHolder.getInstance()
                .getService()
                .init()
                .compose(MainScheduler.getInstance().getScheduler())
                .compose(IoScheduler.getScheduler())
                .subscribe(config -> handleAppConfig(config), e -> onAppConfigError(e));
    }
    /**
     * A null config routes straight on. Otherwise the fields of the config section are copied into
     * AppPrefs, and nullable welfare values are normalised first, with state defaulting to 1 and
     * icons to an empty string, so readers never get null. The splash section then decides between
     * routing now and showing the ad.
     */
    private void handleAppConfig(ConfigBean config) throws Exception {
        if (null == config) {
            goToLoginOrWelcome();
            return;
        }
        config.getAdConfig();
        ConfigBean.Config config1 = config.getConfig();
        ConfigBean.Splash splash = config.getSplash();
        if (config1 != null) {
            AppPrefs.putUserValue("config_change_log", config1.getChangeLog());
            AppPrefs.putUserValue("config_download_url", config1.getDownloadUrl());
            AppPrefs.putUserValue("config_profile_url", config1.getProfileUrl());
            AppPrefs.putUserValue("config_update", config1.getUpdate());
            AppPrefs.putUserValue("config_version", config1.getVersion());
            AppPrefs.putUserValue("config_vest", config1.isVest());
            AppPrefs.putUserValue("service_email", config1.getServiceEmail());
            AppPrefs.putUserValue("service_facebook_homepage", config1.getFacebookHomepage());

            AppPrefs.putUserValue("is_open_force_login", config1.getIsOpenForceLogin());
            AppPrefs.putUserValue("is_proxy_filter", config1.getProxyFilter());
            int welfareState = config1.getWelfareState() == null ? 1 : config1.getWelfareState();
            AppPrefs.putUserValue("config_welfare_state", welfareState);

            String welfareIcon = config1.getWelfareIcon() == null ? "" : config1.getWelfareIcon();
            AppPrefs.putUserValue("config_welfare_icon", welfareIcon);
            String welfareGifIcon = config1.getWelfareGifIcon() == null ? "" : config1.getWelfareGifIcon();
            AppPrefs.putUserValue("config_welfare_gif_icon", welfareGifIcon);

            String welfareSvgIcon = config1.getWelfareSvgIcon() == null ? "" : config1.getWelfareSvgIcon();
            AppPrefs.putUserValue("config_welfare_svg_icon", welfareSvgIcon);

            String welfareSelectedIcon = config1.getWelfareSelectedIcon() == null ? "" : config1.getWelfareSelectedIcon();
            AppPrefs.putUserValue("config_welfare_select_icon", welfareSelectedIcon);
            AppPrefs.putUserValue("config_signed_in", config1.isSignedIn());
            AppPrefs.putUserValue("config_signed_open", config1.isSignOpen());

            String sign = config1.getSign();
            // The sign value is stored only in its decrypted form under "config_sign".
            String decryptedSign = AesUtils.decrypt(sign, "YOUR_AES_KEY_HERE");
            new StringBuilder().append("requestAppConfig: ").append(decryptedSign);
            AppPrefs.putUserValue("config_sign", decryptedSign);

            //如果开启了代理过滤并且检测到代理 就直接返回,不再操作后面的
            boolean proxyFilter = config1.getProxyFilter();
            // Returning here skips all splash and routing logic, so when proxy filtering is on and
            // a proxy is detected the screen stays on the static splash with nowhere to go.
            if (proxyFilter && ProxyManager.INSTANCE.isProxyEnabled()) {
                return;
            }
        }
        //启动页
        if (splash != null) {
            splashConfig = splash;
            // An empty image URL means there is no ad, so the skip button and ad view stay hidden
            // and routing happens at once.
            if (TextUtils.isEmpty(splash.getImg())) {
                if (ivSplashImage != null) {
                    ivSplashImage.setVisibility(View.VISIBLE);
                }
                flSkip.setVisibility(View.GONE);
                ivSplashImageAd.setVisibility(View.GONE);

                goToLoginOrWelcome();
            } else {
                flSkip.setVisibility(View.VISIBLE);
                ivSplashImageAd.setVisibility(View.VISIBLE);
                showSplashAd(splash);
            }
        } else {
            if (ivSplashImage != null) {
                ivSplashImage.setVisibility(View.VISIBLE);
            }
            flSkip.setVisibility(View.GONE);
            ivSplashImageAd.setVisibility(View.GONE);
            goToLoginOrWelcome();
        }

    }

    /**
     * Shows the previously cached image if one exists and only then caches the new URL, so a
     * changed image first appears on the next launch: with "a" cached and "b" received, "a" is
     * shown and "b" stored. Only logged-in users get the countdown; others go to the guide pager
     * or the login panel right away.
     */
    public final void showSplashAd(ConfigBean.Splash splash) {
        String displayImage = TextUtils.isEmpty(AppPrefs.getStringValue("splash_image", "")) ? splash.getImg() : AppPrefs.getStringValue("splash_image", "");
        AppPrefs.putUserValue("splash_image", splash.getImg());

        ImageLoader.load(ivSplashImageAd, displayImage);
        boolean isLogin = AppPrefs.getCacheBoolean(Utils.getApp(), "is_login", false);

        if (isLogin) {
            // The timer is null once onStop or an ad click has cancelled it, and it is never
            // recreated, so after that no countdown runs.
            if (skipTimer != null) {
                skipTimer.start();
            }
        } else {
            boolean isGetStarted = AppPrefs.getCacheBoolean(Utils.getApp(), "is_get_started", false);
            if (!isGetStarted) {
                setupViewPager(0);
            } else {
                if (clSplash != null) {
                    clSplash.setVisibility(View.GONE);
                    clLoginWelcome.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    @OnClick(
            {R.id.tv_agreement, R.id.iv_google_login, R.id.iv_back,
                    R.id.iv_fb_login, R.id.tv_privacy_policy,
                    R.id.tv_visitor_enter, R.id.ll_skip,
                    R.id.splash_image_ad, R.id.tv_login}
    )
    public void onViewClicked(View view) {
        if (antiShakeUtils.getCallerFlag()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_login:
                ActivityJumper.startActivityWithBundle(this, LoginActivity.class, null);
                break;
            case R.id.tv_agreement:
                String policyUrl = ApiConfig.BASE_WEB_URL +"#/termsOfService";
                ActivityJumper.openWebPage(this, policyUrl);
                break;
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.iv_google_login:
                loginWithGoogle();
                break;
            case R.id.iv_fb_login:
                loginWithFacebook();
                break;
            case R.id.tv_privacy_policy:
                String url = ApiConfig.BASE_WEB_URL + "#/privacyPolicy";
                ActivityJumper.openWebPage(this, url);
                break;
            case R.id.tv_visitor_enter:
                // The 0 here matches the guest branch of onLoginSuccess, which reports the "guest"
                // login event.
                mPresenter.guestLogin(0);
                break;
            case R.id.ll_skip:
                goToNextPage();
                break;
            case R.id.splash_image_ad: {
                // When the ad's command needs a forced login, nothing happens and no click is
                // reported.
                if (ActivityJumper.needsForceLogin(splashConfig.getCmd())) {
                    return;
                }
                // The timer is cancelled and nulled before the deep link opens so that its
                // onFinish cannot also launch MainActivity while the ad target is showing; an ad
                // with isSkip false stays on screen and only reports the click.
                if (splashConfig.isSkip()) {
                    if (skipTimer != null) {
                        skipTimer.cancel();
                        skipTimer = null;
                    }
                    if (splashConfig != null && !TextUtils.isEmpty(splashConfig.getCmd())) {
                        jumpedToAd = true;
                        DeepLinkHandler.openDeepLink(this, splashConfig.getCmd());

                    }
                }
                if (splashConfig != null) {
                    mPresenter.reportSplashClick(String.valueOf(splashConfig.getId()));
                }
                return;
            }

        }
    }

    /**
     * Same routing as goToLoginOrWelcome, except that this version does not null-check
     * clLoginWelcome before showing it.
     */
    public final void goToNextPage() {
        boolean isLogin = AppPrefs.getCacheBoolean(Utils.getApp(), "is_login", false);
        if (isLogin) {
            ActivityJumper.startActivityClass(this, MainActivity.class);
            this.finish();
        } else {
            boolean isGetStarted = AppPrefs.getCacheBoolean(Utils.getApp(), "is_get_started", false);
            if (!isGetStarted) {
                setupViewPager(0);
            } else {
                if (clSplash != null) {
                    clSplash.setVisibility(View.GONE);
                    clLoginWelcome.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Shared routing step: a cached login opens MainActivity, a user who never pressed enter gets
     * the guide pager from page 0, and anyone else sees the login panel in place of the splash.
     */
    public final void goToLoginOrWelcome() {
        boolean isLogin = AppPrefs.getCacheBoolean(Utils.getApp(), "is_login", false);
        if (isLogin) {
            ActivityJumper.startActivityClass(this, MainActivity.class);
            this.finish();
        } else {
            boolean isGetStarted = AppPrefs.getCacheBoolean(Utils.getApp(), "is_get_started", false);
            if (!isGetStarted) {
                setupViewPager(0);
            } else {
                if (clSplash != null && clLoginWelcome != null) {
                    clSplash.setVisibility(View.GONE);
                    clLoginWelcome.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    /**
     * Requires the Facebook app to be installed, otherwise shows a toast and stops. A successful
     * token goes to the presenter with type 2, which onLoginSuccess reports as a Facebook login
     * because it is neither 0 nor 4. Cancel and error are only logged.
     */
    public final void loginWithFacebook() {
        if (!AppInstallUtils.isFacebookInstalled()) {
            ToastHelper.showToast(getString(R.string.jalvarel_you_have_not_install_the_app));
            return;
        }
        // 设置回调
        if(callbackManager == null){
            callbackManager = CallbackManager.Factory.create();
        }
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {

            @Override
            public void onSuccess(LoginResult loginResult) {
                String token = loginResult.getAccessToken().getToken();
                mPresenter.loginByCode(token, 2);
            }


            @Override
            public void onCancel() {
                LogUtils.e("facebook callback cancel");
            }

            @Override
            public void onError(FacebookException error) {
                LogUtils.e("facebook callback error  : " + error.getMessage() + ", getLocalizedMessage : " + error.getLocalizedMessage());

            }
        });
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile","email"));

    }

    /**
     * Requires the market app to be installed. An id token is requested for the web client id, and
     * the result comes back in onActivityResult under request code 2457.
     */
    public final void loginWithGoogle() {
        if (!AppInstallUtils.isMarketInstalled()) {
            ToastHelper.showToast(getString(R.string.jalvarel_you_have_not_install_the_app));
            return;
        }
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();
        Intent signInIntent = GoogleSignIn.getClient(this, gso).getSignInIntent();
        startActivityForResult(signInIntent, 2457);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2457) {
            try {
                // getResult throws ApiException when sign-in fails or is cancelled; the catch only
                // builds a message, so in that case no login happens and the screen stays as it
                // is.
                GoogleSignInAccount account = (GoogleSignInAccount) GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);
                String idToken = account.getIdToken();
                mPresenter.loginByCode(idToken, 4);
            } catch (ApiException e) {
                new StringBuilder().append(e.getMessage()).append("| Statuscode :").append(e.getStatusCode()).append("  | Status :").append(e.getStatus());
            }
        }
        if(callbackManager!=null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onLoginSuccess(LoginResultBean data, int booksStr) {
        if (booksStr == 0) {
            EventTracker.reportEvent("logging", "guest");
        } else if (booksStr == 4) {
            EventTracker.reportEvent("logging", "google_logging");

        } else {
            EventTracker.reportEvent("logging", "facebook_logging");

        }
        MainActivity.start(WelcomeActivity.this, data.isRegister(), data.getAwardBonus());
        this.finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before routing so that later resumes do not route again.
        if (jumpedToAd) {
            jumpedToAd = false;
            goToNextPage();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping cancels and drops the countdown so it cannot open MainActivity while the screen
        // is in the background; since the field stays null, the countdown does not restart on
        // return.
        if (skipTimer != null) {
            skipTimer.cancel();
            skipTimer = null;
        }
    }

    /**
     * Called from the guide pager's enter button. The subscription is tied to this activity's
     * lifecycle through AutoDispose, and errors only log and show a network toast.
     */
    public final void requestGuestLogin() {
        ApiServiceHolder.getInstance()
                .getService()
                .refreshLoginSession()
                .compose(AutoDisposeHelper.getSingleTransformer())
                .as(AutoDisposeHelper.autoDispose(this))
                .subscribe(response -> handleGuestLoginResponse(response), e -> showNetworkError(e));
    }

    private void handleGuestLoginResponse(HttpResponse response) throws Exception {
        // 17 is the value of Android's Gravity.CENTER, so later default toasts are centred.
        ToastUtils.getDefaultMaker().setGravity(17, 0, 0);
        // Only code 0 proceeds; for any other code the user stays on the guide pager without
        // feedback. On success the onboarding and first-run flags are all set true, so the next
        // launch skips the guide pager and those first-run prompts.
        if (response.getCode() == 0) {
            LoginResultBean data = (LoginResultBean) response.getData();
            EventTracker.reportEvent("logging", "guest");
            saveAccountInfo((LoginResultBean) response.getData(), true);
            AppPrefs.putUserValue("is_get_started", true);
            AppPrefs.putUserValue("is_first_big_cover_started", true);
            AppPrefs.putUserValue("is_first_pc_started", true);
            AppPrefs.putUserValue("is_first_discover_push_message_started", true);
            AppPrefs.putUserValue("is_first_mine_push_message_started", true);
            MainActivity.start(this, data.isRegister(), data.getAwardBonus());
            this.finish();
        }
    }

    @Override
    public void initView2(){
       setContentView(R.layout.jalvarel_activity_welcome);
    }
    @Override
    public void initData2() {
        if (DeepLinkHandler.consumePending()) {
            this.finish();
        } else {
            handleIntentData();
            int top = ImmersionBar.getStatusBarHeight(this);
            clLoginWelcome.setPadding(0, top, 0, 0);
            immersionBar = ImmersionBar.with(this);
            immersionBar.hideBar(BarHide.FLAG_HIDE_BAR).init();
            setSplashInit();
            boolean needUploadLog = SPUtils.getInstance().getBoolean("NEED_UPLOAD_LOG", false);
            if (needUploadLog) {
                AppLogProvider.INSTANCE.uploadLog(() -> "");
            }
        }
        final View rootView = getWindow().getDecorView();
        rootView.post(Web2AppProvider.INSTANCE::init);
    }

    @SuppressLint("CheckResult")
    public final void initDeviceId() {
        String device_id = AppPrefs.getStringValue("gp_device_id", "");
        if (!TextUtils.isEmpty(device_id)) {
            //一进入app 先去处理一些后台服务的数据.再走appConfig
            DrawableFileProvider.INSTANCE.init(() -> requestAppConfigOnStart());
        } else {
            Observable.<String>create(emitter -> fetchAdvertisingId(emitter)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(gpId -> onGpIdLoaded(gpId), throwable -> onDeviceIdFailed(throwable));
        }

    }

    public final void setSplashInit() {
        // Only type 0 runs initDeviceId and therefore requests the remote config; the other types
        // set up their panels from the layout alone.
        int typeStartActivity = getIntent().getIntExtra("login_start_type", 0);
        new StringBuilder().append("setSplashInit: ").append(typeStartActivity);
        if (typeStartActivity == 0) {
            clSplash.setVisibility(View.VISIBLE);
            if (ivSplashImage != null) {
                ivSplashImage.setVisibility(View.VISIBLE);
            }
            flSkip.setVisibility(View.GONE);
            ivSplashImageAd.setVisibility(View.GONE);
            clLoginWelcome.setVisibility(View.GONE);
            initDeviceId();
            FacebookEventLogger.getInstance().fetchAutoReportConfig();
        } else if (2 == typeStartActivity) {
            ivBack.setVisibility(View.VISIBLE);
            tvVisitorEnter.setVisibility(View.GONE);
            clSplash.setVisibility(View.GONE);
            clLoginWelcome.setVisibility(View.VISIBLE);
        } else if (3 == typeStartActivity) {
            clSplash.setVisibility(View.VISIBLE);
            if (ivSplashImage != null) {
                ivSplashImage.setVisibility(View.VISIBLE);
            }
            flSkip.setVisibility(View.GONE);
            ivSplashImageAd.setVisibility(View.GONE);
            clLoginWelcome.setVisibility(View.GONE);
            setupViewPager(3);
        } else {
            ivBack.setVisibility(View.GONE);
            tvVisitorEnter.setVisibility(View.VISIBLE);
            clSplash.setVisibility(View.GONE);
            clLoginWelcome.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取延迟深链接。
     */
    public final void registerDeepLinkListener() {
        // Errors from the deferred lookup are only printed, so launch continues without a deferred
        // link.
        try {
            AppLinkData.fetchDeferredAppLinkData(this, pendingDynamicLinkData -> handleDeepLink(pendingDynamicLinkData));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void handleIntentData() {
        // A link carried in the launch intent takes precedence; the deferred lookup is registered
        // only when the intent has no data URI.
        try {
            Intent intent = getIntent();
            if (intent.getData() != null && !TextUtils.isEmpty(intent.getData().toString())) {
                DeepLinkProvider.instance.setLinkUrl(intent.getData().toString(), true);

            } else {
                registerDeepLinkListener();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The index picks the first page shown. Next advances one page but stops on the last: with 4
     * pages, position 2 moves to 3 and position 3 stays. Previous stops at page 0, and enter
     * starts requestGuestLogin.
     */
    public final void setupViewPager(int index) {
        if (mViewPager != null) {
            mViewPager.setVisibility(View.VISIBLE);
        }
        GuidePagerAdapter adapter = new GuidePagerAdapter();

        if (mViewPager != null) {
            mViewPager.setAdapter(adapter );
            mViewPager.setOffscreenPageLimit(1);
            adapter.setOnGuideClickListener(new GuidePagerAdapter.OnGuideClickListener() {
                @Override
                public void onNext(View v, int position) {
                    if (adapter.getPageCount() > 1 && position < adapter.getPageCount() - 1) {
                        mViewPager.setCurrentItem(position + 1);
                    }

                }

                @Override
                public void onPrevious(View v, int position) {
                    if (position > 0) {
                        mViewPager.setCurrentItem(position - 1);
                    }
                }

                @Override
                public void onEnter() {
                    requestGuestLogin();
                }
            });

            mViewPager.setAdapter(adapter);
            mViewPager.setCurrentItem(index);
        }
    }

    /**
     * These three wrappers are the callbacks for DrawableFileProvider.init, and each returns null
     * as its Unit.
     */
    private Unit requestAppConfigOnStart() {
        requestAppConfig();
        return null;
    }

    private Unit requestAppConfigAfterInit() {
        requestAppConfig();
        return null;
    }

    private Unit requestAppConfigAfterDeviceId() {
        requestAppConfig();
        return null;
    }


    @Override
    public boolean isSupportEventBus() {
        return true;
    }


    @Override
    public LoginPresenter createPresenter() {
        // The presenter built here is the mPresenter used for loginByCode, guestLogin and
        // reportSplashClick.
        return new WelcomePresenter(this);
    }

    @Override
    public String getUserToken() {
        return UserSession.getUserToken(this);
    }


    public boolean isLogin() {
        return UserSession.isLogin(this);
    }

    public void saveAccountInfo(LoginResultBean bean, boolean isGuest) {
        UserSession.saveAccountInfo(this, bean, isGuest);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public EmptyErrorView getErrorView() {
        return ViewHelper.getErrorView(this);
    }

    @Override
    public void onBackPressed() {
        // Back exits the whole app instead of returning to an earlier screen; only the on-screen
        // back arrow, shown for start type 2, just closes this screen.
        AppUtils.exitApp();
    }

    @Override
    public void showMessage(int message) {
        ViewHelper.showMessage(this, message);
    }

    @Override
    public void showMessage(String message) {
        ViewHelper.showMessage(this, message);
    }

    @Override
    public void showLoadingDialog() {
        ViewHelper.showLoadingDialog(this);
    }

    @Override
    public void showLoadingDialog(int delay) {
        ViewHelper.showLoadingDialog(this, delay);
    }

    @Override
    public void hideLoadingDialog() {
        ViewHelper.hideLoadingDialog(this);
    }

    @Override
    public void showEmptyErrorView(String errorMsg, String ret) {
        ViewHelper.showEmptyErrorView(this, errorMsg, ret);
    }

    @Override
    public void hideEmptyErrorView() {
        ViewHelper.hideEmptyErrorView(this);
    }

    @Override
    public void showMessage(String message, int style) {
        ViewHelper.showMessage(this, message, style);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    private void fetchAdvertisingId(ObservableEmitter<String> emitter) throws Exception {
        // Runs on the io scheduler because the advertising id lookup blocks. A lookup exception or
        // the rejected ids below end the stream with an error, which leads to onDeviceIdFailed.
        final AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(getApplicationContext());
        final String id = adInfo.getId();
        // IDs made only of zeros mean ad tracking is limited
        if ((id == null) || (id.trim().startsWith("0000"))) {
            emitter.onError(new Throwable());
            return;
        }
        // Only this single value is emitted, and onGpIdLoaded consumes it.
        emitter.onNext(id);
    }

    /**
     * Static, so it can be passed as an error handler; it logs the message and shows the generic
     * check-network toast.
     */
    public static void showNetworkError(Throwable e) throws Exception {
        LogUtils.e(e.getMessage());
        ToastHelper.showToastRes(R.string.jalvarel_app_please_check_network);
    }
}
