/*
 * Shows a login prompt that offers Facebook or Google sign-in, a route to the full login screen,
 * and two ways to dismiss. Each provider returns a token that goes to a WelcomePresenter with a
 * login type code: 2 for Facebook, 4 for Google. The presenter answers through the LoginView
 * callbacks, and onLoginSuccess records the event, then either starts MainActivity or posts events
 * to the caller, depending on the to_main argument. Google results arrive in onActivityResult
 * under request code 2457. Facebook results are routed through the shared CallbackManager, which
 * that same method forwards to. A banner animation serves as the in-dialog loading indicator
 * between receiving a token and getting the login result.
 */
package com.teltavik.comics.page_topStories.mine_topStories.dialog_topStories;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.dialog.EmptyErrorView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.LogUtils;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.teltavik.comics.R;
import com.teltavik.comics.base_topStories.account_topStories.LoginResultBean;
import com.teltavik.comics.kotlin_topStories.ui_topStories.mine_topStories.dialog_topStories.BaseDialogFragment;
import com.teltavik.comics.page_topStories.welcome_topStories.mvp_topStories.WelcomePresenter;

import java.util.Arrays;

import account.resetpassword.LoginActivity;

import app.main.MainActivity;

import login.LoginView;

import analytics.EventTracker;

import util.AppInstallUtils;
import util.ActivityJumper;
import util.ToastHelper;

import org.greenrobot.eventbus.EventBus;

import app.binding.ForceLoginDialogBinding;

import image.ImageLoader;

import mvp.ViewHelper;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import hook.FragmentHook;

import account.LoginSuccessEvent;

import login.ForceLoginEvent;

public class ForceLoginDialog extends BaseDialogFragment implements LoginView {
    /**
     * Assigned in onCreateView; every view access below assumes the layout has already been
     * inflated.
     */
    public ForceLoginDialogBinding binding;
    /**
     * Stays null until the first Facebook sign-in and is then reused, so onActivityResult forwards
     * results only after a Facebook attempt has begun.
     */
    public CallbackManager callbackManager;
    /**
     * Falls back to true. It decides whether a successful login opens MainActivity or only
     * notifies the caller through EventBus.
     */
    public boolean toMain;
    /**
     * Set by showLoading and null until then, which is why hideLoading checks it.
     */
    public AnimationDrawable loadingAnimation;

    public WelcomePresenter presenter;

