/*
 * Drives a login screen: it sends requests through the shared API service, routes each reply
 * through the MainScheduler transformer, and on result code 0 saves the account through
 * UserSession before notifying the LoginView. Each subscription is added to the inherited
 * mCompositeDisposable. Code login and guest login differ in the guest flag they save, whether a
 * message shows on success, the analytics event, and how network failures surface. fetchUserInfo
 * and reportSplashClick discard replies and only log errors.
 */
package com.teltavik.comics.page_topStories.welcome_topStories.mvp_topStories;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.teltavik.comics.R;
import com.teltavik.comics.base_topStories.account_topStories.LoginResultBean;
import com.teltavik.comics.base_topStories.mvp_topStories.BasePresenterImp;
import com.teltavik.comics.base_topStories.network_topStories.response_topStories.HttpResponse;

import analytics.EventTracker;
import app.http.ApiServiceHolder;
import login.LoginPresenter;
import login.LoginView;
import scheduler.MainScheduler;
import account.AccountStore;
import account.UserSession;
import io.reactivex.disposables.Disposable;
import util.DebugLog;
import util.ToastHelper;

public class WelcomePresenter extends BasePresenterImp<LoginView> implements LoginPresenter, AccountStore {
    public WelcomePresenter(LoginView loginViews) {
        super(loginViews);
    }

    /**
     * The request body is {"code": code, "source": codeFrom}. codeFrom is also passed back to
     * onLoginSuccess.
     */
    @Override
    public void loginByCode(String code, int codeFrom) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("code", code);
        jsonObject.addProperty("source", codeFrom);
        final Disposable disposable = ApiServiceHolder.getInstance().getService()
                .loginWithCode(jsonObject)
                .compose(MainScheduler.getInstance().getScheduler())
                .subscribe(response -> handleLoginResponse(codeFrom, response),
                        WelcomePresenter::handleNetworkError);
        mCompositeDisposable.add(disposable);
    }

    /**
     * refreshLoginSession takes no body. Unlike loginByCode, a failure here always shows the
     * network toast, even while connected.
     */
    @Override
    public void guestLogin(int codeFrom) {
        final Disposable disposable = ApiServiceHolder.getInstance().getService()
                .refreshLoginSession()
                .compose(MainScheduler.getInstance().getScheduler())
                .subscribe(response -> handleGuestLoginResponse(codeFrom, response),
                        WelcomePresenter::showNetworkErrorToast);
        mCompositeDisposable.add(disposable);
    }

    /**
     * This presenter, acting as the AccountStore, is handed to UserSession to read the stored
     * token.
     */
    @Override
    public String getUserToken() {
        return UserSession.getUserToken(this);
    }

    @Override
    public void onVisible() {

    }

    @Override
    public void onPaused() {

    }

    public void saveLoginResult(LoginResultBean loginResultBean, boolean isGuest) {
        UserSession.saveAccountInfo(this, loginResultBean, isGuest);
    }


    /**
     * The whole response is serialized to JSON for the debug log before branching. On success the
     * account is saved as non-guest before the server message is shown and the view is notified;
     * any other code only shows the message.
     */
    private void handleLoginResponse(int codeFrom, HttpResponse<LoginResultBean> response) throws Exception {
        DebugLog.log(new Gson().toJson(response));
        if (response.getCode() == 0) {// success
            saveLoginResult(response.getData(), false);
            mView.showMessage(response.getMsg());
            mView.onLoginSuccess(response.getData(), codeFrom);
        } else {
            mView.showMessage(response.getMsg());
        }
    }


    /**
     * A guest success saves with isGuest true and shows no message. The "logging"/"guest" event is
     * reported only after the view has been notified.
     */
    private void handleGuestLoginResponse(int codeFrom, HttpResponse<LoginResultBean> response) throws Exception {
        DebugLog.log(new Gson().toJson(response));
        if (response.getCode() == 0) {// success
            saveLoginResult(response.getData(), true);
            mView.onLoginSuccess(response.getData(), codeFrom);
            EventTracker.reportEvent("logging", "guest");
        } else {
            mView.showMessage(response.getMsg());
        }
    }

    public static void showNetworkErrorToast(Throwable throwable) throws Exception {
        LogUtils.e(throwable.getMessage());
        ToastHelper.showToastRes(R.string.jalvarel_app_please_check_network);
    }

    public static void handleNetworkError(Throwable throwable) throws Exception {
        LogUtils.e(throwable.getMessage());
        // The throwable's message is logged either way. The toast appears only when
        // NetworkUtils.isConnected() returns false.
        if (!NetworkUtils.isConnected()) {
            ToastHelper.showToastRes(R.string.jalvarel_app_please_check_network);
        }
    }

    /**
     * The reply goes to onEmptyResponse, which does nothing, so only a failure has an effect: its
     * message is logged.
     */
    @Override
    public void fetchUserInfo(String token) {
        final Disposable d = ApiServiceHolder.getInstance().getService()
                .fetchAccount()
                .compose(MainScheduler.getInstance().getScheduler())
                .subscribe(response -> onEmptyResponse(response), throwable -> logLoginError(throwable));
        mCompositeDisposable.add(d);
    }

    @Override
    public void reportSplashClick(String id) {
        // id is sent to removeHistoryById. As in fetchUserInfo, the reply is dropped and errors
        // are only logged.
        final Disposable d = ApiServiceHolder.getInstance().getService()
                .removeHistoryById(id)
                .compose(MainScheduler.getInstance().getScheduler())
                .subscribe(response -> onEmptyResponse(response), throwable -> logLoginError(throwable));
        mCompositeDisposable.add(d);
    }

    public static void onEmptyResponse(HttpResponse response) throws Exception {
    }

    public static void logLoginError(Throwable throwable) throws Exception {
        LogUtils.e(throwable.getMessage());
    }
}
