/*
 * First step of a password reset: the user types an email address and asks for a reset mail. Each
 * text change runs onInputChanged, which calls updateButtonState to enable the send button only
 * for non-blank input. A click runs checkEmailAndSend, which checks the format and calls
 * sendResetEmail. handleSendResult then either opens CheckMailActivity with the trimmed address
 * under EMAIL or shows the server's message under the field.
 */
package account.resetpassword;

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

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.google.gson.Gson;
import com.teltavik.comics.R;
import com.teltavik.comics.base_topStories.mvp_topStories.BaseMvpActivity;
import com.teltavik.comics.base_topStories.network_topStories.response_topStories.HttpResponse;

import util.ColorUtils;
import config.ApiConfig;
import io.reactivex.disposables.Disposable;
import image.ImageLoader;
import mvp.BasePresenter;
import scheduler.MainScheduler;
import util.DebugLog;
import util.ActivityJumper;
import util.StringHelper;
import util.ToastHelper;

import app.http.ApiServiceHolder;

public class SendResetEmailActivity extends BaseMvpActivity<BasePresenter> {

  /**
   * Bundle key for the address sent to CheckMailActivity, which reads it back through this
   * constant.
   */
  public static final String EMAIL = "email_address";
  @BindView(R.id.status_bar_view)
  View statusBarView;
  @BindView(R.id.iv_back)
  ImageView ivBack;
  @BindView(R.id.clear_all)
  TextView clearAll;
  @BindView(R.id.cl_title)
  ConstraintLayout clTitle;
  @BindView(R.id.tv_email_tip)
  TextView tvEmailTip;
  @BindView(R.id.et_user_name)
  EditText etUserName;
  @BindView(R.id.v_line_one)
  View vLineOne;
  @BindView(R.id.cl_email)
  ConstraintLayout clEmail;
  @BindView(R.id.tv_email_error_tip)
  TextView tvEmailErrorTip;
  @BindView(R.id.tv_login)
  TextView tvLogin;
  /**
   * Pending send request; sendResetEmail replaces it and onDestroy disposes it.
   */
  public Disposable disposable;

  @Override
  public void initView2() {
    setContentView(R.layout.jalvarel_activity_reset_password_send_email);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ImageLoader.loadImage(ivBack, "jalvarel_ic_book_back");
    // The watcher is added before any prefill, so a prefilled address also runs updateButtonState
    // and can enable the button.
    etUserName.addTextChangedListener(textWatcher);
    // A prefill comes from the "Email" extra, a different key from EMAIL; if that extra is empty
    // or absent, the field is left as it is.
    if (!TextUtils.isEmpty(getIntent().getStringExtra("Email"))) {
        etUserName.setText(getIntent().getStringExtra("Email"));
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The field is checked for null before the watcher is removed from it.
    if (etUserName != null) {
      etUserName.removeTextChangedListener(textWatcher);
    }
    if (null != disposable && !disposable.isDisposed()) {
      disposable.dispose();
    }
  }

  @OnClick({R.id.iv_back, R.id.tv_agreement, R.id.tv_login, R.id.tv_privacy_policy})
  public void onViewClicked(View view) {
    if (antiShakeUtils.isRapidClick(view)) {
      return;
    }
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
      case R.id.tv_agreement:
        ActivityJumper.openWebPage(this, ApiConfig.BASE_WEB_URL + "#/termsOfService");
        break;
      case R.id.tv_privacy_policy:
        ActivityJumper.openWebPage(this, ApiConfig.BASE_WEB_URL + "#/privacyPolicy");
        break;
      case R.id.tv_login:
        // The send button has the id tv_login, and its click validates the address before sending
        // anything.
        checkEmailAndSend();
        break;
      default:
        break;
    }
  }

  public final TextWatcher textWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
      onInputChanged(SendResetEmailActivity.this);
    }
  };

  public final void updateButtonState() {
    // The text is trimmed, so input of only spaces counts as empty and keeps the button disabled.
    String username = etUserName.getText().toString().trim();
    if (TextUtils.isEmpty(username)) {
      // Emptying the field disables the button but leaves any error tip on screen. Typing again
      // hides the tip and restores the grey underline.
      tvLogin.setEnabled(false);
    } else {
      tvLogin.setEnabled(true);
      tvEmailErrorTip.setVisibility(View.GONE);
      vLineOne.setBackgroundColor(Color.parseColor("#EDEDED"));
    }
  }

  public final void checkEmailAndSend() {
    String email = etUserName.getText().toString().trim();
    // For a badly formed address the error tip and coloured underline are shown and no request is
    // made.
    if (!StringHelper.isValidEmail(email)) {
      tvEmailErrorTip.setVisibility(View.VISIBLE);
      tvEmailErrorTip.setText(getString(R.string.jalvarel_app_email_is_incorrect));
      vLineOne.setBackgroundColor(ColorUtils.getColor(this, R.color.jalvarel_color_second_main));
      return;
    }
    sendResetEmail();
  }

  public final void sendResetEmail() {
    if (null != disposable && !disposable.isDisposed()) {
      disposable.dispose();
    }
    // The address is read and trimmed again from the field at send time rather than handed over by
    // checkEmailAndSend.
    disposable = ApiServiceHolder.getInstance().getService().sendEmailCode(etUserName.getText().toString().trim()).compose(MainScheduler.getInstance().getScheduler()).subscribe(this::handleSendResult, SendResetEmailActivity::handleSendError);
  }

  private void handleSendResult(HttpResponse response) throws Exception {
    DebugLog.log(new Gson().toJson(response));
    // Code 0 is success. The address passed on is read from the field again, so it is whatever the
    // field holds when the reply arrives.
    if (response.getCode() == 0) {
      Bundle bundle = new Bundle();
      bundle.putString(EMAIL, etUserName.getText().toString().trim());
      ActivityJumper.startActivityWithBundle(this, CheckMailActivity.class, bundle);
    } else {
      // On any other code the server's message is shown as the error tip, styled the same way as a
      // format error.
      tvEmailErrorTip.setVisibility(View.VISIBLE);
      vLineOne.setBackgroundColor(ColorUtils.getColor(this, R.color.jalvarel_color_second_main));
      tvEmailErrorTip.setText(response.getMsg());
    }
  }

  /**
   * Logs the failure and shows a toast only when no network connection is reported; any other
   * error leaves the screen unchanged.
   */
  public static void handleSendError(Throwable throwable) throws Exception {
    LogUtils.e(throwable.getMessage());
    if (!NetworkUtils.isConnected()) {
      ToastHelper.showToastRes(R.string.jalvarel_app_please_check_network);
    }
  }

  @Override
  public BasePresenter createPresenter() {
    return null;
  }

  /**
   * Called from the watcher's afterTextChanged, so the button state follows every edit, including
   * a prefill.
   */
  public static void onInputChanged(SendResetEmailActivity activity) {
    activity.updateButtonState();
  }
}
