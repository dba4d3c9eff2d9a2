package contract;

import mvp.BasePresenter;

/**
 * The presenter contract of the book-not-found screen (NotFoundBookPresenter).
 */
public interface RecommendContract extends BasePresenter {

    void loadRecommend(String bookId);
}
