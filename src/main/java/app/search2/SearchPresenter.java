/*
 * Presenter contract for search: hints, paged book searches by query and type, feedback, and
 * recommendations.
 */
package app.search2;

import mvp.BasePresenter;

public interface SearchPresenter extends BasePresenter {

    // 搜索提示
    void searchHint(String str);

    // 搜索结果
    void search(String str, int type);

    // 加载更多书籍
    void loadMoreBook(String str, int type);

    // 分页搜索
    void searchBook(String str, int type);

    // 发送反馈
    void sendFeedback(String content);

    // 热门与推荐
    void loadRecommend();
}
