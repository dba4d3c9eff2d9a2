/*
 * Loads the discover page for one tab, then the contents of each of its columns. loadDiscoverData
 * requests the page by tabId, shows its banners and column summaries, stores the column list in
 * columns and fires one fetchColumnDetails request per column. Each detail reply or failure
 * removes one entry from columns, so columns acts as a countdown of pending requests. When it
 * empties, the view gets onLoadComplete. Every request's Disposable is added to the inherited
 * mCompositeDisposable.
 */
package com.teltavik.comics.page_topStories.discover_topStories.mvp_topStories;

import com.blankj.utilcode.util.GsonUtils;
import com.teltavik.comics.base_topStories.mvp_topStories.BasePresenterImp;
import com.teltavik.comics.base_topStories.network_topStories.response_topStories.HttpResponse;
import com.teltavik.comics.page_topStories.discover_topStories.bean_topStories.DiscoverBannerBean;
import com.teltavik.comics.page_topStories.discover_topStories.bean_topStories.DiscoverModel;

import java.util.ArrayList;
import java.util.List;

import contract.DiscoverDataPresenter;
import contract.DiscoverIndexView;
import app.http.ApiServiceHolder;
import scheduler.MainScheduler;
import io.reactivex.disposables.Disposable;

public class BaseDiscoverPresenter extends BasePresenterImp<DiscoverIndexView> implements DiscoverDataPresenter {


    /**
     * Sent as a string to fetchDiscoverColumns; it is -1 until the constructor sets it.
     */
    public int tabId = -1;

    /**
     * Columns whose detail request is still counted as pending. It is replaced by the server's
     * column list on each successful page load.
     */
    public List<DiscoverModel.Items> columns = new ArrayList<>(1);

    public BaseDiscoverPresenter(DiscoverIndexView mView, int tabId) {
        super(mView);
        this.tabId = tabId;
    }

    @Override
    public void loadDiscoverData() {
        // Clearing first prevents leftovers from an earlier load from delaying onLoadComplete.
        columns.clear();
        Disposable d = ApiServiceHolder.getInstance().getService().fetchDiscoverColumns(String.valueOf(tabId))
                .compose(MainScheduler.getInstance().getScheduler())
                .subscribe(response -> {
                    // Only code 0 counts as success, and the loading dialog is hidden only on this
                    // path.
                    if (response.getCode() == 0) {
                        mView.hideLoadingDialog();
                        DiscoverModel discoverColumnBean = response.getData();
                        new StringBuilder().append("requestData: ").append(GsonUtils.toJson(discoverColumnBean));
                        // 轮播图 和 分类数据
                        // 轮播图
                        List<DiscoverBannerBean> bannerBeanList = discoverColumnBean.getBanners();
                        // The banner list is passed on as received and may be null.
                        mView.showBanners(bannerBeanList);
                        // 栏目
                        mView.showColumns(discoverColumnBean.getColumnList());
                        // 交由界面显示数据
                        if (discoverColumnBean.getColumnList() != null && discoverColumnBean.getColumnList().size() > 0) {
                            // Assigned before the requests start so that each reply has an entry
                            // to remove. The count equals the number of columns, e.g. 4 columns
                            // need 4 replies.
                            columns = discoverColumnBean.getColumnList();
                            for (DiscoverModel.Items column : discoverColumnBean.getColumnList()) {
                                queryColumnDetails(column);
                            }
                        } else {
                            // 没有分类进行数据加载失败
                            mView.showNetError();
                            return;
                        }
                    } else {
                        // 数据加载失败处理
                        mView.showNetError();
                    }

                }, throwable -> onDiscoverError(throwable));
        mCompositeDisposable.add(d);
    }

    public final void queryColumnDetails(DiscoverModel.Items bean) {
        new StringBuilder().append("queryColumnDetailsById: 查询该栏目下对应的列表 = ").append(GsonUtils.toJson(bean));

        // Looks the column up by its homepageCode and placeCode. A reply goes to
        // handleColumnDetails and a failure goes to onColumnError.
        Disposable d = ApiServiceHolder.getInstance().getService().fetchColumnDetails(bean.getHomepageCode(), bean.getPlaceCode())
                .compose(MainScheduler.getInstance().getScheduler())
                .subscribe(httpResponse -> handleColumnDetails(httpResponse), throwable -> onColumnError(throwable));
        mCompositeDisposable.add(d);

    }

    /**
     * 处理栏目详情
     *
     * @param httpResponse
     * @throws Exception
     */
    private void handleColumnDetails(HttpResponse<DiscoverModel.Items> httpResponse) throws Exception {
        if (httpResponse.getCode() == 0) {
            DiscoverModel.Items details = httpResponse.getData();
            new StringBuilder().append("queryColumnDetailsById: 获取栏目详情数据 ").append(details.getName()).append(" ")
                    .append(details.getBookInfoItems() == null ? 0 : details.getBookInfoItems().size()).append(" PlaceCode")
                    .append(details.getPlaceCode());

            // Only a code-0 reply reaches the view, carrying that column's details, including its
            // books.
            mView.updateColumnDetails(details);
        }
        // This runs for non-zero codes too, so every response counts. It removes the first entry
        // whatever column replied. For example, with 3 columns, the third response of any kind
        // triggers onLoadComplete.
        columns.remove(0);
        if (columns.size() <= 0) {
            mView.onLoadComplete();
        }
    }

    /**
     * Errors go to showNetError and also remove one pending entry from columns.
     */
    private void onColumnError(Throwable throwable) throws Exception {
        // showNetError is called once per failing column. For example, with 2 columns, one reply
        // and one failure still reach onLoadComplete after the second.
        mView.showNetError();
        columns.remove(0);
        if (columns.size() <= 0) {
            mView.onLoadComplete();
        }
    }

    /**
     * A failure of the page request itself. columns stays as cleared, no detail request starts and
     * onLoadComplete is not called.
     */
    private void onDiscoverError(Throwable throwable) throws Exception {
        mView.showNetError();
    }

}
