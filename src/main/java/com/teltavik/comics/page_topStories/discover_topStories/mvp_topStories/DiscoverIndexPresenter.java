/*
 * Requests the discover page for homepageCode, either from onFragmentFirstVisible or from reload,
 * and keeps the request's Disposable in subscription. A loaded model is passed to onModelLoaded
 * and a failure to onError.
 */
package com.teltavik.comics.page_topStories.discover_topStories.mvp_topStories;

import com.blankj.utilcode.util.LogUtils;
import com.teltavik.comics.page_topStories.discover_topStories.bean_topStories.DiscoverModel;

import background.IoScheduler;
import app.http.ApiServiceHolder;
import scheduler.MainScheduler;
import mvp.BasePresenter;
import io.reactivex.disposables.Disposable;

public class DiscoverIndexPresenter implements BasePresenter {

    public Disposable subscription;

    /**
     * Public and not set in this class, so it is 0 unless a caller assigns it before the request;
     * it is sent as a string.
     */
    public int homepageCode;

    @Override
    public void onFragmentFirstVisible() {
        reload();
    }

    public void reload() {
        requestDiscoverModel();
    }

    public void requestDiscoverModel() {
        subscription = ApiServiceHolder.getInstance().getService().fetchDiscoverPage(String.valueOf(homepageCode))
                .compose(MainScheduler.getInstance().getScheduler())
                .compose(IoScheduler.getScheduler())
                .subscribe(discoverModel -> onModelLoaded(discoverModel), throwable -> onError(throwable));
    }

    private void onModelLoaded(DiscoverModel discoverModel) throws Exception {
        // always fails with a NullPointerException
        throw null;
    }

    /**
     * Only logs the message; this presenter holds no view to report to.
     */
    private void onError(Throwable throwable) throws Exception {
        LogUtils.e(throwable.getMessage());
    }
}
