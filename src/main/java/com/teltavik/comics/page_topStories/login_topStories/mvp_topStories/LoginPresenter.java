/*
 * Sends a login request and routes its outcome to the login view. login builds a JSON body of
 * email, emailCode and password and sends it through the shared API service. A success code stores
 * the account through AccountStore before the view is told, and any other code goes to
 * onLoginFailed. On error, handleError logs the failure and shows a toast when offline, and the
 * subscriber adds a view message when online. onDestroy disposes the stored subscription so no
 * later callback reaches the view.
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
import contract.LoginContract;
import app.http.ApiServiceHolder;

import io.reactivex.disposables.Disposable;

import scheduler.MainScheduler;
import util.DebugLog;
import util.ToastHelper;

public class LoginPresenter implements LoginContract.Presenter, AccountStore {

  public final LoginContract.View view;
  /**
   * Holds only the latest request; calling login again replaces it, and unsubscribe then disposes
   * only that newer one.
   */
  public Disposable disposable;

  public LoginPresenter(LoginContract.View view) {
    this.view = view;

  }


  @Override
  public void login(String email, String emailCode, String pwd) {
    JsonObject jsonObject = new JsonObject();
    jsonObject.addProperty("emailCode", emailCode);
    jsonObject.addProperty("email", email);
    jsonObject.addProperty("password", pwd);

    // The transformer from MainScheduler is applied before subscribing, so it sets the threads on
    // which both callbacks run.
    disposable = ApiServiceHolder.getInstance().getService()
        .loginWithPayload(jsonObject).compose(
            MainScheduler.getInstance().getScheduler()
        )
        .subscribe(this::handleLoginResponse, throwable -> {
          handleError(throwable);
          // When offline, handleError has already shown a toast, so this branch makes online
          // failures the only ones that also reach the view.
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

  private void handleLoginResponse(HttpResponse response) throws Exception {
    // 不记录响应数据，其中含有登录凭证
    DebugLog.log("code: " + response.getCode() + ", msg: " + response.getMsg());
    // Zero is the only success code; the account is saved before onLoginSuccess, so the view hears
    // of success only after storage.
    if (response.getCode() == 0) {
      saveAccountInfo((LoginResultBean) response.getData(), false);
      view.showMessage(response.getMsg());
      view.onLoginSuccess();
    } else {
      view.onLoginFailed(response.getCode(), response.getMsg());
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
