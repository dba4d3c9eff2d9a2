package contract;

import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.LastReadRecommend;

import java.util.List;

import mvp.MvpView;

/**
 * The book-not-found screen as NotFoundBookPresenter feeds it.
 */
public interface NotFoundBookView extends MvpView {

    void loadRecommendSuccess(List<LastReadRecommend.LastReadRecommendItem> items);
}
