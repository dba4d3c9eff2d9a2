/*
 * Shows the "check your mail" step of a password reset: it reads the address passed in the
 * launching intent, shows it in a tip, and runs a 120-second countdown on the resend button.
 * startCountdown feeds onCountdownTick once a second on the main thread. onCountdownTick keeps the
 * button disabled until the count runs out, and then resetCountdown re-enables it. A resend click
 * goes through onResendClick and resendEmail, and handleResendResult then either restarts the
 * countdown or stops it and re-enables the button. countdownSeconds and countdownDisposable are
 * the state these steps share, and openEmailApp offers installed mail apps in a chooser.
 */
package account.resetpassword;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import util.ColorUtils;
import config.ApiConfig;
import io.reactivex.disposables.Disposable;
import image.ImageLoader;
import mvp.BasePresenter;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.jakewharton.rxbinding2.view.RxView;
import scheduler.MainScheduler;
import io.reactivex.schedulers.Schedulers;
import util.DebugLog;
import util.ActivityJumper;
import util.ToastHelper;

import app.http.ApiServiceHolder;

@SuppressLint("NonConstantResourceId")
public class CheckMailActivity extends BaseMvpActivity<BasePresenter> {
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
  @BindView(R.id.v_line_one)
  View vLineOne;
  @BindView(R.id.cl_email)
  ConstraintLayout clEmail;
  @BindView(R.id.tv_open_email_box)
  TextView tvOpenEmailBox;
  @BindView(R.id.tv_resend_btn_second)
  TextView tvResendBtnSecond;
  @BindView(R.id.tv_sure)
  TextView tvSure;
  @BindView(R.id.tv_login)
  TextView tvLogin;

  /**
   * Holds the pending resend request; resendEmail disposes it before each new request and
   * onDestroy disposes it along with the screen.
   */
  public Disposable resendDisposable;

  public String email;
  public Disposable countdownDisposable;
  /**
   * Seconds left before resend is allowed again. onCountdownTick counts it down from 120, while
   * resetCountdown and the failure branch of handleResendResult put it back to 120, so each new
   * countdown starts from full.
   */
  public int countdownSeconds = 120;

  @Override
  public void initView2() {
    setContentView(R.layout.jalvarel_activity_reset_password_check_mail);
  }

  @Override
  @SuppressLint("CheckResult")
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    ImageLoader.loadImage(ivBack, "jalvarel_ic_book_back");

    // The key is SendResetEmailActivity.EMAIL, the same string that SendResetEmailActivity puts
    // into its bundle; a missing or empty value leaves the layout's default tip text.
    email = getIntent().getStringExtra(SendResetEmailActivity.EMAIL);
    if (!TextUtils.isEmpty(email)) {
      tvEmailTip.setText(getString(R.string.jalvarel_app_reset_password_tips2, email));
    }

    // Resend clicks are throttled so at most one is taken per 2 seconds; errors from the click
    // stream go to ignoreError, which does nothing.
    RxView.clicks(tvResendBtnSecond)
        .throttleFirst(2, TimeUnit.SECONDS)
        .subscribe(this::onResendClick, CheckMailActivity::ignoreError);

