/*
 * Sends a registration request and routes its outcome to the register view. register builds the
 * same JSON shape as login, sends it through the registerAccount call and subscribes with the
 * MainScheduler transformer. On code 0 the returned LoginResultBean is saved through AccountStore
 * and also handed to the view; any other code goes to onRegisterFailed with the server's code and
 * message. Failures are logged, with a toast when offline and a view message when online.
 * onDestroy disposes the single stored subscription.
 */
package com.teltavik.comics.page_topStories.login_topStories.mvp_topStories;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.google.gson.JsonObject;
import com.teltavik.comics.R;
import com.teltavik.comics.base_topStories.account_topStories.LoginResultBean;
import com.teltavik.comics.base_topStories.network_topStories.response_topStories.HttpResponse;

import account.AccountStore;
import contract.RegisterContract;
import app.http.ApiServiceHolder;

import io.reactivex.disposables.Disposable;

import scheduler.MainScheduler;
import util.DebugLog;
import util.ToastHelper;

/**
 * 注册
 */
public class RegisterPresenter implements RegisterContract.Presenter, AccountStore {

  public final RegisterContract.View view;
  /**
   * Only the latest registration request is kept; a second call overwrites it before the first is
   * disposed.
   */
  public Disposable disposable;

  public RegisterPresenter(RegisterContract.View view) {
    this.view = view;
  }


  @Override
  public void register(String email, String captcha, String pwd) {
    JsonObject jsonObject = new JsonObject();
    // The captcha argument is sent under the emailCode key, the same key the login request uses.
    jsonObject.addProperty("emailCode", captcha);
    jsonObject.addProperty("email", email);
    jsonObject.addProperty("password", pwd);

    disposable = ApiServiceHolder.getInstance().getService()
        .registerAccount(jsonObject).compose(
            MainScheduler.getInstance().getScheduler()
        )
        .subscribe(this::handleRegisterResponse, throwable -> {
          handleError(throwable);
          // handleError has already toasted the offline case, so here only online failures add a
          // message on the view.
          if (NetworkUtils.isConnected()) {
            view.showMessage(R.string.jalvarel_txt_net_is_error);
          }
        });
  }

  /**
   * Static, so it cannot reach the view: an error while online is only logged here, and the
   * subscriber tells the view.
   */
  public static void handleError(Throwable throwable) throws Exception {
    LogUtils.e(throwable.getMessage());
    if (!NetworkUtils.isConnected()) {
      ToastHelper.showToastRes(R.string.jalvarel_app_please_check_network);
    }
  }

  private void handleRegisterResponse(HttpResponse response) throws Exception {
    // 不记录响应数据，其中含有登录凭证
    DebugLog.log("code: " + response.getCode() + ", msg: " + response.getMsg());
    if (response.getCode() == 0) {
      // The same data object is cast twice: it is saved first and then passed to
      // onRegisterSuccess, so the view gets the account that was just stored.
      saveAccountInfo((LoginResultBean) response.getData(), false);
      view.showMessage(response.getMsg());
      view.onRegisterSuccess((LoginResultBean)response.getData());
    } else {
      view.onRegisterFailed(response.getCode(), response.getMsg());
    }
  }

  @Override
  public void onDestroy(LifecycleOwner owner) {
    unsubscribe();
  }

  public void unsubscribe() {
    dispose(disposable);
  }
}
