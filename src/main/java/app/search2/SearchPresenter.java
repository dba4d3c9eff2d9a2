package app.search2;

import mvp.BasePresenter;

/**
 * Search actions; SearchResultView is the view type paired with this presenter.
 */
public interface SearchPresenter extends BasePresenter {

    // 搜索提示
    void searchHints(String str);

    // 搜索结果
    void searchBooks(String str);

    // 加载更多书籍
    void loadMoreBooks(String str, int page);

    // 分页搜索
    void searchBookPage(String str, int page);

    // 发送反馈
    void sendFeedback();
}
