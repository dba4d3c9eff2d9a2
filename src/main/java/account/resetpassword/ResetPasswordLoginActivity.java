/*
 * Runs the screen where the user enters an email, an emailed verification code and a new password,
 * then signs in with them. Three TextWatchers call updateLoginButton on every edit to enable the
 * login button and clear earlier error marks. Tapping the button runs attemptLogin, which checks
 * the trimmed inputs locally and only then calls login. login posts the three values as JSON, and
 * handleLoginResponse either saves the account and opens MainActivity on a cleared activity stack
 * or shows the server's message under one field. loginDisposable holds the current request and is
 * shared by login and onDestroy.
 */
package account.resetpassword;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.http.ApiServiceHolder;
import app.main.MainActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.JsonObject;
import com.teltavik.comics.R;
import com.teltavik.comics.base_topStories.account_topStories.LoginResultBean;
import com.teltavik.comics.base_topStories.mvp_topStories.BaseMvpActivity;
import com.teltavik.comics.base_topStories.network_topStories.response_topStories.HttpResponse;

import util.ColorUtils;
import scheduler.MainScheduler;
import account.AccountStore;
import account.UserSession;
import mvp.BasePresenter;
import io.reactivex.disposables.Disposable;
import config.ApiConfig;
import image.ImageLoader;

import util.ActivityStack;
import util.DebugLog;
import util.ActivityJumper;
import util.StringHelper;
import util.ToastHelper;

@SuppressLint("NonConstantResourceId")
public class ResetPasswordLoginActivity extends BaseMvpActivity<BasePresenter> implements AccountStore {
    // 基础视图组件
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    
    // 标题和提示文本
    @BindView(R.id.clear_all)
    TextView clearAll;
    @BindView(R.id.tv_email_tip)
    TextView tvEmailTip;
    @BindView(R.id.tv_password_tip)
    TextView tvPasswordTip;
    @BindView(R.id.tv_password_tip2)
    TextView tvPasswordTip2;
    
    // 容器和布局
    @BindView(R.id.cl_title)
    ConstraintLayout clTitle;
    @BindView(R.id.cl_email)
    ConstraintLayout clEmail;
    @BindView(R.id.cl_password)
    ConstraintLayout clPassword;
    @BindView(R.id.cl_password2)
    ConstraintLayout clPassword2;
    
    // 输入框
    @BindView(R.id.et_user_name)
    EditText etUserName;  // 邮箱输入框
    @BindView(R.id.et_password)
    EditText etPassword;  // 验证码输入框
    @BindView(R.id.et_password2)
    EditText etPassword2; // 密码输入框
    
