package contract;

import mvp.BasePresenter;

/**
 * Batch unlock: the options from a chapter on, their unlock and download, the book's auto-unlock
 * switch and the feedback after a cancelled payment.
 */
public interface BatchUnlockPresenter extends BasePresenter {

    void loadUnlockList(int bookId, int startChapter);

    void loadBookProduct();

    void batchUnlock(int bookId, int startChapter, int unlockType, int price);

    void setAutoUnlock(int bookId, boolean autoUnlock);

    void submitFeedback(int type, String desc);
}
