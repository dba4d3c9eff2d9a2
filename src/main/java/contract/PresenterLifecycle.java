package contract;

import mvp.BasePresenter;

/**
 * The catalogue presenter contract (BookCatalogPresenter).
 */
public interface PresenterLifecycle extends BasePresenter {

    void loadCatalog(int bookId);
}