    // 操作按钮
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_forget_password)
    TextView tvForgetPassword;
    
    // 错误提示
    @BindView(R.id.tv_email_error_tip)
    TextView tvEmailErrorTip;
    @BindView(R.id.tv_password_error_tip)
    TextView tvPasswordErrorTip;
    @BindView(R.id.tv_password_error_tip2)
    TextView tvPasswordErrorTip2;
    
    // 分割线
    @BindView(R.id.v_line_one)
    View vLineOne;
    @BindView(R.id.v_line_two)
    View vLineTwo;
    @BindView(R.id.v_line_three)
    View vLineThree;


    /**
     * Holds the subscription of the latest login request; login passes the previous value to
     * disPose before replacing it, and onDestroy passes it as well.
     */
    public Disposable loginDisposable;

    @Override
    public void initView2() {
        setContentView(R.layout.jalvarel_activity_reset_password_login);
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter is used; the login request is made directly in login.
        return null;
    }

    @Override
    public boolean isSupportEventBus() {
        return true;
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // 初始化UI组件
        ImageLoader.loadImage(ivBack, "jalvarel_ic_book_back");
        
        // A missing extra gives null, which setText shows as empty text. The text is set before
        // the watchers are attached, so this prefill does not run updateLoginButton, and the
        // button keeps its layout state until the first edit.
        String emailAddress = getIntent().getStringExtra("email_address");
        etUserName.setText(emailAddress);
        etUserName.addTextChangedListener(userNameWatcher);
        etPassword.addTextChangedListener(passwordWatcher);
        etPassword2.addTextChangedListener(passwordWatcher2);

        mImmersionBar.immersionBar.statusBarColor(R.color.jalvarel_white).init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // These checks cover the fields having already been set to null by the binding's unbind.
        if (etUserName != null) {
            etUserName.removeTextChangedListener(userNameWatcher);
        }
        if (etPassword != null) {
            etPassword.removeTextChangedListener(passwordWatcher);
        }
        if (etPassword2 != null) {
            etPassword2.removeTextChangedListener(passwordWatcher2);
        }

        // Hands the last login subscription to disPose, the same call login makes before each new
        // request.
        disPose(loginDisposable);
    }

    @OnClick({
            R.id.iv_back,
            R.id.tv_login,
            R.id.tv_agreement,
            R.id.tv_privacy_policy,
            R.id.tv_forget_password
    })
    public void onViewClicked(View view) {
        // This is a second guard on top of the binding's DebouncingOnClickListener; a click it
        // flags as rapid is dropped before any case runs.
        if (antiShakeUtils.isRapidClick(view)) return;

        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_agreement: 
                // Both legal pages are routes appended as URL fragments to BASE_WEB_URL and opened
                // through ActivityJumper.openWebPage.
                String agreementUrl = ApiConfig.BASE_WEB_URL + "#/termsOfService";
                ActivityJumper.openWebPage(this, agreementUrl);
                break;

            case R.id.tv_privacy_policy:
                String privacyUrl = ApiConfig.BASE_WEB_URL + "#/privacyPolicy";
                ActivityJumper.openWebPage(this, privacyUrl);
                break;

            case R.id.tv_login:
                attemptLogin();
                break;

            case R.id.tv_forget_password:
                // Opens SendResetEmailActivity with no extras and does not finish this screen.
                ActivityJumper.startActivityWithBundle(this, SendResetEmailActivity.class, null);
                break;
        }
    }

    /**
     * 更新登录按钮状态
     */
    public final void updateLoginButton() {
        // Values are read untrimmed here, while attemptLogin trims them, so the two checks can
        // disagree: " abcd " has length 6 and enables the button, yet trims to 4 and fails
        // attemptLogin's length rule.
        String username = etUserName.getText().toString();
        String password = etPassword.getText().toString();
        String password2 = etPassword2.getText().toString();

        // With any field empty the button is disabled and the method returns before the error tips
        // are cleared, so a message shown earlier stays visible until all three fields hold text.
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password) || TextUtils.isEmpty(password2)) {
            tvLogin.setEnabled(false);
            return;
        }

        // Only the email format and a new-password length of 6 to 20 decide the state. The
        // verification code just has to be non-empty here, so a code of "123" still enables the
        // button and the length check in attemptLogin catches it.
        tvLogin.setEnabled(StringHelper.isValidEmail(username) && password2.length() >= 6 && password2.length() <= 20);

        // Any edit that gets this far hides all three error tips and resets the three divider
        // lines to the neutral color, undoing marks set by attemptLogin or handleLoginResponse.
        tvEmailErrorTip.setVisibility(View.GONE);
        tvPasswordErrorTip.setVisibility(View.GONE);
        tvPasswordErrorTip2.setVisibility(View.GONE);
        vLineOne.setBackgroundColor(Color.parseColor("#EDEDED"));
        vLineTwo.setBackgroundColor(Color.parseColor("#EDEDED"));
        vLineThree.setBackgroundColor(Color.parseColor("#EDEDED"));
    }


    /**
     * 尝试登录
     */
    public final void attemptLogin() {
        // The checks run in the order email, code, new password and stop at the first failure, so
        // only one new tip is shown; tips left from earlier failures are not hidden here, and no
        // divider line is colored for a local error.
        String username = etUserName.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        String password2 = etPassword2.getText().toString().trim();

        if (!StringHelper.isValidEmail(username)) {
            tvEmailErrorTip.setText(getString(R.string.jalvarel_app_email_is_incorrect));
            tvEmailErrorTip.setVisibility(View.VISIBLE);
        } else if (password.length() != 6) {
            tvPasswordErrorTip.setText(getString(R.string.jalvarel_app_verification_code_is_not_compliant));
            tvPasswordErrorTip.setVisibility(View.VISIBLE);
        } else if (password2.length() < 6 || password2.length() > 20) {
            tvPasswordErrorTip2.setText(getString(R.string.jalvarel_app_password_is_not_compliant));
            tvPasswordErrorTip2.setVisibility(View.VISIBLE);
        } else {
            // 执行登录操作
            login(username, password, password2);
        }
    }

    /*===============================
      文本变化监听器
    ===============================*/
    
    public final TextWatcher userNameWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
        public void onTextChanged(CharSequence s, int start, int before, int count) {}
        // Only afterTextChanged acts, once the Editable holds the new text, so updateLoginButton
        // reads the edited value.
        public void afterTextChanged(Editable s) {
            onInputChanged(ResetPasswordLoginActivity.this);
        }
    };
    
    public final TextWatcher passwordWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
        public void onTextChanged(CharSequence s, int start, int before, int count) {}
        public void afterTextChanged(Editable s) {
            onInputChanged(ResetPasswordLoginActivity.this);
        }
    };
    
    public final TextWatcher passwordWatcher2 = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
        public void onTextChanged(CharSequence s, int start, int before, int count) {}
        public void afterTextChanged(Editable s) {
            onInputChanged(ResetPasswordLoginActivity.this);
        }
    };

    /**
     * All three watchers route through this helper to the same update, so an edit to any field
     * re-checks all three fields.
     */
    public static void onInputChanged(ResetPasswordLoginActivity activity) {
        activity.updateLoginButton();
    }


    /*===============================
      网络请求 相关
    ===============================*/

    public void login(String account, String code, String password) {
        // The second parameter goes under emailCode and the third under password; attemptLogin
        // passes the code field and the new-password field in that order.
        JsonObject loginParams = new JsonObject();
        loginParams.addProperty("emailCode", code);
        loginParams.addProperty("email", account);
        loginParams.addProperty("password", password);

        // The earlier request is handed to disPose before the new one is stored, so a second
        // submission replaces the subscription held in loginDisposable.
        disPose(loginDisposable);
        // The transformer from MainScheduler is applied before subscribe. Success goes to
        // handleLoginResponse and errors go to the static onLoginError, which touches no views.
        loginDisposable = ApiServiceHolder.getInstance().getService().loginWithPayload(loginParams)
                .compose(MainScheduler.getInstance().getScheduler())
                .subscribe(this::handleLoginResponse, ResetPasswordLoginActivity::onLoginError);
    }

    private void handleLoginResponse(HttpResponse response) throws Exception {
        DebugLog.log("login response code: " + response.getCode());
        // On code 0 the data is cast to LoginResultBean and saved with needEncrypt false. The
        // stack is then cleared with ActivityStack.finishAll, the server message is shown as a
        // toast, and MainActivity is started with this activity as the context.
        if (response.getCode() == 0) {
            saveAccountInfo((LoginResultBean) response.getData(), false);
            
            ActivityStack.finishAll();
            ToastHelper.showShortToast(response.getMsg());
            ActivityJumper.startActivityWithBundle(this, MainActivity.class, null);
            
        } else if (response.getCode() == 1001001) {
            // Codes 1001001 and 1001003 both put the server message under the new-password field
            // and color its divider; 1001004 puts it under the code field. Any other non-zero code
            // shows nothing.
            tvPasswordErrorTip2.setVisibility(View.VISIBLE);
            tvPasswordErrorTip2.setText(response.getMsg());
            vLineThree.setBackgroundColor(ColorUtils.getColor(this, R.color.jalvarel_color_second_main));
        } else if (response.getCode() == 1001003) {
            tvPasswordErrorTip2.setVisibility(View.VISIBLE);
            tvPasswordErrorTip2.setText(response.getMsg());
            vLineThree.setBackgroundColor(ColorUtils.getColor(this, R.color.jalvarel_color_second_main));
        } else if (response.getCode() == 1001004) {
            tvPasswordErrorTip.setVisibility(View.VISIBLE);
            tvPasswordErrorTip.setText(response.getMsg());
            vLineTwo.setBackgroundColor(ColorUtils.getColor(this, R.color.jalvarel_color_second_main));
        }
    }
    /**
     * The message is logged. The network toast appears only when NetworkUtils.isConnected()
     * returns false, and other errors show nothing.
     */
    public static void onLoginError(Throwable throwable) throws Exception {
        LogUtils.e(throwable.getMessage());
        if (!NetworkUtils.isConnected()) {
            ToastHelper.showToastRes(R.string.jalvarel_app_please_check_network);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The AccountStore methods below all delegate to UserSession with this activity as the
     * context.
     */
    @Override
    public String getUserToken() {
        return UserSession.getUserToken(this);
    }

    public void saveAccountInfo(LoginResultBean loginBean, boolean needEncrypt) {
        UserSession.saveAccountInfo(this, loginBean, needEncrypt);
    }

    public boolean isLogin() {
        return UserSession.isLogin(this);
    }
}
