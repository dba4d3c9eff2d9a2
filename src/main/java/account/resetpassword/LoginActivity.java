/*
 * Runs the email-and-password sign-in screen. One TextWatcher on both input fields re-masks the
 * password and decides whether the login button is enabled, and it resets the field underlines
 * after every edit. A tap on login checks the email format and a 6–20 character trimmed password
 * locally, then hands the values to the presenter made in createPresenter. The outcome is handled
 * by two view callbacks: onLoginSuccess either restarts into MainActivity or finishes and posts
 * refresh events, depending on the "to_main" extra, and onLoginFailed maps specific codes to
 * inline field errors, falling back to a toast. Other taps open registration, password reset with
 * the typed email, or the terms and privacy web pages.
 */
package account.resetpassword;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.dialog.EmptyErrorView;

import app.main.MainActivity;

import analytics.EventTracker;

import util.ActivityStack;
import util.ActivityJumper;
import util.StringHelper;
import util.ToastHelper;

import util.ColorUtils;

import mvp.ViewHelper;

import contract.LoginContract;

import org.greenrobot.eventbus.EventBus;

import recommend.RecommendRefreshDataEvent;

import account.LoginSuccessEvent;

import config.ApiConfig;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.BarHide;
import com.teltavik.comics.R;
import com.teltavik.comics.base_topStories.mvp_topStories.BaseMvpActivity;
import com.teltavik.comics.page_topStories.login_topStories.mvp_topStories.LoginPresenter;

/**
 * 登录界面
 */
@SuppressLint("NonConstantResourceId")
public class LoginActivity extends BaseMvpActivity<LoginContract.Presenter> implements LoginContract.View {

    @BindView(R.id.status_bar_view)
    View statusBarView;

    @BindView(R.id.et_user_name)
    EditText etUserName;

    @BindView(R.id.v_line_one)
    View vLineOne;

    @BindView(R.id.et_password)
    EditText etPassword;

    @BindView(R.id.v_line_two)
    View vLineTwo;

    /**
     * After any edit, updateLoginButton sets whether this view is enabled, and a disabled TextView
     * delivers no clicks, so the login tap only reaches onViewClicked while both inputs pass that
     * method's check.
     */
    @BindView(R.id.tv_login)
    TextView tvLogin;

    /**
     * These inline error texts are shown by attemptLogin and onLoginFailed, and updateLoginButton
     * hides them again once the inputs pass its check.
     */
    @BindView(R.id.tv_email_error_tip)
    TextView tvEmailErrorTip;

    @BindView(R.id.tv_password_error_tip)
    TextView tvPasswordErrorTip;

    @Override
    public void initView2() {
        setContentView(R.layout.jalvarel_activity_login);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The watcher is an instance field set up at construction, so it already exists here even
        // though it is declared further down. Both inputs are used here, so they must already be
        // bound by the time super.onCreate returns.
        etUserName.addTextChangedListener(textWatcher);
        etPassword.addTextChangedListener(textWatcher);
        mImmersionBar.immersionBar
                .transparentStatusBar()
                .init();
        mImmersionBar.immersionBar
                .hideBar(BarHide.FLAG_SHOW_BAR)
                .init();

    }

