package contract;

import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.AddBookshelf;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.BatchUnlockButton;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.BookDetailsBean;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.CataloguesBean;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.LastReadRecommend;

import java.util.List;

import mvp.MvpView;

/**
 * The book detail screen as its presenter (BookDetailPresenterContract) feeds it.
 */
public interface BookDetailView extends MvpView {

    void bookDetails(BookDetailsBean bookDetails);

    /** The banner's books, each with its read progress. */
    void bookDetailData(List<BookDetailsBean> bookDetails);

    void bookCatalogData(int bookId, List<CataloguesBean> catalogues);

    void setRecommend(LastReadRecommend recommend);

    void onBookShelfChanged(boolean onBookshelf, AddBookshelf bookshelf);

    void showBatchUnlockButton(BatchUnlockButton button);

    /** The book has been taken off the shelf (code 5003006). */
    void onBookUnshelve();
}
