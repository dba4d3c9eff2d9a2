package com.teltavik.comics.page_topStories.discover_topStories.mvp_topStories;

import com.blankj.utilcode.util.u9a1_2;
import com.teltavik.comics.base_topStories.mvp_topStories.BasePresenterImp;
import com.teltavik.comics.base_topStories.network_topStories.response_topStories.HttpResponse;
import com.teltavik.comics.page_topStories.discover_topStories.bean_topStories.DiscoverBannerBean;
import com.teltavik.comics.page_topStories.discover_topStories.bean_topStories.DiscoverColumnBean;

import java.util.ArrayList;
import java.util.List;

import contract.DiscoverDataPresenter;
import contract.DiscoverIndexView;
import app.http.ApiServiceHolder;
import scheduler.MainScheduler;
import io.reactivex.disposables.Disposable;

public class BaseDiscoverPresenter extends BasePresenterImp<DiscoverIndexView> implements DiscoverDataPresenter {


    /**
     * Sent as text to getDiscoverColumns. The -1 default is replaced by the constructor.
     */
    public int tabId = -1;

    /**
     * Holds the column detail requests that are still pending. Each handled detail response
     * removes one entry.
     */
    public List<DiscoverColumnBean.Column> columns = new ArrayList<>(1);

    public BaseDiscoverPresenter(DiscoverIndexView mView, int tabId) {
        super(mView);
        this.tabId = tabId;
    }

    @Override
    public void loadDiscoverData() {
        // Clearing first prevents leftovers from an earlier load from delaying onAllColumnsLoaded.
        columns.clear();
        Disposable d = ApiServiceHolder.getInstance().getService().getDiscoverColumns(String.valueOf(tabId))
                .দ(MainScheduler.getInstance().getScheduler())
                .চ(response -> {
                    if (response.getCode() == 0) {
                        mView.hideLoadingDialog();
                        DiscoverColumnBean discoverColumnBean = response.getData();
                        new StringBuilder().append("requestData: ").append(u9a1_2.শ(discoverColumnBean));
                        // 轮播图 和 分类数据
                        // 轮播图
                        List<DiscoverBannerBean> bannerBeanList = discoverColumnBean.getBanners();
                        mView.showBanners(bannerBeanList);
                        // 栏目
                        mView.showColumns(discoverColumnBean.getList());
                        // 交由界面显示数据
                        if (discoverColumnBean.getList() != null && discoverColumnBean.getList().size() > 1) {
                            // Refers to the same list object as the response, so later removals
                            // shrink that list as well.
                            columns = discoverColumnBean.getList();
                            for (DiscoverColumnBean.Column column : discoverColumnBean.getList()) {
                                // One request is made per column. Completion is counted down in
                                // handleColumnDetails, not tracked per column.
                                queryColumnDetails(column);
                            }
                        } else {
                            // 没有分类进行数据加载失败
                            mView.showError();
                            return;
                        }
                    } else {
                        // 数据加载失败处理
                        mView.showError();
                    }

                }, throwable -> onDiscoverError(throwable));
        mCompositeDisposable.add(d);
    }

    public final void queryColumnDetails(DiscoverColumnBean.Column bean) {
        new StringBuilder().append("queryColumnDetailsById: 查询该栏目下对应的列表 = ").append(u9a1_2.শ(bean));

        ApiServiceHolder.getInstance().getService().getColumnDetails(bean.getHomepageCode(), bean.getPlaceCode())
                .দ(MainScheduler.getInstance().getScheduler())
                .চ(httpResponse -> handleColumnDetails(httpResponse), throwable -> onColumnError(throwable));

    }

    /**
     * 处理栏目详情
     *
     * @param httpResponse
     * @throws Exception
     */
    private void handleColumnDetails(HttpResponse<DiscoverColumnBean.ColumnDetails> httpResponse) throws Exception {
        if (httpResponse.getCode() == 0) {
            DiscoverColumnBean.ColumnDetails details = httpResponse.getData();
            new StringBuilder().append("queryColumnDetailsById: 获取栏目详情数据 ").append(details.getName()).append(" ")
                    .append(details.getBookInfoItems() == null ? 0 : details.getBookInfoItems().size()).append(" PlaceCode")
                    .append(details.getPlaceCode());

            mView.showColumnDetails(details);
        }
        // This runs for non-zero codes too, so every response counts. It removes the first entry
        // whatever column replied. For example, with 3 columns, the third response of any kind
        // triggers onAllColumnsLoaded.
        columns.remove(0);
        if (columns.size() <= 0) {
            mView.onAllColumnsLoaded();
        }
    }

    /**
     * Errors go only to showError and leave columns untouched.
     */
    private void onColumnError(Throwable throwable) throws Exception {
        mView.showError();
    }

    private void onDiscoverError(Throwable throwable) throws Exception {
        mView.showError();
    }

}
