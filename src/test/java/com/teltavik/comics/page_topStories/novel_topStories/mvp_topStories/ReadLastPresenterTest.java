/*
 * Tests ReadLastPresenter and NotFoundBookPresenter with one View that implements both of their
 * view interfaces, against the shared BackendServer. Recommendation lists are counted against the
 * server's book list. Shelf additions are checked on the award the View receives and on the guest
 * Account's shelf and bonus.
 */
package com.teltavik.comics.page_topStories.novel_topStories.mvp_topStories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.AddBookshelf;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.LastReadRecommend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import contract.NotFoundBookView;
import contract.ReadLastView;
import kfs.ColorScheme;
import stubs.backend.Account;
import stubs.backend.BackendServer;

/** The end-of-book and book-not-found presenters against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ColorScheme.class)
public class ReadLastPresenterTest {

    /**
     * Both recommendation callbacks write the same field, so the list from either presenter lands
     * in items.
     */
    static class View implements ReadLastView, NotFoundBookView {
        List<LastReadRecommend.LastReadRecommendItem> items;
        /**
         * One entry per addSelfSuccess call, in call order.
         */
        final List<AddBookshelf> added = new ArrayList<>();

        @Override
        public void loadLastReadRecommendSuccess(List<LastReadRecommend.LastReadRecommendItem> list) {
            items = list;
        }

        @Override
        public void loadRecommendSuccess(List<LastReadRecommend.LastReadRecommendItem> list) {
            items = list;
        }

        @Override
        public void addSelfSuccess(AddBookshelf bookshelf) {
            added.add(bookshelf);
        }
    }

    @BeforeClass
    public static void startBackend() throws IOException {
        BackendServer.shared();
    }

    @Test
    public void theEndOfABookRecommendsTheOthersAndAddsItToTheLibraryOnceAwarded() throws Exception {
        Account account = BackendCalls.guest();
        // The bonus before any shelf addition, which is the base for the award checks.
        int bonus = account.bonus;
        View view = new View();
        ReadLastPresenter presenter = new ReadLastPresenter(view);
        presenter.loadLastReadRecommend(101);
        BackendCalls.await(() -> view.items != null);
        // Every other book of the catalogue, those of the book's genre first.
        assertEquals(BackendServer.shared().state.list("books").size() - 1, view.items.size());
        assertEquals("Romance", view.items.get(0).getCategory());

        presenter.addSelf(101);
        BackendCalls.await(() -> view.added.size() == 1);
        assertTrue(account.shelf.contains(101));
        int award = view.added.get(0).getAwardAmount();
        assertTrue(award > 0);
        // The award is credited to the account's bonus: bonus + award.
        assertEquals(bonus + award, account.bonus);

        // The award is a one-off: the next book goes on the shelf with none.
        presenter.addSelf(102);
        BackendCalls.await(() -> view.added.size() == 2);
        assertEquals(0, view.added.get(1).getAwardAmount());
        assertEquals(bonus + award, account.bonus);
        // 102 was added last and sits at the front of the shelf, at index 0.
        assertEquals(102, (int) account.shelf.get(0));
    }

    @Test
    public void aBookThatIsGoneRecommendsEveryBook() throws Exception {
        View view = new View();
        // 999 matches no book, so no book is left out and the count equals the whole list.
        new NotFoundBookPresenter(view).loadRecommend("999");
        BackendCalls.await(() -> view.items != null);
        assertEquals(BackendServer.shared().state.list("books").size(), view.items.size());
    }
}
