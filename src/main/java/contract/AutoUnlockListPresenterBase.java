package contract;

import mvp.BasePresenter;

/**
 * The auto-unlock list (Settings): pages of books that unlock their chapters by themselves, and
 * the switch that turns it off for one book.
 */
public interface AutoUnlockListPresenterBase extends BasePresenter {

    void refreshList();

    void loadMoreList();

    void switchAutoUnlock(int position, int bookId, int autoUnlock);
}
