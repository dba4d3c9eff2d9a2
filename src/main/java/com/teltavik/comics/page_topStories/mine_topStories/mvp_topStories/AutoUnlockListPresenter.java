/*
 * Shows a paged list of auto-unlock settings and lets the user switch one, passing each result to
 * the AutoUnlockListView. refreshList and loadMoreList both go through requestList, which asks for
 * pageSize items starting at the current offset. The success handler picks refresh or load-more by
 * whether offset is still zero, then advances offset. switchAutoUnlock sends one setting change
 * and reports the outcome by list position. Every subscription is added to the disposables set.
 */
package com.teltavik.comics.page_topStories.mine_topStories.mvp_topStories;

import com.blankj.utilcode.util.LogUtils;
import com.teltavik.comics.R;
import com.teltavik.comics.base_topStories.beans_topStories.CommonBeanWrapper;
import com.teltavik.comics.base_topStories.network_topStories.response_topStories.HttpResponse;

import analytics.AdjustTracker;
import analytics.JalvaRelConfig;

import contract.AutoUnlockListPresenterBase;
import contract.AutoUnlockListView;

import util.AppPrefs;

import app.http.ApiServiceHolder;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import background.IoScheduler;
import scheduler.MainScheduler;

public class AutoUnlockListPresenter implements AutoUnlockListPresenterBase {

    public AutoUnlockListView view;
    /**
     * Count of items received so far; it is the start index of the next request and advances only
     * on a successful load.
     */
    public int offset = 0;
    public int pageSize = 30;
    /**
     * Holds every request subscription this presenter makes.
     */
    public CompositeDisposable disposables;

    public AutoUnlockListPresenter(AutoUnlockListView view) {
        this.view = view;
        disposables = new CompositeDisposable();
    }

    public void requestList() {
        Disposable disposable = ApiServiceHolder.getInstance().getService().fetchAutoUnlockConfigs(offset, pageSize)
                .compose(IoScheduler.getScheduler()).compose(MainScheduler.getInstance().getScheduler())
                .subscribe(this::handleItemsLoaded, this::handleListError);
        disposables.add(disposable);
    }

    private void handleItemsLoaded(CommonBeanWrapper commonBeanWrapper) throws Exception {
        if (offset == 0) {
            // A full page signals that more may follow. With pageSize 30, a reply of 30 items
            // passes true and moves offset to 30; a later reply of 12 passes false and moves
            // offset to 42.
            view.onRefreshSuccess(commonBeanWrapper.items, commonBeanWrapper.items.size() >= pageSize ? true : false);
        } else {
            view.onLoadMoreSuccess(commonBeanWrapper.items, commonBeanWrapper.items.size() >= pageSize ? true : false);
        }
        offset += commonBeanWrapper.items.size();
    }

    private void handleListError(Throwable throwable) throws Exception {
        view.showEmptyErrorView("", "1");
        LogUtils.e(throwable.getCause());
    }

    @Override
    public void refreshList() {
        // Resetting offset first sends the reply to onRefreshSuccess rather than
        // onLoadMoreSuccess.
        offset = 0;
        requestList();
    }

    @Override
    public void loadMoreList() {
        requestList();
    }

    @Override
    public void switchAutoUnlock(int position, int volId, int autoUnlock) {
        view.showLoadingDialog();
        Disposable disposable = ApiServiceHolder.getInstance().getService().setAutoUnlock(volId, autoUnlock)
                .compose(MainScheduler.getInstance().getScheduler())
                .subscribe(base -> handleSwitchResponse(autoUnlock, volId, position, base), this::showSwitchError);
        disposables.add(disposable);
    }

    private void handleSwitchResponse(int autoUnlock, int volId, int position, HttpResponse base) throws Exception {
        // The event is tracked only when the requested value is 1.
        if (autoUnlock == 1) {
            AdjustTracker.trackAdjustEvent(JalvaRelConfig.autoUnlockChapterLabel);
        }
        view.hideEmptyErrorView();
        // Codes 0 and 200 both count as success; any other code shows the server message together
        // with its code.
        if (base.getCode() == 0 || base.getCode() == 200) {
            AppPrefs.putUserValue("is_auto_unlock_" + volId, false);
            view.showMessage(R.string.jalvarel_auto_unlock_turn_off);
            view.onSwitchAutoUnlockSuccess(position);
        } else {
            view.showMessage(base.getMsg(), base.getCode());
        }
    }

    private void showSwitchError(Throwable e) throws Exception {
        view.hideEmptyErrorView();
        view.showMessage(e.getMessage());
    }
}
