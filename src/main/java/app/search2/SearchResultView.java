/*
 * View side of search, which receives hint lists, first and further pages of book results, two
 * recommendation item lists and a feedback confirmation.
 */
package app.search2;

import com.teltavik.comics.page_topStories.discover_topStories.bean_topStories.DiscoverModel;
import com.teltavik.comics.page_topStories.search_topStories.bean_topStories.SearchBookBean;
import com.teltavik.comics.page_topStories.search_topStories.bean_topStories.SearchHintBean;

import java.util.List;

import mvp.MvpView;

/**
 * Typed to SearchPresenter, so this view is paired with that presenter.
 */
public interface SearchResultView extends MvpView<SearchPresenter> {

    // 搜索提示结果返回
    void onSearchHintSuccess(List<SearchHintBean> hintBeans);

    // 搜索结果返回
    void onSearchBookSuccess(List<SearchBookBean> bookBeans, boolean flag);

    // 加载更多书籍返回
    void onLoadMoreSearchBookSuccess(List<SearchBookBean> bookBeans, boolean flag);

    // 搜索推荐展示
    void onSearchRecommendSuccess(List<DiscoverModel.Items.InnerItems> items, List<DiscoverModel.Items.InnerItems> items2);

    // 反馈回调
    void onFeedbackSuccess();
}
