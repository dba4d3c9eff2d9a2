/*
 * Checks ClassifyDetailPresenter, which loads one category's books from the shared backend server
 * and pages through them. In CategoryPage, a refresh clears the book names and then adds like a
 * load-more, so books holds every name shown so far. The more field stays null until an answer
 * arrives, and that null is what Answers.await waits on. The paging test shrinks the page size to
 * 2 and, after the last page, reads the presenter's offset and lastBookId.
 */
package com.teltavik.comics.page_topStories.discover_topStories.mvp_topStories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.teltavik.comics.page_topStories.discover_topStories.bean_topStories.DiscoverModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import contract.ClassifyDetailView;
import kfs.ColorScheme;
import stubs.backend.BackendServer;

/** One category page of the genre detail screen (ClassifyDetailFragment): its books, paged. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ColorScheme.class)
public class ClassifyDetailPresenterTest {

    static class CategoryPage implements ClassifyDetailView {
        final List<String> books = new ArrayList<>();
        /**
         * It is boxed so that null can mean no answer yet; the tests reset it to null before each
         * request.
         */
        Boolean more;
        boolean loading;

        @Override
        public void onRefreshSuccess(List<DiscoverModel.Items.InnerItems> items, boolean hasMore) {
            // Clearing first makes a refresh replace the list, while a load-more appends to it.
            books.clear();
            onLoadMoreSuccess(items, hasMore);
        }

        @Override
        public void onLoadMoreSuccess(List<DiscoverModel.Items.InnerItems> items, boolean hasMore) {
            for (DiscoverModel.Items.InnerItems item : items) {
                books.add(item.getBookName());
            }
            more = hasMore;
        }

        @Override
        public void showLoadingDialog() {
            loading = true;
        }
    }

    @BeforeClass
    public static void startBackend() throws IOException {
        BackendServer.shared();
    }

    @Test
    public void firstVisibleLoadsTheGenresBooks() throws InterruptedException {
        CategoryPage page = new CategoryPage();
        new ClassifyDetailPresenter(page, 3, 1).onFragmentFirstVisible();
        assertTrue(page.loading);
        Answers.await(() -> page.more != null);
        assertEquals(3, page.books.size());
        assertTrue(page.books.contains("Quiet Street Murders"));
        assertFalse(page.more);
    }

    @Test
    public void fullPagesGoOnUntilAShortOneAndRefreshStartsOver() throws InterruptedException {
        CategoryPage page = new CategoryPage();
        ClassifyDetailPresenter presenter = new ClassifyDetailPresenter(page, 1, 1);
        // A page size of 2 over the five Romance books gives pages of 2, 2 and 1, so the loop
        // below must stop on the short third page.
        presenter.pageSize = 2;
        presenter.resetAndLoad();
        Answers.await(() -> page.more != null);
        assertTrue(page.more);
        for (int pages = 1; page.more; pages++) {
            page.more = null;
            presenter.loadMore();
            Answers.await(() -> page.more != null);
            // Bounds the loop: needing five or more pages for five books fails the test instead of
            // looping forever. Normally the second loadMore, with pages at 2, gets the short page
            // and ends the loop.
            assertTrue(pages < 5);
        }
        // Romance: 101, 104, 106, 109, 112; the last page holds one book.
        assertEquals(5, page.books.size());
        // The offset equals the five books handed out so far, and lastBookId is the id of the last
        // book, 112.
        assertEquals(5.0, presenter.offset, 0);
        assertEquals(112, presenter.lastBookId);

        page.more = null;
        presenter.resetAndLoad();
        Answers.await(() -> page.more != null);
        // resetAndLoad starts again from the first page, so after the clear only that page's two
        // books remain, the first being the first Romance book.
        assertEquals(2, page.books.size());
        assertEquals("The Lighthouse Letters", page.books.get(0));
    }
}
