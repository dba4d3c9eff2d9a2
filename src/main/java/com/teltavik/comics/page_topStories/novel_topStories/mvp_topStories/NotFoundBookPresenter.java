/*
 * Loads recommendations based on last reading for the book-not-found screen and passes the
 * returned items to the view; a failure is only logged. The request is added to
 * mCompositeDisposable.
 */
package com.teltavik.comics.page_topStories.novel_topStories.mvp_topStories;

import com.blankj.utilcode.util.LogUtils;
import com.teltavik.comics.base_topStories.mvp_topStories.BasePresenterImp;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.LastReadRecommend;

import contract.RecommendContract;
import contract.NotFoundBookView;

import app.http.ApiServiceHolder;

import io.reactivex.disposables.Disposable;

import scheduler.MainScheduler;

import background.IoScheduler;

public class NotFoundBookPresenter extends BasePresenterImp<NotFoundBookView> implements RecommendContract {
    public NotFoundBookPresenter(NotFoundBookView view) {
        super(view);
    }

    @Override
    public void loadRecommend(String bookId) {
        Disposable disposable = ApiServiceHolder.getInstance().getService().fetchLastReadRecommend(bookId)
                .compose(MainScheduler.getInstance().getScheduler()).compose(IoScheduler.getScheduler())
                .subscribe(lastReadRecommend -> NotFoundBookPresenter.this.onRecommendLoaded(lastReadRecommend), NotFoundBookPresenter::logRecommendError);
        mCompositeDisposable.add(disposable);
    }

    /**
     * Only the item list reaches the view, not the whole LastReadRecommend.
     */
    private void onRecommendLoaded(LastReadRecommend lastReadRecommend) throws Exception {
        this.mView.loadRecommendSuccess(lastReadRecommend.getItems());
    }

    public static void logRecommendError(Throwable throwable) throws Exception {
        LogUtils.e("getRecommend::" + throwable.getMessage());
    }
}