    // The countdown starts as soon as the screen opens, so resend is held back for the first 120
    // seconds.
    startCountdown();
  }

  public static void ignoreError(Throwable throwable) throws Exception {
  }

  @Override
  public void onDestroy() {
    // Disposing both subscriptions stops countdown ticks and a late resend reply from touching
    // views after the screen is gone.
    super.onDestroy();
    if (resendDisposable != null && !resendDisposable.isDisposed()) {
      resendDisposable.dispose();
    }
    if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
      countdownDisposable.dispose();
    }
  }

  @OnClick({R.id.iv_back, R.id.tv_open_email_box, R.id.tv_agreement, R.id.tv_login, R.id.tv_privacy_policy})
  public void onViewClicked(View view) {
    // Clicks that the inherited antiShakeUtils judges too rapid are dropped before the id switch.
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
        Bundle bundle = new Bundle();
        // Passes the address on under "email_address", the same key as
        // SendResetEmailActivity.EMAIL.
        bundle.putString("email_address", email);
        ActivityJumper.startActivityWithBundle(this, ResetPasswordLoginActivity.class, bundle);
        break;
      case R.id.tv_open_email_box:
        openEmailApp();
        break;
      default:
        break;
    }
  }

  public final void startCountdown() {
    // The initial delay of 0 makes the first tick fire at once, showing "120s". Ticks are
    // delivered on the main thread, which sets the button's text.
    countdownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).share().subscribe(this::onCountdownTick, Throwable::printStackTrace);
  }

  /**
   * Trace: the first tick shows "120s" and leaves 119, and after 120 ticks the count is 0 with the
   * button still disabled. The 121st tick skips the label update because 0 is below 1, drops the
   * count to -1 and resets, so resend returns about 120 seconds after the start and "1s" is the
   * last label shown.
   */
  private void onCountdownTick(Long number) throws Exception {
    if (countdownSeconds >= 1) {
      tvResendBtnSecond.setText(String.format(Locale.getDefault(), "%ds", countdownSeconds));
      tvResendBtnSecond.setTextColor(ColorUtils.getColor(this, R.color.jalvarel_color_resend_enable_false));
    }
    countdownSeconds--;

    if (countdownSeconds < 0) {
      // Ticks already arrive on the main thread, so runOnUiThread runs resetCountdown at once,
      // before the interval is handed to disPose.
      runOnUiThread(this::resetCountdown);
      disPose(countdownDisposable);
    } else {
      tvResendBtnSecond.setEnabled(false);
    }
  }

  private void resetCountdown() {
    countdownSeconds = 120;
    tvResendBtnSecond.setEnabled(true);
    tvResendBtnSecond.setText(getString(R.string.jalvarel_app_resend));
    tvResendBtnSecond.setTextColor(ColorUtils.getColor(this, R.color.jalvarel_color_resend_enable_true));
  }

  private void onResendClick(Object view) throws Exception {
    // With an empty address there is nothing to resend to, so the click is ignored without any
    // message.
    if (!TextUtils.isEmpty(email)) {
      resendEmail();
    }
  }

  /**
   * Logs every failure but only tells the user when the device reports no network connection;
   * other errors show nothing and leave the button as it was.
   */
  public static void handleResendError(Throwable throwable) throws Exception {
    LogUtils.e(throwable.getMessage());

    if (!NetworkUtils.isConnected()) {
      ToastHelper.showToastRes(R.string.jalvarel_app_please_check_network);
    }
  }

  private void handleResendResult(HttpResponse response) throws Exception {
    DebugLog.log(new Gson().toJson(response));
    // Code 0 counts as success: the server message is shown and a fresh countdown starts from the
    // 120 that resetCountdown left.
    if (response.getCode() == 0) {
      ToastHelper.showShortToast(response.getMsg());
      startCountdown();
    } else {
      ToastHelper.showShortToast(response.getMsg());

      // On failure a running countdown is cut short. The count returns to 120 and the button is
      // re-enabled and labelled "120s" in the enabled colour, and then the interval is handed to
      // disPose.
      if (null != countdownDisposable) {
        countdownSeconds = 120;
        tvResendBtnSecond.setEnabled(true);
        tvResendBtnSecond.setText(String.format(Locale.getDefault(), "%ds", countdownSeconds));
        tvResendBtnSecond.setTextColor(ColorUtils.getColor(CheckMailActivity.this, R.color.jalvarel_color_resend_enable_true));
        disPose(countdownDisposable);
      }
    }
  }

  public final void resendEmail() {
    // Disposing any earlier request first keeps at most one resend reply pending, so an older
    // reply cannot restart the countdown after a newer one.
    if (resendDisposable != null && !resendDisposable.isDisposed()) {
      resendDisposable.dispose();
    }
    resendDisposable = ApiServiceHolder.getInstance().getService().sendEmailCode(email).compose(MainScheduler.getInstance().getScheduler()).subscribe(this::handleResendResult, CheckMailActivity::handleResendError);
  }

  public final void openEmailApp() {
    Uri uri = Uri.parse("mailto:");
    // Finds every activity that accepts a send intent for a "mailto:" address, which is how mail
    // apps are recognised here.
    List<ResolveInfo> resolveInfoList = getPackageManager().queryIntentActivities(new Intent(Intent.ACTION_SENDTO, uri), 0);
    List<String> packageNameList = new ArrayList<>();
    List<Intent> emailAppIntentList = new ArrayList<>();
    for (ResolveInfo info : resolveInfoList) {
      String packageName = info.activityInfo.packageName;
      // One app can answer with several activities, so packages are de-duplicated. Each app is
      // opened by its launcher intent rather than a compose screen, and packages without a
      // launcher intent are skipped.
      if (!packageNameList.contains(packageName)) {
        packageNameList.add(packageName);
        Intent launchIntent = getPackageManager().getLaunchIntentForPackage(packageName);
        if (launchIntent != null) {
          emailAppIntentList.add(launchIntent);
        }
      }
    }

    if (!emailAppIntentList.isEmpty()) {
      // The first launch intent becomes the chooser's main target and the rest go in as initial
      // intents, so every app found appears once. With none found, a toast reports that no mail
      // app exists.
      Intent chooserIntent = Intent.createChooser(emailAppIntentList.remove(0), "选择邮箱");
      if (chooserIntent != null) {
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, emailAppIntentList.toArray(new Parcelable[0]));
        startActivity(chooserIntent);
      } else {
        ToastHelper.showToastRes(R.string.jalvarel_app_not_found_email_box);
      }
    } else {
      ToastHelper.showToastRes(R.string.jalvarel_app_not_found_email_box);
    }
  }

  @Override
  public BasePresenter createPresenter() {
    // The screen works without a presenter, so null is returned.
    return null;
  }
}
