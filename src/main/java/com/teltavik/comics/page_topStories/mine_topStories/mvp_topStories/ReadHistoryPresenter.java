/*
 * Shows the user's read history from the server in pages, and lets the user delete one entry or
 * clear the whole history. Paging works as in purchase history: refresh resets offset to 0,
 * loadMore fetches from the current offset, and each page's size is added to offset. Delete and
 * clear notify the view only when the server answers with code 0; errors show the throwable's
 * message.
 */
package com.teltavik.comics.page_topStories.mine_topStories.mvp_topStories;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.JsonObject;
import com.teltavik.comics.base_topStories.beans_topStories.CommonBeanWrapper;
import com.teltavik.comics.base_topStories.mvp_topStories.BasePresenterImp;
import com.teltavik.comics.base_topStories.network_topStories.response_topStories.HttpResponse;

import app.http.ApiServiceHolder;

import contract.ReadHistoryView;

import scheduler.MainScheduler;

import background.IoScheduler;

import io.reactivex.disposables.Disposable;

public class ReadHistoryPresenter extends BasePresenterImp<ReadHistoryView> {

    public ReadHistoryPresenter(ReadHistoryView mView) {
        super(mView);
    }

    /**
     * Counts the entries already shown; a value of 0 marks the next page as a refresh.
     */
    public int offset = 0;

    /**
     * Sets both the request size and the has-more threshold.
     */
    public int pageSize = 20;

    /**
     * offset is read when the request is built, so a second call made before the first answer
     * arrives asks for the same page.
     */
    public void loadHistory() {

        Disposable disposable = ApiServiceHolder.getInstance().getService().fetchReadHistory(offset, pageSize)
                .compose(IoScheduler.getScheduler())
                .compose(MainScheduler.getInstance().getScheduler())
                .subscribe(commonBeanWrapper -> handleHistoryPage(commonBeanWrapper), throwable -> handleHistoryError(throwable));
        mCompositeDisposable.add(disposable);
    }

    /**
     * Shows the empty error view with empty text and "1", and logs the cause, which may be null.
     */
    private void handleHistoryError(Throwable t) throws Exception {
        mView.showEmptyErrorView("", "1");
        LogUtils.e(t.getCause());
    }

    /**
     * With pageSize 20, pages of 20 and then 3 items first refresh with has-more true at offset 0,
     * then load more with false, leaving offset at 23.
     */
    private void handleHistoryPage(CommonBeanWrapper commonBeanWrapper) throws Exception {
        if (offset == 0) {
            // log text is built here but never written out
            new StringBuilder().append("getDiscoverList: onRefreshSuccess ").append(commonBeanWrapper.items.size());

            mView.onRefreshSuccess(commonBeanWrapper.items, commonBeanWrapper.items.size() < pageSize ? false : true);
        } else {
            new StringBuilder().append("getDiscoverList: onLoadMoreSuccess ").append(commonBeanWrapper.items.size());

            mView.onLoadMoreSuccess(commonBeanWrapper.items, commonBeanWrapper.items.size() < pageSize ? false : true);
        }
        offset += commonBeanWrapper.items.size();
    }


    /**
     * Sends {"id": id}. The lambda keeps the id so that onDelReadHistorySuccess can be told which
     * entry went.
     */
    public void deleteHistory(final int id) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", id);
        Disposable disposable = ApiServiceHolder.getInstance().getService().submitJsonBatch(jsonObject)
                .compose(MainScheduler.getInstance().getScheduler())
                .subscribe(objectHttpResponse -> handleDeleteResponse(id, objectHttpResponse),
                        throwable -> showDeleteError(throwable));
        mCompositeDisposable.add(disposable);
    }

    /**
     * A nonzero code is ignored: the entry stays in the view and no message is shown.
     */
    private void handleDeleteResponse(int id, HttpResponse httpResponse) throws Exception {
        if (httpResponse.getCode() == 0) {
            mView.onDelReadHistorySuccess(id);
        }
    }

    public void refresh() {
        offset = 0;
        loadHistory();
    }

    public void clearHistory() {
        // Clears all read history on the server with one request; the view hears of it only
        // through handleClearResponse.
        Disposable disposable = ApiServiceHolder.getInstance().getService().clearReadCache()
                .compose(MainScheduler.getInstance().getScheduler())
                .subscribe(objectHttpResponse -> handleClearResponse(objectHttpResponse),
                        throwable -> showClearError(throwable));
        mCompositeDisposable.add(disposable);
    }

    /**
     * Only code 0 reaches onClearReadHistorySuccess; other codes change nothing.
     */
    private void handleClearResponse(HttpResponse<Object> httpResponse) throws Exception {
        if (httpResponse.getCode() == 0) {
            mView.onClearReadHistorySuccess();
        }
    }

    /**
     * Logs the failure message and shows the same text, which may be null.
     */
    private void showClearError(Throwable t) throws Exception {
        LogUtils.e(t.getMessage());
        mView.showMessage(t.getMessage());
    }

    private void showDeleteError(Throwable t) throws Exception {
        LogUtils.e(t.getMessage());
        mView.showMessage(t.getMessage());
    }

    /**
     * Does not check whether more entries remain; it always requests from the current offset.
     */
    public void loadMore() {
        loadHistory();
    }
}
