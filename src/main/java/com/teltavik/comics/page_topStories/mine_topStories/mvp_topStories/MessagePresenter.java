/*
 * Keeps push messages of one type in a local store and shows them page by page. On first
 * visibility it fetches messages from the server using the newest notify time stored for this
 * type, saves any it gets, and then refresh loads the first local page. On an empty reply or an
 * error it refreshes at once, so the list is always read from the store. Paging follows offset:
 * refresh resets it, reload reads the next page, and each loaded page advances it. markRead,
 * insertMessage and deleteMessages each run one store call on the io scheduler.
 */
package com.teltavik.comics.page_topStories.mine_topStories.mvp_topStories;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.LogUtils;
import com.teltavik.comics.R;
import com.teltavik.comics.base_topStories.beans_topStories.CommonBeanWrapper;
import com.teltavik.comics.base_topStories.mvp_topStories.BasePresenterImp;
import com.teltavik.comics.page_topStories.mine_topStories.bean_topStories.MessageBean;

import contract.MessagePresenterBase;
import contract.MessageView;

import java.util.List;

import util.AppPrefs;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import io.reactivex.Observable;

import data.MessageStore;

import app.http.ApiServiceHolder;

import io.reactivex.disposables.Disposable;

import background.IoScheduler;
import scheduler.MainScheduler;

public class MessagePresenter extends BasePresenterImp<MessageView> implements MessagePresenterBase {

    public final int pageSize = 20;
    public int offset = 0;
    /**
     * Fixed at construction; it selects the store rows, the server query and the preference key
     * that holds the last notify time.
     */
    public final int pushType;

    public MessagePresenter(MessageView view, int pushType) {
        super(view);
        this.pushType = pushType;
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        mView.showLoadingDialog();
        requestMessages();
    }

    @Override
    public void refresh() {
        offset = 0;
        loadLocalList();
    }

    @Override
    public void reload() {
        // Keeps offset, so this reads the page after the ones already shown.
        loadLocalList();
    }

    public void loadLocalList() {
        // fromCallable runs the store query only when subscribed, and any exception it throws goes
        // to printStackTrace.
        Disposable disposable = Observable.fromCallable(this::queryLocalMessages)
                .compose(MainScheduler.getInstance().getScheduler())
                .subscribe(this::handlePageLoaded, Throwable::printStackTrace);
        mCompositeDisposable.add(disposable);
    }

    private List<MessageBean> queryLocalMessages() throws Exception {
        return MessageStore.getInstance().queryPage(pushType, pageSize, offset);
    }

    private void handlePageLoaded(List<MessageBean> messageBeans) throws Exception {
        if (offset == 0) {
            // With pageSize 20, a page of 20 reports that more may follow and moves offset to 20;
            // a following page of 7 reports none and moves offset to 27.
            mView.onRefreshSuccess(messageBeans, messageBeans.size() >= pageSize ? true : false);
        } else {
            mView.onLoadMoreSuccess(messageBeans, messageBeans.size() >= pageSize ? true : false);
        }
        offset += messageBeans.size();
    }

    @Override
    public void markRead(boolean clear) {
        Disposable disposable = Observable.<Boolean>create(emitter -> {
                    // The clear flag is passed through to the store; the returned result is
                    // emitted, but the empty subscribe discards it, as in insertMessage.
                    emitter.onNext(MessageStore.getInstance().updateReadStatus(pushType, clear));
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void insertMessage(MessageBean messageBean) {
        Disposable disposable = Observable.<Long>create(emitter -> {
                    emitter.onNext(MessageStore.getInstance().insert(messageBean));
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void deleteMessages(List<Integer> messageId) {
        Disposable disposable = Observable.<Boolean>create(emitter -> {
                    emitter.onNext(MessageStore.getInstance().deleteMessages(messageId));
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> handleDeleteResult(messageId, aBoolean), this::handleDeleteError);
        mCompositeDisposable.add(disposable);
    }

    private void handleDeleteError(Throwable throwable) throws Exception {
        LogUtils.e(throwable.getMessage());
        mView.showMessage(throwable.getMessage());
    }

    private void handleDeleteResult(List<Integer> messageId, Boolean aBoolean) throws Exception {
        if (aBoolean) {
            mView.onDeleteSuccess(messageId);
        }
        mView.showMessage(R.string.jalvarel_del_success);
    }

    /**
     * refresh msg list
     */
    public void requestMessages() {
        // The key includes pushType, so each message type keeps its own last time; the value is
        // zero when none has been stored.
        long lastMessageTime = AppPrefs.getLongValue("latest_notify_time_" + pushType, 0L);
        Disposable disposable = ApiServiceHolder.getInstance().getService()
                .listPushMessages(pushType, lastMessageTime, 100, 0)
                .compose(MainScheduler.getInstance().getScheduler())
                .compose(IoScheduler.getScheduler())
                .subscribe(this::handleListLoaded, this::handleListError);
        mCompositeDisposable.add(disposable);
    }

    private void handleListError(Throwable throwable) throws Exception {
        LogUtils.e(throwable.getMessage());
        // A failed server fetch still shows what the store already holds.
        refresh();
    }

    private void handleListLoaded(CommonBeanWrapper<MessageBean> commonBeanWrapper) throws Exception {
        if (commonBeanWrapper != null && CollectionUtils.isNotEmpty(commonBeanWrapper.items)) {
            saveMessages(commonBeanWrapper.items);
        } else {
            refresh();
        }
    }

    public final void saveMessages(List<MessageBean> items) {
        for (MessageBean messageBean : items) {
            // Each item is tagged with this presenter's type before saving, so the later queryPage
            // by pushType finds it.
            messageBean.setPushMessageType(pushType);
        }
        // The first item's time is stored as the newest, so this expects the server list
        // newest-first. Items is non-empty here because handleListLoaded checks it. The time is
        // written only after the save succeeds.
        long lastNoticeTime = items.get(0).getNotifyTime();
        Disposable disposable = Observable.<Boolean>create(emitter -> {
                    Boolean saved = MessageStore.getInstance().saveAll(items);
                    if (Boolean.TRUE.equals(saved)) {
                        AppPrefs.putUserValue("latest_notify_time_" + pushType, lastNoticeTime);
                    }
                    emitter.onNext(saved);
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleMarkReadDone, this::handleMarkReadError);
        mCompositeDisposable.add(disposable);
    }

    private void handleMarkReadError(Throwable throwable) throws Exception {
        LogUtils.e(throwable.getMessage());
        refresh();
    }

    private void handleMarkReadDone(Boolean aBoolean) throws Exception {
        // Whatever the saved flag says, the list reloads from the first local page.
        refresh();
    }
}
