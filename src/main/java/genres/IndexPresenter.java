/*
 * Paged loading for one genre page: refresh starts over, loadMore continues.
 */
package genres;

import mvp.BasePresenter;

public interface IndexPresenter extends BasePresenter {

    void refresh();

    void loadMore();
}
