/*
 * Checks BookDetailPresenter call by call, in the order the detail screen makes them, through a
 * View that stores whatever each callback receives. Before each test a guest is signed in, and the
 * config's sign, decrypted with AesUtils, is put in AppPrefs as config_sign. Results are compared
 * with the BackendServer's own book list and with the guest's Account. Side effects are checked in
 * ReadHistoryRepository and ChapterCache. Each check after an asynchronous call first waits on
 * BackendCalls.await.
 */
package com.teltavik.comics.page_topStories.novel_topStories.mvp_topStories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.AddBookshelf;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.BatchUnlockButton;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.BookDetailsBean;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.CataloguesBean;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.LastReadRecommend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.http.ApiServiceHolder;
import cache.ChapterCache;
import contract.BookDetailView;
import kfs.ColorScheme;
import repository.ReadHistoryRepository;
import stubs.backend.Account;
import stubs.backend.BackendServer;
import util.AesUtils;
import util.AppPrefs;

/** The book detail's presenter, as BookDetailActivity calls it, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ColorScheme.class)
public class BookDetailPresenterTest {

    /**
     * shelf keeps every onBookShelfChanged flag in order, so an add followed by a remove reads
     * [true, false].
     */
    static class View implements BookDetailView {
        BookDetailsBean book;
        List<BookDetailsBean> banner;
        List<CataloguesBean> catalogue;
        LastReadRecommend recommend;
        BatchUnlockButton batchUnlock;
        final List<Boolean> shelf = new ArrayList<>();
        AddBookshelf award;
        /**
         * Set only by onBookUnshelve, the path taken when the book can no longer be served.
         */
        boolean gone;

        @Override
        public void bookDetails(BookDetailsBean bookDetails) {
            book = bookDetails;
        }

        @Override
        public void bookDetailData(List<BookDetailsBean> bookDetails) {
            banner = bookDetails;
        }

        @Override
        public void bookCatalogData(int bookId, List<CataloguesBean> catalogues) {
            catalogue = catalogues;
        }

        @Override
        public void setRecommend(LastReadRecommend recommend) {
            this.recommend = recommend;
        }

        @Override
        public void onBookShelfChanged(boolean onBookshelf, AddBookshelf bookshelf) {
            shelf.add(onBookshelf);
            award = bookshelf;
        }

        @Override
        public void showBatchUnlockButton(BatchUnlockButton button) {
            batchUnlock = button;
        }

        @Override
        public void onBookUnshelve() {
            gone = true;
        }
    }

    Account account;
    /**
     * JUnit builds a new instance for each test, so each test gets a fresh View and presenter.
     */
    View view = new View();
    BookDetailPresenter presenter = new BookDetailPresenter(view);

    /**
     * Runs before every test, so each test starts with a new guest Account.
     */
    @Before
    public void guestWithTheContentKey() throws Exception {
        account = BackendCalls.guest();
        String sign = ApiServiceHolder.getInstance().getService().init().blockingFirst().getData().getConfig().getSign();
        AppPrefs.putUserValue("config_sign", AesUtils.decrypt(sign, "YOUR_AES_KEY_HERE"));
    }

    @Test
    public void theDetailShowsTheBookItsBannerCatalogueFirstChapterAndSimilarBooks() throws Exception {
        presenter.loadBookDetail("101");
        BackendCalls.await(() -> view.book != null);
        assertEquals("The Lighthouse Letters", view.book.getBookName());
        assertEquals("Romance", view.book.getTypes().get(0));
        assertEquals("Second Chance", view.book.getTags().get(0).getTagName());
        assertEquals(4, view.book.getNowChapter());
        // Progress in the detail is 0 here, while the history saved after loadCategoryTags below
        // reads 1.
        assertEquals(0, view.book.getProgress());

        // The chain the screen starts: genres, the banner (the book third, its progress kept), the
        // catalogue and the first chapter fetched for the preview.
        presenter.loadCategoryTags("101");
        BackendCalls.await(() -> view.catalogue != null);
        // categoryTags is read straight off the presenter; three genres come back.
        assertEquals(3, presenter.categoryTags.size());
        int books = BackendServer.shared().state.list("books").size();
        // The banner holds every book the server lists, with 101 at index 2.
        assertEquals(books, view.banner.size());
        assertEquals(101, view.banner.get(2).getBookId());
        // Awaited on its own, because the history record is written separately from the catalogue
        // callback.
        BackendCalls.await(() -> ReadHistoryRepository.getInstance().getHistory(101) != null);
        assertEquals(1, ReadHistoryRepository.getInstance().getHistory(101).getProgress());
        assertEquals(4, view.catalogue.size());
        // The preview text comes from ChapterCache for the first catalogue entry.
        BackendCalls.await(() -> ChapterCache.getInstance().getFirstChapterText(101, view.catalogue.get(0))
                .startsWith("Chapter 1. The keeper's lamp"));

        presenter.loadRecommend("101");
        presenter.loadBatchUnlockButton(101);
        BackendCalls.await(() -> view.recommend != null && view.batchUnlock != null);
        // Every listed book except 101 itself.
        assertEquals(books - 1, view.recommend.getItems().size());
        // Chapters 3 and 4 are neither free nor unlocked: the download (batch unlock) is offered.
        assertTrue(view.batchUnlock.isShowDownload());
        assertEquals(20, view.batchUnlock.getDiscount());
    }

    @Test
    public void aBookTakenOffTheShelfSendsTheScreenToTheRecommendations() throws Exception {
        // 999 is not a book the server serves, so onBookUnshelve fires and bookDetails never does.
        presenter.loadBookDetail("999");
        BackendCalls.await(() -> view.gone);
        assertNull(view.book);
    }

    @Test
    public void theLibraryButtonsAddAndRemoveTheBookOnTheAccountsShelf() throws Exception {
        // Each shelf call appends one flag to view.shelf, so the awaits count to 1 and then to 2.
        presenter.addBookshelf("102");
        BackendCalls.await(() -> view.shelf.size() == 1);
        assertTrue(view.shelf.get(0));
        assertTrue(view.award.getAwardAmount() > 0);
        assertTrue(account.shelf.contains(102));

        presenter.removeBookshelf("102");
        BackendCalls.await(() -> view.shelf.size() == 2);
        assertFalse(view.shelf.get(1));
        assertFalse(account.shelf.contains(102));
    }
}
