/*
 * Presenter for the search screen; every request takes the same route. It fetches from the service
 * held by ApiServiceHolder, applies the scheduler transformers and subscribes with a success and
 * an error handler, then stores the Disposable in mCompositeDisposable. onResume shows a loading
 * dialog and starts loadRecommend. Whether that succeeds or fails, it chains into showRecommend,
 * so the view gets both lists together. Book search pages by offset: search resets pageIndex and
 * loadMoreBook keeps it, while each result advances it by the number of items received.
 */
package com.teltavik.comics.page_topStories.search_topStories.mvp_topStories;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.JsonObject;
import com.teltavik.comics.R;
import com.teltavik.comics.base_topStories.beans_topStories.CommonBeanWrapper;
import com.teltavik.comics.base_topStories.mvp_topStories.BasePresenterImp;
import com.teltavik.comics.base_topStories.network_topStories.response_topStories.HttpResponse;
import com.teltavik.comics.page_topStories.discover_topStories.bean_topStories.DiscoverModel;
import com.teltavik.comics.page_topStories.discover_topStories.bean_topStories.SearchHotV2Bean;

import java.util.List;

import app.search2.SearchResultView;
import app.http.ApiServiceHolder;
import background.IoScheduler;
import scheduler.MainScheduler;
import io.reactivex.disposables.Disposable;

public class SearchPresenter extends BasePresenterImp<SearchResultView> implements app.search2.SearchPresenter {

    /**
     * An item offset rather than a page number. handleSearchBookResult adds the count of items
     * received, so after a first page of 20 items the next request sends 20.
     */
    public int pageIndex = 0;
    /**
     * The number of items requested per search call; a response holding at least this many items
     * tells the view that more may follow.
     */
    public int pageSize = 20;

    //构造方法
    public SearchPresenter(SearchResultView view) {
        super(view);
    }

    //生命周期onResume
    @Override
    public void onResume(LifecycleOwner owner) {
        super.onResume(owner);
        // Each resume shows the dialog again and reloads the recommendations from scratch.
        mView.showLoadingDialog();
        loadRecommend();
    }

    //搜索热门推荐
    public void showRecommend(List<DiscoverModel.Items.InnerItems> dataSource) {
        // Second step of the recommendation chain. dataSource is the list from fetchHotSearches,
        // or null when that request failed, and it is passed through untouched to the view with
        // this response.
        Disposable subscribe = ApiServiceHolder.getInstance().getService().fetchSearchHot()
                .compose( MainScheduler.getInstance().getScheduler())
                .compose(IoScheduler.getScheduler())
                .subscribe(searchHotV2Bean -> handleRecommendSuccess(dataSource, searchHotV2Bean),
                        throwable -> handleRecommendError(dataSource, throwable)
                );
        // All subscriptions of this presenter share this one composite container.
        mCompositeDisposable.add(subscribe);
    }

    //搜索书籍列表
    public void searchBook(String key, int type) {
        // Sends the current pageIndex as the offset; search resets it before calling, loadMoreBook
        // does not.
        Disposable subscribe = ApiServiceHolder.getInstance().getService().searchBooks(key,
                        type, pageSize, pageIndex)
                .compose( MainScheduler.getInstance().getScheduler())
                .compose(IoScheduler.getScheduler())
                .subscribe(commonBeanWrapper -> handleSearchBookResult(commonBeanWrapper),
                        throwable -> handleSearchError(throwable)
                );
        mCompositeDisposable.add(subscribe);
    }

    //提交反馈
    @Override
    public void sendFeedback(String content) {
        // The request body carries the user's text under "desc" and a fixed type value of 5.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("desc", content);
        jsonObject.addProperty("type", 5);
        // Only the main-scheduler transformer is applied here. A response with code 0 also
        // triggers onFeedbackSuccess, and the message is shown in every case.
        Disposable subscribe = ApiServiceHolder.getInstance().getService().submitFeedback(jsonObject)
                .compose( MainScheduler.getInstance().getScheduler())
                .subscribe(
                        httpResponse -> handleFeedbackResponse(httpResponse),
                        throwable -> handleError(throwable)
                );
        mCompositeDisposable.add(subscribe);
    }

