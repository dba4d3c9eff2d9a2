/*
 * Presenter that DiscoverIndexView binds to; one call loads a channel's data.
 */
package contract;

import mvp.BasePresenter;

public interface DiscoverDataPresenter extends BasePresenter {

    void loadDiscoverData();
}
