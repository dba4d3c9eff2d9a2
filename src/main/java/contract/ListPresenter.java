package contract;

import mvp.BasePresenter;

/**
 * A paged list: refresh loads the first page again, loadMore the next one.
 */
public interface ListPresenter extends BasePresenter {

    void refresh();

    void loadMore();
}
