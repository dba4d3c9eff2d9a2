/*
 * Handles the batch unlock screen. Each method builds one request on the shared API service and
 * subscribes to it. The Disposable goes into the inherited mCompositeDisposable, which ties the
 * request to the presenter's lifetime, and results go back through mView. batchUnlock is the main
 * path. It sends the book, start chapter and unlock type, then decrypts the reply with the stored
 * "config_sign" key and parses it into chapter entries. It then adjusts the locally stored coin
 * balance, posts a BookUnlockEvent, hands the chapters to BookCacheManager for download and tells
 * the view. loadBookProduct stores its result in the public bookProduct field, which stays null
 * until that request succeeds.
 */
package com.teltavik.comics.page_topStories.novel_topStories.mvp_topStories;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.JsonObject;
import com.teltavik.comics.R;
import com.teltavik.comics.base_topStories.cache_topStories.BookCacheManager;
import com.teltavik.comics.base_topStories.mvp_topStories.BasePresenterImp;
import com.teltavik.comics.base_topStories.network_topStories.response_topStories.HttpResponse;
import com.teltavik.comics.kotlin_topStories.deeplink.Web2AppProvider;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.BookProductBean;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.ZipUrlBean;

import java.util.List;

import contract.BatchUnlockPresenter;
import contract.BatchUnlockView;

import analytics.AdjustTracker;
import analytics.JalvaRelConfig;

import util.AesUtils;
import util.AppPrefs;

import app.http.ApiServiceHolder;

import org.greenrobot.eventbus.EventBus;

import unlock.BookUnlockEvent;

import scheduler.MainScheduler;

import background.IoScheduler;

import io.reactivex.disposables.Disposable;

public class BatchUnlockPresenterImpl extends BasePresenterImp<BatchUnlockView> implements BatchUnlockPresenter {

    public BookProductBean bookProduct;

    public BatchUnlockPresenterImpl(BatchUnlockView view) {
        super(view);
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        super.onCreate(owner);
    }

    @Override
    public void submitFeedback(int type, String desc) {
        // On success only a confirmation message is shown; failures are just printed.
        JsonObject params = new JsonObject();
        params.addProperty("type", type);
        params.addProperty("desc", desc);
        Disposable disposable = ApiServiceHolder.getInstance().getService()
                .submitFeedback(params)
                .compose(MainScheduler.getInstance().getScheduler())
                .subscribe(s -> mView.showMessage(R.string.jalvarel_feedback_has_been_submitted),
                        Throwable::printStackTrace);
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void setAutoUnlock(int id, boolean autoUnlock) {
        Disposable disposable = ApiServiceHolder.getInstance().getService()
                .setAutoUnlock(id, autoUnlock ? 1 : 0)
                .compose(MainScheduler.getInstance().getScheduler())
                .subscribe((HttpResponse s) -> {
                    //自动解锁设置保存
                    if (s.getCode() == 0 || s.getCode() == 200) {
                        // The flag is kept per book under a user key such as "is_auto_unlock_42"
                        // for book 42; the string event tells listeners to reread it.
                        AppPrefs.putUserValue("is_auto_unlock_" + id, autoUnlock);
                        EventBus.getDefault().post("BOOK_AUTO_UNLOCK_CHANGE");
                    }
                }, throwable -> {
                    throwable.getMessage();
                    LogUtils.d(throwable.getMessage());
                });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void loadUnlockList(int bookId, int rewardCoins) {
        Disposable disposable = ApiServiceHolder.getInstance().getService()
                .fetchUnlockConsumes(bookId, rewardCoins)
                .compose(MainScheduler.getInstance().getScheduler())
                .compose(IoScheduler.getScheduler())
                .subscribe(recordBeanList -> {
                    // The error view is cleared before the list is shown, so a later success
                    // replaces an earlier failure screen.
                    mView.hideEmptyErrorView();
                    mView.showBatchUnlockList(recordBeanList);
                }, throwable -> {
                    mView.showEmptyErrorView(Utils.getApp().getString(R.string.jalvarel_txt_net_is_error), "1");
                });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void batchUnlock(int bookId, int startIndex, int unlockType, int price) {
        // Every path through the subscription hides this loading dialog: the empty-payload return,
        // the success path and the error handler.
        mView.showLoadingDialog();
        JsonObject params = new JsonObject();
        params.addProperty("bookId", bookId);
        params.addProperty("startChapterIndex", startIndex);
        params.addProperty("unlockType", unlockType);
        Disposable disposable = ApiServiceHolder.getInstance().getService()
                .submitTextPayload(params)
                .compose(MainScheduler.getInstance().getScheduler())
                .compose(IoScheduler.getScheduler())
                .subscribe(s -> {
                    // The reply is an encrypted string; an empty decrypted result stops here with
                    // no event, no balance change and no success callback.
                    String unZipData = AesUtils.decrypt(s, AppPrefs.getStringValue("config_sign", ""));
                    new StringBuilder().append("batchUnlock: ").append(unZipData);
                    if (TextUtils.isEmpty(unZipData)) {
                        mView.hideLoadingDialog();
                        return;
                    }
                    List<ZipUrlBean> dataList = GsonUtils.fromJson(unZipData,
                            GsonUtils.getListType(ZipUrlBean.class));
                    AdjustTracker.trackAdjustEvent(JalvaRelConfig.batchUnlockDisplayLabel);
                    mView.hideLoadingDialog();
                    // The local balance is reduced only when it covers the price: 50 coins at
                    // price 30 leaves 20, while 20 coins at price 30 stays 20 and skips the
                    // tracking event.
                    int balance = AppPrefs.getIntValue("balance_coin", 0);
                    if (balance >= price) {
                        AdjustTracker.trackAdjustEvent(JalvaRelConfig.firstConsumptionCoinsLabel);
                        AppPrefs.putUserValue("balance_coin", balance - price);
                    }
                    // The event receives the chapter of the last entry and then the chapter of the
                    // first entry, in that constructor order.
                    EventBus.getDefault().post(new BookUnlockEvent(
                            bookId, dataList.get(dataList.size() - 1).getChapter(),
                            dataList.get(0).getChapter(), unlockType));
                    // 批量下载交给BookCacheManager统一处理
                    BookCacheManager.instance.handleTaskInBatch(dataList, String.valueOf(bookId), "book_batch_download");
                    Web2AppProvider.INSTANCE.reportChaptersSuccessEvent(String.valueOf(bookId));
                    mView.batchUnlockSuccess();
                }, throwable -> {
                    // Failures show the throwable's own message rather than a fixed string.
                    mView.hideLoadingDialog();
                    mView.showMessage(throwable.getMessage());
                });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void loadBookProduct() {
        Disposable disposable = ApiServiceHolder.getInstance().getService()
                .fetchBookProduct()
                .compose(MainScheduler.getInstance().getScheduler())
                .compose(IoScheduler.getScheduler())
                .subscribe((BookProductBean bookProductBean) -> {
                    // Later readers of bookProduct see the most recent successful response.
                    bookProduct = bookProductBean;
                }, Throwable::printStackTrace);
        mCompositeDisposable.add(disposable);
    }
}
