package contract;

import mvp.BasePresenter;

/**
 * The book detail presenter contract (BookDetailPresenter).
 */
public interface BookDetailPresenterContract extends BasePresenter {

    void loadBookDetail(String bookId);

    void loadReadHistory(String bookId);

    /** Starts the chain: tags, then read history, then the catalogue. */
    void loadCategoryTags(String bookId);

    void loadCatalogue(int bookId);

    void loadRecommend(String bookId);

    void loadBatchUnlockButton(int bookId);

    void addBookshelf(String bookId);

    void removeBookshelf(String bookId);
}
