/*
 * Drives the "mine" screen: it loads banners when the fragment is first shown, fetches the account
 * and stores it, and syncs push messages with the local MessageStore. refreshMessages reads a
 * stored per-type timestamp and asks the server for messages after it. A non-empty page goes to
 * updateMessages, which tags each item with its type, saves the items on an io thread and then
 * records the first item's time. That path ends in removeMessages, and so does an empty page.
 * removeMessages takes the Integer from MessageStore.countUnread and shows it as the inbox red
 * dot. Each subscription is added to the inherited mCompositeDisposable.
 */
package com.teltavik.comics.page_topStories.mine_topStories.mvp_topStories;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.CollectionUtils;
import com.teltavik.comics.R;
import com.teltavik.comics.base_topStories.beans_topStories.CommonBeanWrapper;
import com.teltavik.comics.base_topStories.mvp_topStories.BasePresenterImp;
import com.teltavik.comics.base_topStories.network_topStories.response_topStories.HttpResponse;
import com.teltavik.comics.page_topStories.mine_topStories.bean_topStories.AccountBean;
import com.teltavik.comics.page_topStories.mine_topStories.bean_topStories.MessageBean;
import com.teltavik.comics.page_topStories.discover_topStories.bean_topStories.DiscoverBannerBean;

import java.util.List;

import util.AppPrefs;
import util.StringHelper;

import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import data.MessageStore;

import org.greenrobot.eventbus.EventBus;

import event.AccountUpdatedEvent;

import contract.MinePresenterContract;
import contract.MineView;

import scheduler.MainScheduler;

import background.IoScheduler;

import app.http.ApiServiceHolder;

import io.reactivex.disposables.Disposable;

public class MinePresenter extends BasePresenterImp<MineView> implements MinePresenterContract {

    public MinePresenter(MineView mView) {
        super(mView);
    }

    /**
     * A null wrapper or an empty items list skips the save and goes straight to removeMessages, so
     * the red dot is recounted even when nothing new arrived.
     */
    private void handleMessageWrapper(int pushMessageType, CommonBeanWrapper<MessageBean> messageBeanCommonBeanWrapper) throws Exception {
        if (messageBeanCommonBeanWrapper != null && CollectionUtils.isNotEmpty(messageBeanCommonBeanWrapper.items)) {
            updateMessages(pushMessageType, messageBeanCommonBeanWrapper.items);
        } else {
            removeMessages(StringHelper.getBinaryDigits(), false);
        }
    }

    /**
     * Logs the throwable's message and shows the same text to the user; the text can be null when
     * the throwable carries no message.
     */
    private void showError(Throwable t) throws Exception {
        LogUtils.e(t.getMessage());
        mView.showMessage(t.getMessage());
    }

    /**
     * Runs after the save; the Boolean from saveAll is not inspected, so the red dot is recounted
     * whatever it was.
     */
    private void reloadAfterSave(Boolean result) throws Exception {
        removeMessages(StringHelper.getBinaryDigits(), false);

    }

    /**
     * Code 0 hides the loading dialog and, only when data is present, saves the account to
     * AppPrefs and posts an AccountUpdatedEvent on the default EventBus. Any other code shows the
     * network error view with "1", and the dialog is not hidden on that branch.
     */
    private void handleAccountResponse(HttpResponse<AccountBean> httpResponse) throws Exception {
        if (httpResponse.getCode() == 0) {
            mView.hideLoadingDialog();
            if (httpResponse.getData() != null) {
                AppPrefs.saveAccount(httpResponse.getData());
                EventBus.getDefault().post(new AccountUpdatedEvent());
            }
        } else {
            mView.showEmptyErrorView(Utils.getApp().getString(R.string.jalvarel_txt_net_is_error), "1");
        }

    }

    private void showBanners(List<DiscoverBannerBean> banners) throws Exception {
        mView.showBanners(banners);
    }

    private void showDeleteResult(Integer integer) throws Exception {
        mView.updateInboxRedDot(integer);
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
    }

    /**
     * Only banners are loaded here; refreshMessages and loadProfile are not called anywhere in
     * this class.
     */
    @Override
    public void onFragmentFirstVisible() {
        loadBanners();
    }

