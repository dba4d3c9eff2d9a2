package com.teltavik.comics.page_topStories.discover_topStories.mvp_topStories;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.teltavik.comics.R;
import com.teltavik.comics.base_topStories.beans_topStories.CommonBeanWrapper;
import com.teltavik.comics.base_topStories.mvp_topStories.BasePresenterImp;
import com.teltavik.comics.page_topStories.mine_topStories.bean_topStories.MessageBean;

import java.util.List;

import app.http.ApiServiceHolder;

import util.AppPrefs;
import util.StringHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;

import contract.DiscoverTabPresenterBase;
import contract.DiscoverTabView;

import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;

import data.MessageStore;

import io.reactivex.disposables.Disposable;

/**
 * Presenter for the discover tab. It loads the message list, fetches pushed messages per type,
 * stores them and reports the unread count back to the view.
 */
public class DiscoverTabPresenter extends BasePresenterImp<DiscoverTabView> implements DiscoverTabPresenterBase {
    public DiscoverTabPresenter(DiscoverTabView mView) {
        super(mView);
    }

    @Override
    public void loadMessages() {
        Disposable disposable = ApiServiceHolder.getInstance().getService().fetchDiscoverTabs()
                .compose(scheduler.MainScheduler.getInstance().getScheduler())
                .compose(background.IoScheduler.getScheduler())
                .subscribe(this::onMessagesLoaded, this::showNetworkError);

        mCompositeDisposable.add(disposable);
    }

    private void onMessagesLoaded(List list) throws Exception {
        mView.showTabs(list);
        mView.hideEmptyErrorView();
    }

    private void showNetworkError(Throwable throwable) throws Exception {
        LogUtils.e(throwable.getMessage());
        mView.showEmptyErrorView(Utils.getApp().getString(R.string.jalvarel_txt_net_is_error),"1");
    }


    @Override
    public void onFragmentFirstVisible() {
        mView.showLoadingDialog();
        loadMessages();
    }


    @Override
    public void onPaused() {

    }

    @Override
    public void onVisible() {

    }

    @Override
    public void onFragmentResume() {

    }

    /**
     * Counting runs through fromCallable. A failure is only printed and the view is not told.
     */
    public void countUnread(List<Integer> subscribedSourceIds, boolean unreadOnly) {
        Disposable disposable = Observable.fromCallable(() -> countMessages(subscribedSourceIds, unreadOnly))
                .compose(scheduler.MainScheduler.getInstance().getScheduler())
                .subscribe(this::showUnreadCount, Throwable::printStackTrace);

        mCompositeDisposable.add(disposable);
    }

    public static Integer countMessages(List<Integer> subscribedSourceIds, boolean unreadOnly) throws Exception {
        return MessageStore.getInstance().countUnread(subscribedSourceIds, unreadOnly);
    }



    private void showUnreadCount(Integer unreadCount) throws Exception {
        mView.updateInboxDot(unreadCount);
    }



    @Override
    public void loadPage(int pushMessageType) {
        // Each push type keeps its own stored time under its own key, so types never share a
        // value. It is 0 until a page of that type has been saved.
        String key = "latest_notify_time_" + pushMessageType;
        long time = AppPrefs.getLongValue(key, 0L);
       Disposable disposable = ApiServiceHolder.getInstance().getService().listPushMessages(pushMessageType, time, 100, 0)
                .compose(scheduler.MainScheduler.getInstance().getScheduler())
                .compose(background.IoScheduler.getScheduler())
                .subscribe(commonBeanWrapper -> this.onPageLoaded(pushMessageType, commonBeanWrapper), e -> logError(e));
        mCompositeDisposable.add(disposable);

    }

    public static void logError(Throwable throwable) throws Exception {
        LogUtils.e(throwable.getMessage());
    }

    private void onPageLoaded(int pushMessageType, CommonBeanWrapper<MessageBean> commonBeanWrapper) throws Exception {
        // A null wrapper, or an empty item list, saves nothing and leaves the stored
        // time unchanged. The unread count is still refreshed from what is already stored.
        if (commonBeanWrapper == null || !CollectionUtils.isNotEmpty(commonBeanWrapper.items)) {
            countUnread(StringHelper.getBinaryDigits(), false);
            return;
        }
        List<MessageBean> list = commonBeanWrapper.items;
        saveMessages(pushMessageType, list);
    }

    public final void saveMessages(int pushMessageType, List<MessageBean> messages) {
        // Every message is stamped with the requested type before it is written, so stored rows
        // can be told apart by type.
        for (MessageBean message : messages) {
            message.setPushMessageType(pushMessageType);
        }

        Disposable disposable =Observable.<Boolean>create(emitter -> emitSaveResult(messages, emitter))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSaveDone, this::showErrorMessage);
        mCompositeDisposable.add(disposable);

        // The list must not be empty here, because get(0) would throw. The first message's time
        // becomes the stored time for the next loadPage of this type. It is written right after
        // the save is subscribed, not after the save finishes, so it is kept even if the save
        // fails.
        long latestNotifyTime = messages.get(0).getNotifyTime();
        AppPrefs.putUserValue("latest_notify_time_" + pushMessageType, latestNotifyTime);
    }

    private void showErrorMessage(Throwable throwable) throws Exception {
        LogUtils.e(throwable.getMessage());
        mView.showMessage(throwable.getMessage());
    }
    public static void emitSaveResult(List<MessageBean> messages, ObservableEmitter emitter) throws Exception {
        boolean saved = MessageStore.getInstance().saveAll(messages);
        emitter.onNext(saved);
    }
    /**
     * The boolean result is not checked; the count is refreshed after every save that emits.
     */
    private void onSaveDone(Boolean saveDone) throws Exception {
        countUnread(StringHelper.getBinaryDigits(), false);
    }
}
