package contract;

import mvp.BasePresenter;

/**
 * The catalogue presenter contract (BookCatalogPresenter).
 */
public interface BookCatalogPresenterContract extends BasePresenter {

    void loadCatalog(int bookId);
}
