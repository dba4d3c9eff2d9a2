/*
 * Serves the last-read screen with two independent requests: recommendations by book, whose items
 * go to the view, and adding the book to the bookshelf. Both subscriptions are added to
 * mCompositeDisposable, and the add request's handle is also kept in addSubscription. On pause,
 * both handle fields are passed to addDisposable.
 */
package com.teltavik.comics.page_topStories.novel_topStories.mvp_topStories;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.JsonObject;
import com.teltavik.comics.base_topStories.mvp_topStories.BasePresenterImp;
import com.teltavik.comics.base_topStories.network_topStories.response_topStories.HttpResponse;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.AddBookshelf;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.LastReadRecommend;

import contract.ReadLastView;

import event.GuessRefreshEvent;

import app.http.ApiServiceHolder;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

import scheduler.MainScheduler;

import background.IoScheduler;

public class ReadLastPresenter extends BasePresenterImp<ReadLastView> {
    public ReadLastPresenter(ReadLastView view) {
        super(view);
    }

    public void loadLastReadRecommend(int bookId) {
        // This request goes into mCompositeDisposable; addSelf also keeps its handle in a
        // field.
        Disposable disposable = ApiServiceHolder.getInstance().getService().fetchRecommendByBook(bookId)
                .compose(MainScheduler.getInstance().getScheduler()).compose(IoScheduler.getScheduler())
                .subscribe(lastReadRecommend -> ReadLastPresenter.this.onLastReadRecommendLoaded(lastReadRecommend), ReadLastPresenter::logRecommendError);
        mCompositeDisposable.add(disposable);
    }

    private void onLastReadRecommendLoaded(LastReadRecommend lastReadRecommend) throws Exception {
        this.mView.loadLastReadRecommendSuccess(lastReadRecommend.getItems());
    }

    public static void logRecommendError(Throwable throwable) throws Exception {
        LogUtils.e("getRecommend::" + throwable.getMessage());
    }

    /**
     * addSubscription is overwritten on each addSelf call, so it holds only the most recent
     * request's handle.
     */
    public Disposable addSubscription, recommendSubscription;

    /**
     * The JSON body carries bookId as a numeric property, for example {"bookId":42}.
     */
    public void addSelf(int bookId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("bookId", bookId);
        addSubscription = ApiServiceHolder.getInstance()
                .getService()
                .addBookshelfItems(jsonObject)
                .compose(MainScheduler.getInstance().getScheduler())
                .subscribe(this::onAddSelfResult, ReadLastPresenter::logAddSelfError);
        mCompositeDisposable.add(addSubscription);

    }

    /**
     * The full response is logged at error level on every result. On code 0 or 200 the view gets
     * the data and a refresh event is posted; otherwise the server's message is shown.
     */
    private void onAddSelfResult(HttpResponse<AddBookshelf> help) throws Exception {
        LogUtils.e(help.toString());
        if (help.getCode() == 0 || help.getCode() == 200) {
            mView.addSelfSuccess(help.getData());
            EventBus.getDefault().post(new GuessRefreshEvent(true));
        } else {
            mView.showMessage(help.getMsg());
        }
    }

    public static void logAddSelfError(Throwable throwable) throws Exception {
        LogUtils.e(throwable.getMessage());
    }


    /**
     * Pause also hands the stored handles to addDisposable.
     */
    @Override
    public void onPaused() {
        addDisposable(addSubscription);
        addDisposable(recommendSubscription);
    }


}
