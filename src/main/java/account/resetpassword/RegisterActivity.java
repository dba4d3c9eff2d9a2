/*
 * Runs the email sign-up screen, with the same input handling as the login screen. One TextWatcher
 * re-evaluates after every edit whether the register button is enabled and resets the field
 * underlines. A tap on register checks the email format and a 6–20 character trimmed password
 * before handing the values to the presenter from createPresenter. onRegisterSuccess closes every
 * tracked activity and starts MainActivity with the registration flag and award bonus from the
 * result, and onRegisterFailed shows an inline error in every branch rather than a toast. Other
 * taps finish the screen, open password reset with the typed email, or load the terms and privacy
 * pages.
 */
package account.resetpassword;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.dialog.EmptyErrorView;

import app.main.MainActivity;

import analytics.EventTracker;

import util.ActivityStack;
import util.ActivityJumper;
import util.StringHelper;

import util.ColorUtils;

import mvp.ViewHelper;

import contract.RegisterContract;

import config.ApiConfig;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.BarHide;
import com.teltavik.comics.R;
import com.teltavik.comics.base_topStories.account_topStories.LoginResultBean;
import com.teltavik.comics.base_topStories.mvp_topStories.BaseMvpActivity;
import com.teltavik.comics.page_topStories.login_topStories.mvp_topStories.RegisterPresenter;

/**
 * 注册界面
 */
@SuppressLint("NonConstantResourceId")
public class RegisterActivity extends BaseMvpActivity<RegisterContract.Presenter> implements RegisterContract.View {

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
     * After each edit, updateRegisterButton sets whether this view is enabled, and a disabled
     * TextView delivers no clicks.
     */
    @BindView(R.id.tv_register)
    TextView tvRegister;

    @BindView(R.id.tv_email_error_tip)
    TextView tvEmailErrorTip;

    @BindView(R.id.tv_password_error_tip)
    TextView tvPasswordErrorTip;

    @Override
    public void initView2() {
        setContentView(R.layout.jalvarel_activity_register);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The watcher is an instance field set up at construction, so it is ready here even though
        // it is declared below. Both inputs must already be bound by the time super.onCreate
        // returns.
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
    public RegisterContract.Presenter createPresenter() {
        return new RegisterPresenter(this);
    }

    @Override
    public boolean isSupportEventBus() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // These null checks cover the case where the bound views have already been cleared.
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
     * Unlike the login screen, there is no branch on an intent extra: every success clears the
     * stack and opens MainActivity, passing isRegister and getAwardBonus from the result bean.
     */
    @Override
    public void onRegisterSuccess(LoginResultBean loginResultBean) {
        // 注册成功
        //注册成功，直接登录
        ActivityStack.finishAll();
        EventTracker.reportEvent("EarnBonus_Click", "SignIn_task");
        MainActivity.start(this, loginResultBean.isRegister(), loginResultBean.getAwardBonus());
    }

    /**
     * Codes 1002004, 1001001 and 1001003 are mapped the same way as on the login screen, but the
     * fallback differs. Any other code also puts its message under the password field, and it
     * tints that underline with the literal #FF3636 instead of the colour resource used in the
     * other branches.
     */
    @Override
    public void onRegisterFailed(int code, String message) {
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
            //密码的错误提示
            tvPasswordErrorTip.setVisibility(View.VISIBLE);
            tvPasswordErrorTip.setText(message);
            vLineTwo.setBackgroundColor(Color.parseColor("#FF3636"));
        }
    }

    /**
     * A rapid tap is dropped before dispatch. tv_back_to_login only finishes this screen, which
     * returns to whichever activity is beneath it.
     */
    @OnClick({R.id.tv_register, R.id.tv_back_to_login, R.id.tv_forget_password, R.id.tv_agreement, R.id.tv_privacy_policy})
    public void onViewClicked(View view) {
        if (antiShakeUtils.isRapidClick(view)) return;
        switch (view.getId()) {
            case R.id.tv_register:
                attemptRegister();
                break;
            case R.id.tv_back_to_login:
                finish();
                break;
            case R.id.tv_forget_password:
                //跳转到忘记密码页面，携带已经输入的内容
                if (!TextUtils.isEmpty(etUserName.getText().toString().trim())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("Email", etUserName.getText().toString().trim());
                    ActivityJumper.startActivityWithBundle(RegisterActivity.this, SendResetEmailActivity.class, bundle);
                } else {
                    ActivityJumper.startActivityWithBundle(RegisterActivity.this, SendResetEmailActivity.class, null);
                }
                break;
            case R.id.tv_agreement:
                // The terms and privacy pages are built from the base web URL plus a hash route,
                // the same way as on the login screen.
                ActivityJumper.openWebPage(RegisterActivity.this, ApiConfig.BASE_WEB_URL + "#/termsOfService");
                break;
            case R.id.tv_privacy_policy:
                ActivityJumper.openWebPage(RegisterActivity.this, ApiConfig.BASE_WEB_URL + "#/privacyPolicy");
                break;
            default:
                break;
        }
    }

    /**
     * Both inputs share this watcher, and only afterTextChanged does any work. Unlike the login
     * screen's watcher, nothing here re-masks the password on change.
     */
    public final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        // This runs once the edit has been applied, so the final text of both fields is what gets
        // read.
        @Override
        public void afterTextChanged(Editable s) {
            onInputChanged(RegisterActivity.this);
        }
    };

    /**
     * 刷新注册按钮
     */
    public final void updateRegisterButton() {
        // Trimmed lengths decide the button's state. "abcde" (5 characters) or any 21-character
        // password disables it, while "abcdef" with any non-empty email enables it and hides both
        // error tips. Checking the email format is left to attemptRegister.
        String email = etUserName.getText().toString().trim();
        String psd = etPassword.getText().toString().trim();
        // The underlines go back to #EDEDED on every edit, so a highlight clears as soon as the
        // user types, while the error texts stay until the inputs pass.
        vLineOne.setBackgroundColor(Color.parseColor("#EDEDED"));
        vLineTwo.setBackgroundColor(Color.parseColor("#EDEDED"));
        if (TextUtils.isEmpty(email) || psd.length() < 6 || psd.length() > 20) {
            tvRegister.setEnabled(false);
        } else {
            tvRegister.setEnabled(true);
            tvPasswordErrorTip.setVisibility(View.GONE);
            tvEmailErrorTip.setVisibility(View.GONE);
        }

    }

    //尝试去注册
    public final void attemptRegister() {
        String email = etUserName.getText().toString().trim();
        String password = etPassword.getText().toString().trim();

        // The first failing check returns, so with a bad email the password is not checked and its
        // error tip keeps whatever state it had.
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
        // This is reached only after both checks pass, and it passes the trimmed email and
        // password to the presenter.
        mPresenter.register(email, "", password);

    }

    // 输入框变化回调
    public static void onInputChanged(RegisterActivity activity) {
        // This is the static bridge from the watcher to updateRegisterButton.
        activity.updateRegisterButton();
    }
}
