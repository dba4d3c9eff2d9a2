/*
 * Fetches the genre tag list for a TabView and sends user feedback, adding each subscription to
 * mCompositeDisposable from BasePresenterImp. onFragmentFirstVisible shows the loading dialog
 * before the first tag request. Both tag callbacks hide it again: one shows the tags and clears
 * the error view, the other shows a network-error message.
 */
package com.teltavik.comics.page_topStories.genres_topStories.mvp_topStories;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.JsonObject;
import com.teltavik.comics.R;
import com.teltavik.comics.base_topStories.beans_topStories.CommonBeanWrapper;
import com.teltavik.comics.base_topStories.mvp_topStories.BasePresenterImp;
import com.teltavik.comics.base_topStories.network_topStories.response_topStories.HttpResponse;
import com.teltavik.comics.page_topStories.genres_topStories.bean_topStories.GenresTagBean;

import app.http.ApiServiceHolder;

import genres.TabPresenter;
import genres.TabView;

import io.reactivex.disposables.Disposable;

import scheduler.MainScheduler;

import background.IoScheduler;

public class GenresTabPresenter extends BasePresenterImp<TabView> implements TabPresenter {
    public GenresTabPresenter(TabView view) {
        super(view);
    }

    @Override
    public void onFragmentFirstVisible() {
        mView.showLoadingDialog();
        requestTabs();
    }

    @Override
    public void requestTabs() {
        // The tags request always passes 1.
        Disposable disposable = ApiServiceHolder.getInstance().getService()
                .fetchGenresTags(1)
                .compose(MainScheduler.getInstance().getScheduler())
                .compose(IoScheduler.getScheduler())
                .subscribe(this::handleItems, this::handleNetError);
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void sendFeedback(String feedback) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("desc", feedback);
        // Feedback from this screen is always sent with type 5, unlike H5Presenter.submitFeedback,
        // which takes the type from its caller.
        jsonObject.addProperty("type", 5);
        Disposable feedbackDisposable = ApiServiceHolder.getInstance().getService().submitFeedback(jsonObject).compose(MainScheduler.getInstance().getScheduler()).subscribe(this::handleFeedbackResponse, this::handleError);
        mCompositeDisposable.add(feedbackDisposable);
    }

    private void handleItems(CommonBeanWrapper<GenresTagBean> beanCommonBean) throws Exception {
        mView.hideLoadingDialog();
        mView.showTags(beanCommonBean.items);
        mView.hideEmptyErrorView();
    }

    private void handleNetError(Throwable throwable) throws Exception {
        LogUtils.e(throwable.getMessage());
        mView.hideLoadingDialog();
        mView.showEmptyErrorView(Utils.getApp().getString(R.string.jalvarel_txt_net_is_error), "1");
    }

    private void handleFeedbackResponse(HttpResponse httpResponse) throws Exception {
        // Code 0 counts as success and notifies the view, but the server's message is shown in
        // every case.
        if (httpResponse.getCode() == 0) {
            mView.onFeedbackSuccess();
        }
        mView.showMessage(httpResponse.getMsg());
    }

    /**
     * Feedback failures log the throwable's message and show that raw message to the user.
     */
    private void handleError(Throwable throwable) throws Exception {
        LogUtils.e(throwable.getMessage());
        mView.showMessage(throwable.getMessage());
    }
}