    //搜索提示
    @Override
    public void searchHint(String key) {
        // Errors go to logError only, so a failed hint lookup is logged and never shown to the
        // user.
        Disposable subscribe = ApiServiceHolder.getInstance().getService().fetchSearchHints(key)
                .compose( MainScheduler.getInstance().getScheduler())
                .compose(IoScheduler.getScheduler())
                .subscribe(commonBeanWrapper -> handleHintSuccess(commonBeanWrapper),
                        throwable -> logError(throwable)
                );
        mCompositeDisposable.add(subscribe);
    }

    //点击搜索(第一次)
    @Override
    public void search(String key, int type) {
        // Resetting to 0 makes handleSearchBookResult treat the response as a first page and call
        // onSearchBookSuccess rather than the load-more callback.
        pageIndex = 0;
        searchBook(key, type);
    }

    /**
     * 搜索热门推荐
     */
    @Override
    public void loadRecommend() {
        Disposable subscribe = ApiServiceHolder.getInstance().getService().fetchHotSearches()
                .compose(IoScheduler.getScheduler())
                .compose( MainScheduler.getInstance().getScheduler())
                .subscribe(searchHotV2Bean -> handleHotSuccess(searchHotV2Bean),
                        throwable -> handleHotError(throwable)
                );
        mCompositeDisposable.add(subscribe);
    }

    //搜索更多
    @Override
    public void loadMoreBook(String key, int type) {
        // Leaves pageIndex as the last result set it, so the request continues from the items
        // already loaded.
        searchBook(key, type);
    }

    //搜索提示成功
    private void handleHintSuccess(CommonBeanWrapper commonBeanWrapper) throws Exception {
        mView.onSearchHintSuccess(commonBeanWrapper.items);
    }

    //搜索热门错误
    private void handleHotError(Throwable throwable) throws Exception {
        // A failure here still continues the chain with a null list, so the second recommendation
        // request runs anyway.
        showRecommend(null);
        LogUtils.e(throwable.getMessage());
    }

    //搜索热门成功
    private void handleHotSuccess(SearchHotV2Bean searchHotV2Bean) throws Exception {
        // The book items of this first response become dataSource for showRecommend.
        showRecommend(searchHotV2Bean.getItems().getBookInfoItems());
    }

    //搜索错误
    private void handleSearchError(Throwable throwable) throws Exception {
        LogUtils.e(throwable.getMessage());
        mView.showMessage(throwable.getMessage());
    }

    //搜索推荐错误
    private void handleRecommendError(List<DiscoverModel.Items.InnerItems> dataSource, Throwable throwable) throws Exception {
        // The view still receives dataSource, with null for the new list, before the network-error
        // empty view is shown.
        mView.onSearchRecommendSuccess(null, dataSource);
        LogUtils.e(throwable.getMessage());
        mView.showEmptyErrorView(Utils.getApp().getString(R.string.jalvarel_txt_net_is_error), "1");
    }

    //搜索推荐成功
    private void handleRecommendSuccess(List<DiscoverModel.Items.InnerItems> dataSource, SearchHotV2Bean searchHotV2Bean) throws Exception {
        // The view receives the new list first and the earlier dataSource second.
        mView.onSearchRecommendSuccess(searchHotV2Bean.getItems().getBookInfoItems(), dataSource);
    }

    //搜索书籍结果
    private void handleSearchBookResult(CommonBeanWrapper commonBeanWrapper) throws Exception {
        // A zero offset selects the first-page callback. The boolean is true for a full page: 20
        // items against a pageSize of 20 gives true, 13 gives false.
        if (pageIndex == 0) {
            mView.onSearchBookSuccess(commonBeanWrapper.items, commonBeanWrapper.items.size() >= pageSize);
        } else {
            mView.onLoadMoreSearchBookSuccess(commonBeanWrapper.items, commonBeanWrapper.items.size() >= pageSize);
        }
        // Advancing by the real count keeps the offset exact. An empty response leaves it
        // unchanged, so a later load-more asks for the same offset.
        pageIndex += commonBeanWrapper.items.size();
    }

    //返回提交反馈
    private void handleFeedbackResponse(HttpResponse response) throws Exception {
        // Code 0 marks success; the server message is shown whether or not it succeeded.
        if (response.getCode() == 0) {
            mView.onFeedbackSuccess();
        }
        mView.showMessage(response.getMsg());
    }

    //报错
    private void handleError(Throwable throwable) throws Exception {
        LogUtils.e(throwable.getMessage());
        mView.showMessage(throwable.getMessage());
    }

    //静态方法
    public static void logError(Throwable throwable) throws Exception {
        // Logs the error message only and tells the view nothing.
        LogUtils.e(throwable.getMessage());
    }
}
