/*
 * Shows push messages page by page from the local MessageStore and syncs them with the server. On
 * first visibility it reads the cached message for a type and uses its notify time as the lower
 * bound for a server fetch, or uses 0 if that read fails. Any returned items are saved, and the
 * first local page is reloaded whether the fetch succeeds or fails. The public offset field holds
 * the paging state: refresh resets it to 0, and each delivered page advances it by that page's
 * size.
 */
package com.teltavik.comics.page_topStories.mine_topStories.mvp_topStories;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.teltavik.comics.base_topStories.beans_topStories.CommonBeanWrapper;
import com.teltavik.comics.base_topStories.mvp_topStories.BasePresenterImp;
import com.teltavik.comics.page_topStories.mine_topStories.bean_topStories.MessageBean;

import java.util.List;

import data.MessageStore;

import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import contract.MessageView;

import app.http.ApiServiceHolder;

import scheduler.MainScheduler;

import background.IoScheduler;

import io.reactivex.disposables.Disposable;

public class NotificationPresenter extends BasePresenterImp<MessageView> {
    protected NotificationPresenter(){
        super(null);
    }
    /**
     * Counts local messages already handed to the view; a value of 0 makes the next page a refresh
     * rather than a load-more.
     */
    public int offset = 0;

    /**
     * A page of fewer than 20 items tells the view there is nothing more. For example, at offset 0
     * a 20-item page calls onRefreshSuccess with true and sets offset to 20; a following 7-item
     * page calls onLoadMoreSuccess with false and sets offset to 27.
     */
    private void handleMessagePage(List<MessageBean> messageBeans) throws Exception {
        if (offset == 0) {
            mView.onRefreshSuccess(messageBeans, messageBeans.size() < 20 ? false : true);
        } else {
            mView.onLoadMoreSuccess(messageBeans, messageBeans.size() < 20 ? false : true);
        }
        offset += messageBeans.size();
    }

    private List queryLocalMessages(int pushMessageType) throws Exception {
        // The page size of 20 must match the 20 in handleMessagePage, or the has-more flag will be
        // wrong.
        return MessageStore.getInstance().queryPage(pushMessageType, 20, offset);
    }

    /**
     * The callable runs on subscription and reads offset then, so a second call made before the
     * first page arrives queries the same offset.
     */
    public void loadMessages(final int pushMessageType) {
        Disposable disposable = Observable.fromCallable(() -> queryLocalMessages(pushMessageType))
                .compose(MainScheduler.getInstance().getScheduler())
                .subscribe(messageBeans -> handleMessagePage(messageBeans), Throwable::printStackTrace);
        mCompositeDisposable.add(disposable);
    }

    /**
     * Resetting offset first makes the next page go through onRefreshSuccess.
     */
    public void refresh(int pushMessageType) {
        offset = 0;
        loadMessages(pushMessageType);
    }

    /**
     * Every outcome ends in a local refresh: a non-empty page is saved first, while an empty
     * result or an error refreshes straight away.
     */
    public void fetchRemoteMessages(final int pushMessageType, long lastTime) {
        Disposable disposable = ApiServiceHolder.getInstance().getService()
                .listPushMessages(1, lastTime, 100, 0)
                .compose(MainScheduler.getInstance().getScheduler())
                .compose(IoScheduler.getScheduler())

                .subscribe(messageBeanCommonBeanWrapper -> handleWrapper(pushMessageType, messageBeanCommonBeanWrapper),
                        throwable -> handleLoadError(pushMessageType, throwable));
        mCompositeDisposable.add(disposable);

    }

    /**
     * Nothing to store, so the first local page is reloaded at once.
     */
    private void handleWrapper(int pushMessageType, CommonBeanWrapper<MessageBean> messageBeanCommonBeanWrapper) throws Exception {
        if (messageBeanCommonBeanWrapper == null || !CollectionUtils.isNotEmpty(messageBeanCommonBeanWrapper.items)) {
            refresh(pushMessageType);
        } else {
            saveMessages(pushMessageType, messageBeanCommonBeanWrapper.items);
        }
    }

    /**
     * The error is logged, then the local page is reloaded so the view still gets cached messages.
     */
    private void handleLoadError(int pushMessageType, Throwable throwable) throws Exception {
        LogUtils.e(throwable.getMessage());
        refresh(pushMessageType);
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // Starts the cache, then server, then local-reload chain for type 0.
        loadMessagesFromCache(0);
    }

    public void loadMessagesFromCache(final int pushMessageType) {
        // queryByType runs on Schedulers.io(). If it throws, or returns null (RxJava 2 turns a
        // null onNext into an error), the error branch falls back to fetching from time 0.
        Disposable disposable = Observable.<MessageBean>create(emitter -> queryMessageList(pushMessageType, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(messageBean -> fetchAfterMessage(pushMessageType, messageBean),
                        throwable -> fetchFallback(pushMessageType, throwable));
        mCompositeDisposable.add(disposable);
    }

    /**
     * The cached message's notify time becomes lastTime for the server request.
     */
    private void fetchAfterMessage(int pushMessageType, MessageBean messageBean) throws Exception {
        fetchRemoteMessages(pushMessageType, messageBean.getNotifyTime());
    }

    private void fetchFallback(int pushMessageType, Throwable throwable) throws Exception {
        fetchRemoteMessages(pushMessageType, 0L);
    }

    /**
     * Emits the single queryByType result once, with no onComplete.
     */
    public static void queryMessageList(int pushMessageType, ObservableEmitter emitter) throws Exception {
        emitter.onNext(MessageStore.getInstance().queryByType(pushMessageType));
    }

    /**
     * Tags each item with the type, then saves on an io thread. Success and failure both end in
     * refresh, so the list reloads either way.
     */
    public final void saveMessages(final int pushMessageType, final List<MessageBean> items
    ) {
        for (final MessageBean item : items) {
            item.setPushMessageType(pushMessageType);
        }
        Disposable disposable = Observable.<Boolean>create(emitter -> deleteMessages(items, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> refreshAfterDelete(pushMessageType, aBoolean),
                        throwable -> refreshOnError(pushMessageType, throwable));
        mCompositeDisposable.add(disposable);


    }

    private void refreshAfterDelete(int pushMessageType, Boolean aBoolean) throws Exception {
        refresh(pushMessageType);
    }

    private void refreshOnError(int pushMessageType, Throwable throwable) throws Exception {
        refresh(pushMessageType);
    }

    /**
     * Emits the saveAll result once, with no onComplete.
     */
    public static void deleteMessages(List items, ObservableEmitter emitter) throws Exception {
        emitter.onNext(MessageStore.getInstance().saveAll(items));
    }
}
