/*
 * Drives an account deletion screen through two independent requests. getUserInfo fetches the
 * cancellation info and shows it only when the response code is 0. deleteAccount posts the
 * cancellation and maps the outcome to deleteAccountSuccess or deleteAccountFail. Both
 * subscriptions join the base presenter's disposable set.
 */
package com.teltavik.comics.page_topStories.mine_topStories.mvp_topStories;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.JsonObject;
import com.teltavik.comics.base_topStories.mvp_topStories.BasePresenterImp;
import com.teltavik.comics.base_topStories.network_topStories.response_topStories.HttpResponse;
import com.teltavik.comics.page_topStories.mine_topStories.bean_topStories.AccountCancellationInfo;

import contract.IDeleteAccountPresenter;
import contract.DeleteAccountView;

import app.http.ApiServiceHolder;

import io.reactivex.disposables.Disposable;

import scheduler.MainScheduler;

public class DeleteAccountPresenter extends BasePresenterImp<DeleteAccountView> implements IDeleteAccountPresenter {


    public DeleteAccountPresenter(DeleteAccountView view) {
        super(view);
    }


    @Override
    public void getUserInfo() {
        Disposable disposable = ApiServiceHolder.getInstance().getService().fetchAccountCancellation()
                .compose(MainScheduler.getInstance().getScheduler())
                .subscribe(this::handleUserInfoResponse, DeleteAccountPresenter::ignoreError);
        mCompositeDisposable.add(disposable);
    }

    private void handleUserInfoResponse(HttpResponse response) throws Exception {
        String message = "getUserInfo: " + GsonUtils.toJson(response);
        // A nonzero code returns without touching the view, which has the same effect as a failed
        // request handled by ignoreError.
        if (response.getCode() != 0) {
            return;
        }
        // The response data is cast to AccountCancellationInfo. If the cast throws, RxJava routes
        // the exception to the error handler, which ignores it.
        mView.showUserInfo((AccountCancellationInfo)response.getData());
    }

    @Override
    public void deleteAccount() {
        // The request body is an empty JSON object, so no fields are sent.
        Disposable disposable = ApiServiceHolder.getInstance().getService().submitAccountCancel(new JsonObject())
                .compose(MainScheduler.getInstance().getScheduler())
                .subscribe(this::handleDeleteResponse, this::handleDeleteError);
        mCompositeDisposable.add(disposable);
    }

    private void handleDeleteError(Throwable throwable) throws Exception {
        // A thrown error ends in the same failure callback as a nonzero response code.
        mView.deleteAccountFail();
    }

    private void handleDeleteResponse(HttpResponse response) throws Exception {
        String message = "deleteAccount: " + GsonUtils.toJson(response);
        // A nonzero code reports failure through deleteAccountFail, as a thrown error does.
        if (response.getCode() != 0) {
            mView.deleteAccountFail();
            return;
        }
        mView.deleteAccountSuccess();
    }

    public static void ignoreError(Throwable throwable) throws Exception {

    }
}
