/*
 * Pages through the user's purchase history from the server. Every resume shows the loading dialog
 * and restarts at offset 0. loadMore asks for the next pageSize items starting at the current
 * offset. Each received page's size is added to offset, and a page shorter than pageSize tells the
 * view there is nothing more.
 */
package com.teltavik.comics.page_topStories.mine_topStories.mvp_topStories;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.LogUtils;
import com.teltavik.comics.base_topStories.beans_topStories.CommonBeanWrapper;
import com.teltavik.comics.base_topStories.mvp_topStories.BasePresenterImp;

import app.http.ApiServiceHolder;

import contract.PurchaseContract;
import contract.PurchaseView;

import scheduler.MainScheduler;

import background.IoScheduler;

import io.reactivex.disposables.Disposable;

public class PurchaseHistoryPresenter extends BasePresenterImp<PurchaseView> implements PurchaseContract {

    public PurchaseHistoryPresenter(PurchaseView mView) {
        super(mView);
    }

    /**
     * Counts the items already shown; a value of 0 sends the next page to onRefreshSuccess.
     */
    public int offset = 0;
    /**
     * Sets both the request size and the has-more threshold.
     */
    public int pageSize = 20;

    @Override
    public void onResume(LifecycleOwner owner) {
        super.onResume(owner);
        mView.showLoadingDialog();
        refresh();
    }

    @Override
    public void refresh() {
        offset = 0;
        loadHistory();
    }

    public void loadHistory() {

        Disposable disposable = ApiServiceHolder.getInstance().getService().fetchPurchaseHistory(offset, pageSize)
                .compose(IoScheduler.getScheduler())
                .compose(MainScheduler.getInstance().getScheduler())
                .subscribe(commonBeanWrapper -> handleHistoryPage(commonBeanWrapper), throwable -> handleLoadError(throwable));
        mCompositeDisposable.add(disposable);
    }

    /**
     * Shows the empty error view with empty text and "1", and logs the cause, which may be null.
     */
    private void handleLoadError(Throwable t) throws Exception {
        mView.showEmptyErrorView("", "1");
        LogUtils.e(t.getCause());
    }

    /**
     * With pageSize 20, a first page of 20 calls onRefreshSuccess with true and sets offset to 20.
     * A next page of 5 calls onLoadMoreSuccess with false and sets offset to 25.
     */
    private void handleHistoryPage(CommonBeanWrapper commonBeanWrapper) throws Exception {
        if (offset == 0) {
            mView.onRefreshSuccess(commonBeanWrapper.items, commonBeanWrapper.items.size() < pageSize ? false : true);
        } else {
            mView.onLoadMoreSuccess(commonBeanWrapper.items, commonBeanWrapper.items.size() < pageSize ? false : true);
        }
        offset += commonBeanWrapper.items.size();
    }

    /**
     * Does not check whether more pages remain; it always requests from the current offset.
     */
    @Override
    public void loadMore() {
        loadHistory();
    }
}
