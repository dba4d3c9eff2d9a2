package contract;

import mvp.BasePresenter;

public interface ClassifyPresenter extends BasePresenter {

    /**
     * Loads the first page again.
     */
    void resetAndLoad();

    void loadMore();
}
