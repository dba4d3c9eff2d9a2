/*
 * Two results reach the end-of-book screen: the recommended books to list, and the shelf entry
 * once the book was added to the library.
 */
package contract;

import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.AddBookshelf;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.LastReadRecommend;

import java.util.List;

import mvp.MvpView;

/**
 * The end-of-book screen as ReadLastPresenter feeds it.
 */
public interface ReadLastView extends MvpView {

    void loadLastReadRecommendSuccess(List<LastReadRecommend.LastReadRecommendItem> items);

    void addSelfSuccess(AddBookshelf bookshelf);
}