    @Override
    public LoginContract.Presenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public boolean isSupportEventBus() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The views may already be null because the binding's unbind clears them, and these checks
        // keep the listener removal from throwing in that case.
        if (etUserName != null) {
            etUserName.removeTextChangedListener(textWatcher);
        }
        if (etPassword != null) {
            etPassword.removeTextChangedListener(textWatcher);
        }
    }

    @Override
    public void showLoadingDialog(int resId) {
        ViewHelper.showLoadingDialog(this, resId);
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
    public void showMessage(String message) {
        ViewHelper.showMessage(this, message);
    }

    @Override
    public void showMessage(int resId) {
        ViewHelper.showMessage(this, resId);
    }

    @Override
    public void showMessage(String message, int duration) {
        ViewHelper.showMessage(this, message, duration);
    }

    @Override
    public EmptyErrorView getErrorView() {
        return ViewHelper.getErrorView(this);
    }

    @Override
    public void showEmptyErrorView(String errorMessage, String buttonMessage) {
        ViewHelper.showEmptyErrorView(this, errorMessage, buttonMessage);
    }

    @Override
    public void hideEmptyErrorView() {
        ViewHelper.hideEmptyErrorView(this);
    }

    /**
     * With no "to_main" extra the default of true applies, so a plain launch reports the event,
     * closes every tracked activity and opens MainActivity. A caller that passes false instead
     * gets this screen finished and the two events posted, so subscribers can reload.
     */
    @Override
    public void onLoginSuccess() {
        // 登录成功
        if (getIntent().getBooleanExtra("to_main", true)) {
            EventTracker.reportEvent("logging", "email_logging");
            ActivityStack.finishAll();
            ActivityJumper.startActivityWithBundle(LoginActivity.this, MainActivity.class, null);
        } else {
            finish();
            //重新获取数据
            EventBus.getDefault().post(new RecommendRefreshDataEvent());
            // These posts come after finish(), but finish only schedules the teardown, so both
            // events are still posted during this call.
            EventBus.getDefault().post(new LoginSuccessEvent());
        }
    }

    /**
     * Code 1002004 puts the server message under the email field, while 1001001 and 1001003 both
     * put it under the password field, each branch tinting the matching underline with the same
     * colour resource. Any other code shows only a toast and leaves the fields untouched.
     */
    @Override
    public void onLoginFailed(int code, String message) {
        if (code == 1002004) {
            //邮箱的错误提示
            tvEmailErrorTip.setVisibility(View.VISIBLE);
            tvEmailErrorTip.setText(message);
            vLineOne.setBackgroundColor(ColorUtils.getColor(this, R.color.jalvarel_color_second_main));
        } else if (code == 1001001) {
            //密码错误
            tvPasswordErrorTip.setVisibility(View.VISIBLE);
            tvPasswordErrorTip.setText(message);
            vLineTwo.setBackgroundColor(ColorUtils.getColor(this, R.color.jalvarel_color_second_main));
        } else if (code == 1001003) {
            tvPasswordErrorTip.setVisibility(View.VISIBLE);
            tvPasswordErrorTip.setText(message);
            vLineTwo.setBackgroundColor(ColorUtils.getColor(this, R.color.jalvarel_color_second_main));
        } else {
            ToastHelper.showToast(message);
        }
    }

    /**
     * All five click targets come here. A rapid repeat tap is dropped by the isRapidClick check
     * before the switch, in addition to the binding's debouncing listener.
     */
    @OnClick({R.id.tv_login, R.id.tv_register, R.id.tv_forget_password, R.id.tv_agreement, R.id.tv_privacy_policy})
    public void onViewClicked(View view) {
        if (antiShakeUtils.isRapidClick(view)) return;
        switch (view.getId()) {
            case R.id.tv_login:
                attemptLogin();
                break;
            case R.id.tv_register:
                //跳转到注册页面
                ActivityJumper.startActivityWithBundle(LoginActivity.this, RegisterActivity.class, null);
                break;
            case R.id.tv_forget_password:
                //跳转到忘记密码页面，携带已经输入的内容
                if (!TextUtils.isEmpty(etUserName.getText().toString().trim())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("Email", etUserName.getText().toString().trim());
                    ActivityJumper.startActivityWithBundle(LoginActivity.this, SendResetEmailActivity.class, bundle);
                } else {
                    ActivityJumper.startActivityWithBundle(LoginActivity.this, SendResetEmailActivity.class, null);
                }
                break;
            case R.id.tv_agreement:
                // The terms and privacy pages are hash routes appended to ApiConfig.BASE_WEB_URL.
                ActivityJumper.openWebPage(LoginActivity.this, ApiConfig.BASE_WEB_URL + "#/termsOfService");
                break;
            case R.id.tv_privacy_policy:
                // The privacy page is built from the same base URL plus a hash route, like the
                // terms link above.
                ActivityJumper.openWebPage(LoginActivity.this, ApiConfig.BASE_WEB_URL + "#/privacyPolicy");
                break;
            default:
                break;
        }
    }

    /**
     * Both input fields share this one watcher, so an edit in either field runs every callback
     * below.
     */
    public final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        // This fires for edits to either field, so typing in the email field also re-masks the
        // password.
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            //密码框每次输入内容都将密码框改为密码框
            etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }

        // This runs after the edit has been applied, so updateLoginButton reads the final text of
        // both fields.
        @Override
        public void afterTextChanged(Editable s) {
            onInputChanged(LoginActivity.this);
        }
    };

    /**
     * 刷新登录按钮
     */
    public final void updateLoginButton() {
        // Lengths are measured after trimming. "  abc12  " counts as 5 characters and keeps the
        // button disabled, while "abcdef" counts as 6 and enables it if the email is non-empty.
        // Only emptiness is checked for the email here, not its format.
        String email = etUserName.getText().toString().trim();
        String psd = etPassword.getText().toString().trim();
        // Both underlines are reset on every edit, so a highlight from attemptLogin or
        // onLoginFailed lasts only until the next keystroke. The error texts, by contrast, are
        // hidden only once the inputs pass.
        vLineOne.setBackgroundColor(Color.parseColor("#EDEDED"));
        vLineTwo.setBackgroundColor(Color.parseColor("#EDEDED"));
        if (TextUtils.isEmpty(email) || psd.length() < 6 || psd.length() > 20) {
            tvLogin.setEnabled(false);
        } else {
            tvLogin.setEnabled(true);
            tvPasswordErrorTip.setVisibility(View.GONE);
            tvEmailErrorTip.setVisibility(View.GONE);
        }

    }

    //尝试去登录
    public final void attemptLogin() {
        // These are the same trimmed values that updateLoginButton checks, so surrounding spaces
        // are not sent to the presenter.
        String email = etUserName.getText().toString().trim();
        String password = etPassword.getText().toString().trim();

        // The checks stop at the first failure, so with a bad email the password is not examined
        // and its error tip keeps whatever state it had.
        if (!StringHelper.isValidEmail(email)) {
            //如果邮箱不合规
            tvEmailErrorTip.setText(getString(R.string.jalvarel_app_email_is_incorrect));
            tvEmailErrorTip.setVisibility(View.VISIBLE);
            vLineOne.setBackgroundColor(ColorUtils.getColor(this, R.color.jalvarel_color_second_main));
            return;
        }
        if (password.length() < 6 || password.length() > 20) {
            //如果密码不合规
            tvPasswordErrorTip.setText(getString(R.string.jalvarel_app_password_is_not_compliant));
            tvPasswordErrorTip.setVisibility(View.VISIBLE);
            vLineTwo.setBackgroundColor(ColorUtils.getColor(this, R.color.jalvarel_color_second_main));
            return;
        }
        // This is reached only after both local checks pass, and it passes the trimmed email and
        // password to the presenter.
        mPresenter.login(email, "", password);
    }

    // 输入框变化回调
    public static void onInputChanged(LoginActivity activity) {
        // This is the static bridge the watcher calls, and it simply forwards to updateLoginButton
        // on the given activity.
        activity.updateLoginButton();
    }
}
