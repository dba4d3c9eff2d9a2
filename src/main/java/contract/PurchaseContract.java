package contract;

import mvp.BasePresenter;

/**
 * The membership orders, a page at a time.
 */
public interface PurchaseContract extends BasePresenter {

    void refresh();

    void loadMore();
}