    /**
     * The flag is stored in the arguments and read back in onCreate, so it survives the fragment
     * being re-created.
     */
    public static ForceLoginDialog newInstance(boolean toMain) {
        final Bundle bundle = new Bundle();
        bundle.putBoolean("to_main", toMain);

        final ForceLoginDialog dialog = new ForceLoginDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Opens LoginActivity with the same to_main flag, so the full login screen makes the same
     * open-main-or-return choice, then closes this prompt.
     */
    private void navigateToMain(View v) {
        final Bundle bundle = new Bundle();
        bundle.putBoolean("to_main", toMain);
        ActivityJumper.startActivityWithBundle(requireContext(), LoginActivity.class, bundle);

        dismiss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2457 is the request code that signInWithGoogle uses. Other codes skip this branch and go
        // only to the Facebook callback manager.
        if (requestCode == 2457) {
            try {
                // Loading shows before the account is resolved. The failure branch hides it; on
                // success it stays until onLoginSuccess hides it.
                showLoading();
                // 获取登录用户
                final GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);
                String token = account.getIdToken();
                account.getEmail();
                // Type 4 is the Google code, which onLoginSuccess maps to the google_logging
                // event.
                presenter.loginByCode(token, 4);
            } catch (ApiException e) {
                // Sign in was unsuccessful
                String log = e.getMessage() + "| Statuscode :" + e.getStatusCode() + "  | Status :" + e.getStatus();
                hideLoading();
            }
        }
        // The Facebook SDK gets its result through this forward. Without it, the callback
        // registered in signInWithFacebook never fires.
        if (callbackManager != null) callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentHook.attach(this);
        final Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key also falls back to true, so a dialog built without newInstance opens
            // MainActivity after login.
            toMain = bundle.getBoolean("to_main", true);
        } else {
            toMain = true;
        }
    }

    @Nullable
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        final Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.bottom_dialog_anim_style);  //添加动画
        BarUtils.setStatusBarLightMode(window, false);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = ForceLoginDialogBinding.inflate(inflater, container, false);
        // The presenter is built before listeners are attached, so any sign-in click can already
        // reach it.
        presenter = new WelcomePresenter(this);
        ImageLoader.loadImage(binding.ivIcon, "jalvarel_ic_dialog_dismiss");
        // The Facebook icon goes on btnClose and the Google icon on btnSecondary, matching the
        // click handlers set in initListeners.
        ImageLoader.loadIcon(binding.btnClose, "jalvarel_ic_facebook_white");
        ImageLoader.loadIcon(binding.btnSecondary, "jalvarel_ic_google_white");
        initListeners();
        return binding.getRoot();
    }

    @Override
    public void onLoginSuccess(LoginResultBean resultBean, int loginType) {
        hideLoading();
        // Maps the login type to an analytics label. 0 reports guest and 4 reports google_logging.
        // Every other value, including Facebook's 2, reports facebook_logging.
        if (loginType == 0) {
            EventTracker.reportEvent("logging", "guest");
        } else if (loginType == 4) {
            EventTracker.reportEvent("logging", "google_logging");
        } else {
            EventTracker.reportEvent("logging", "facebook_logging");
        }
        // With toMain, MainActivity starts with the register flag and award bonus. Otherwise the
        // caller stays and receives LoginSuccessEvent followed by ForceLoginEvent.
        if (toMain) {
            MainActivity.start(requireContext(), resultBean.isRegister(), resultBean.getAwardBonus());
        } else {
            EventBus.getDefault().post(new LoginSuccessEvent());
            EventBus.getDefault().post(new ForceLoginEvent());
        }
        // Runs on both branches, after the navigation or the events, so the prompt closes after
        // each successful login.
        dismiss();
    }

    public final void showLoading() {
        binding.ivBanner.setVisibility(View.VISIBLE);
        // The cast requires the banner's drawable to be an AnimationDrawable; any other drawable
        // throws ClassCastException here.
        loadingAnimation = (AnimationDrawable) binding.ivBanner.getDrawable();
        loadingAnimation.start();
    }

    public final void hideLoading() {
        // Guards against calls made before showLoading has ever stored an animation.
        if (loadingAnimation != null) {
            loadingAnimation.stop();

        }
        binding.ivBanner.setVisibility(View.GONE);
    }

    /**
     * Two views dismiss, one opens the login screen, and the other two start Facebook and Google
     * sign-in.
     */
    public final void initListeners() {
        binding.flContainer.setOnClickListener(this::onCloseClick);
        binding.ivIcon.setOnClickListener(this::onCancelClick);
        binding.btnAction.setOnClickListener(this::navigateToMain);
        binding.btnClose.setOnClickListener(this::onFacebookClick);
        binding.btnSecondary.setOnClickListener(this::onGoogleClick);
    }

    public final void signInWithGoogle() {
        // Without the market app installed, the user only sees a toast and no sign-in starts.
        if (!AppInstallUtils.isMarketInstalled()) {
            ToastHelper.showToast(getString(R.string.jalvarel_you_have_not_install_the_app));
            return;
        }
        // Cấu hình sign_in với request các thông tin người dùng
        final GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();

// Xây dựng GoogleSignInClient instance với truy cập vào các options của Google sign-in

        final GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(requireContext(), gso);
// Bắt đầu tiến hành đăng nhập với Google
        final Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        // The result returns to onActivityResult under the same 2457 code.
        startActivityForResult(signInIntent, 2457);
    }

    public final void signInWithFacebook() {
        if (!AppInstallUtils.isFacebookInstalled()) {
            ToastHelper.showToast(getString(R.string.jalvarel_you_have_not_install_the_app));
            return;
        }

        // One CallbackManager is reused across attempts, so onActivityResult forwards to the
        // manager the callback was registered with.
        if (callbackManager == null)
            callbackManager = CallbackManager.Factory.create();
        // A fresh callback object bound to this dialog is registered on every attempt.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // Loading starts only once a token arrives. Cancel and error just log, leaving the
                // dialog as it was.
                showLoading();
                final String token = loginResult.getAccessToken().getToken();
                // Type 2 is the Facebook code, reported as facebook_logging on success.
                presenter.loginByCode(token, 2);
            }

            @Override
            public void onCancel() {
                LogUtils.e("facebook callback cancel");
            }

            @Override
            public void onError(FacebookException exception) {
                LogUtils.e("facebook callback error " + exception.getMessage());
            }

        });
        // Asks for public profile and email permissions. The outcome reaches the callback above
        // once onActivityResult forwards it.
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    private void onFacebookClick(View v) {
        signInWithFacebook();
    }

    private void onGoogleClick(View v) {
        signInWithGoogle();
    }

    /**
     * The LoginView display methods from here on all delegate to ViewHelper with this fragment, so
     * the dialog's own loading banner is separate from showLoadingDialog.
     */
    @Override
    public EmptyErrorView getErrorView() {
        return ViewHelper.getErrorView(this);
    }

    @Override
    public void hideEmptyErrorView() {
        ViewHelper.hideEmptyErrorView(this);
    }

    @Override
    public void hideLoadingDialog() {
        ViewHelper.hideLoadingDialog(this);
    }

    @Override
    public void showEmptyErrorView(String error, String btnText) {
        ViewHelper.showEmptyErrorView(this, error, btnText);
    }

    @Override
    public void showLoadingDialog() {
        ViewHelper.showLoadingDialog(this);
    }

    @Override
    public void showLoadingDialog(int resId) {
        ViewHelper.showLoadingDialog(this, resId);
    }

    @Override
    public void showMessage(int messageId) {
        ViewHelper.showMessage(this, messageId);
    }

    @Override
    public void showMessage(String message) {
        ViewHelper.showMessage(this, message);
    }

    @Override
    public void showMessage(String message, int duration) {
        ViewHelper.showMessage(this, message, duration);
    }
}