    /**
     * Sets the type on each item in place before saving, so the stored rows carry the type they
     * were fetched for.
     */
    public final void updateMessages(final int pushMessageType, final List<MessageBean> items
    ) {
        for (final MessageBean item : items) {
            item.setPushMessageType(pushMessageType);
        }

        // This needs a non-empty list; handleMessageWrapper calls it only after the items check.
        // The first item's time becomes the lastTime that refreshMessages sends next. It is
        // written only once the store call has returned its result.
        final long notifyTime = items.get(0).getNotifyTime();
        // saveAll runs inside create on Schedulers.io(), and its result is delivered on the
        // Android main thread. The emitter never gets onComplete, so the stream ends only by error
        // or disposal. An exception thrown by the store goes to showError.
        Disposable disposable = Observable.<Boolean>create(emitter -> deleteMessagesEmitter(items, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {
                    // The key is "latest_notify_time_" plus the type, so type 2 gives
                    // "latest_notify_time_2". refreshMessages reads the same key, so the two must
                    // change together.
                    AppPrefs.putUserValue("latest_notify_time_" + pushMessageType, notifyTime);
                    reloadAfterSave(aBoolean);
                }, throwable -> showError(throwable));

        mCompositeDisposable.add(disposable);
    }

    @Override
    public void removeMessages(List<Integer> pushMessages, boolean isRead) {

        Disposable disposable = Observable.fromCallable(() -> saveMessageList(pushMessages, isRead))
                .compose(MainScheduler.getInstance().getScheduler())
                .subscribe(integer -> showDeleteResult(integer), Throwable::printStackTrace);
        mCompositeDisposable.add(disposable);
    }

    /**
     * The banner list goes to the view unchanged; on failure the stack trace is printed and the
     * view is not told.
     */
    public void loadBanners() {

        Disposable disposable = ApiServiceHolder.getInstance().getService()
                .fetchDiscoverBanners()
                .compose(MainScheduler.getInstance().getScheduler())
                .compose(IoScheduler.getScheduler())
                .subscribe(banners -> showBanners(banners), Throwable::printStackTrace);
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void refreshMessages(final int pushMessageType) {
        // The time defaults to 0L when nothing has been stored for this type, so the first call
        // asks from time 0.
        long lastTime = AppPrefs.getLongValue("latest_notify_time_" + pushMessageType, 0L);
        // The last two arguments of the request are fixed at 100 and 0. An error is only logged,
        // so neither the store nor the red dot changes.
        Disposable disposable = ApiServiceHolder.getInstance().getService()
                .listPushMessages(pushMessageType, lastTime, 100, 0)
                .compose(MainScheduler.getInstance().getScheduler())
                .compose(IoScheduler.getScheduler())

                .subscribe(messageBeanCommonBeanWrapper -> handleMessageWrapper(pushMessageType, messageBeanCommonBeanWrapper),
                        throwable -> logError(throwable));
        mCompositeDisposable.add(disposable);
    }

    public static void logError(Throwable throwable) throws Exception {
        LogUtils.e(throwable.getMessage());
    }

    /**
     * Emits the saveAll result exactly once; the raw List and emitter types let it take the typed
     * list from updateMessages.
     */
    public static void deleteMessagesEmitter(List messages, ObservableEmitter emitter) throws Exception {
        emitter.onNext(MessageStore.getInstance().saveAll(messages));
    }

    /**
     * Serves as the fromCallable body, so the countUnread query runs only when removeMessages
     * subscribes.
     */
    public static Integer saveMessageList(List pushMessages, boolean isRead) throws Exception {
        return MessageStore.getInstance().countUnread(pushMessages, isRead);
    }

    /**
     * The whole HttpResponse goes to handleAccountResponse, which checks the code. A thrown error
     * is only printed, which leaves the loading dialog showing.
     */
    @Override
    public void loadProfile() {
        Disposable disposable = ApiServiceHolder.getInstance().getService()
                .fetchAccount()
                .compose(MainScheduler.getInstance().getScheduler())
                .subscribe(accountBeanHttpResponse -> handleAccountResponse(accountBeanHttpResponse), Throwable::printStackTrace);
        mCompositeDisposable.add(disposable);
    }
}
