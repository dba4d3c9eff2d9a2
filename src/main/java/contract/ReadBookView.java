package contract;

import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.AddBookshelf;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.BookDetailsBean;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.PassCard;

import mvp.MvpView;
import pages.ChapterPages;

/**
 * What ReadBookPresenter asks of the reader screen: the chapter window once it is ready (first
 * load, a chapter added at either end, a rebuild after a settings change), the book, and the
 * unlock, pass card, library and payment results.
 */
public interface ReadBookView extends MvpView {

    void onLoadBookDetailSuccess(BookDetailsBean bookDetails);

    void onLoadInitialSuccess(ChapterPages result);

    void onLoadMoreSuccess(ChapterPages result);

    void onRebuildSuccess(ChapterPages result);

    void switchAutoUnlockSuccess();

    void unlockSuccess(int chapter);

    void onFreePassCard(PassCard card);

    void isUseBonusUnlock(Boolean isUseBonusUnlock);

    void addToLibrarySuccess(AddBookshelf addBookshelf);

    void onGooglePaySuccess(String orderId);

    void onGooglePayCancel();
}
