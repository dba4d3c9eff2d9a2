/*
 * Checks DiscoverListPresenter, which lists one Discover column's books page by page from the
 * shared backend server. BookList implements ListView and keeps only the latest page, with
 * refreshed telling a refresh from a load-more. The page field is set to null before each request
 * so that Answers.await can wait for the next answer. The presenter's offset and lastBookId are
 * read directly to check where the next page starts.
 */
package com.teltavik.comics.page_topStories.discover_topStories.mvp_topStories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.teltavik.comics.page_topStories.discover_topStories.bean_topStories.DiscoverModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.List;

import contract.ListView;
import kfs.ColorScheme;
import stubs.backend.BackendServer;

/** A column's "more" list (ColumnBookActivity): its books, page by page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ColorScheme.class)
public class DiscoverListPresenterTest {

    static class BookList implements ListView {
        List<DiscoverModel.Items.InnerItems> page;
        boolean more;
        boolean refreshed;
        String errorType;

        @Override
        public void onRefreshSuccess(List<DiscoverModel.Items.InnerItems> items, boolean hasMore) {
            page = items;
            more = hasMore;
            refreshed = true;
        }

        @Override
        public void onLoadMoreSuccess(List<DiscoverModel.Items.InnerItems> items, boolean hasMore) {
            page = items;
            more = hasMore;
            refreshed = false;
        }

        @Override
        public void showEmptyErrorView(String message, String type) {
            errorType = type;
        }
    }

    @BeforeClass
    public static void startBackend() throws IOException {
        BackendServer.shared();
    }

    @Test
    public void theColumnListsItsBooksThenEndsOnAnEmptyPage() throws InterruptedException {
        BookList list = new BookList();
        // The first page holds twelve books and still reports more, so the end of this list is
        // found only when an empty page comes back.
        DiscoverListPresenter presenter = new DiscoverListPresenter(list, 200, 1);
        presenter.refresh();
        Answers.await(() -> list.page != null);
        assertTrue(list.refreshed);
        assertEquals(12, list.page.size());
        assertTrue(list.more);
        assertEquals(111, presenter.lastBookId);
        // An offset of 12 matches the twelve books shown, and load-more asks from there.
        assertEquals(12.0, presenter.offset, 0);

        list.page = null;
        presenter.loadMore();
        Answers.await(() -> list.page != null);
        assertFalse(list.refreshed);
        assertTrue(list.page.isEmpty());
        assertFalse(list.more);
        // The empty page leaves lastBookId at the value it had after the first page.
        assertEquals(111, presenter.lastBookId);
    }

    @Test
    public void aShortColumnHasNoMoreAndAnUnknownOneShowsTheError() throws InterruptedException {
        BookList list = new BookList();
        new DiscoverListPresenter(list, 201, 3).refresh();
        Answers.await(() -> list.page != null);
        assertEquals(4, list.page.size());
        assertFalse(list.more);

        BookList missing = new BookList();
        new DiscoverListPresenter(missing, 201, 9).refresh();
        Answers.await(() -> missing.errorType != null);
        // An unknown column reports error type "1" and never calls onRefreshSuccess, so page stays
        // null.
        assertEquals("1", missing.errorType);
        assertNull(missing.page);
    }
}
