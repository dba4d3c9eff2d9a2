/*
 * Checks GenresIndexPresenter, which loads one genre's books from the shared backend server and
 * pages onward from the offset the server returns. GenrePage keeps only the latest page and
 * whether it came from a refresh. The page field is set to null before a load-more so that
 * Answers.await waits for the new answer. The test shows a short first page that already reports
 * no more, followed by a load-more that comes back empty.
 */
package com.teltavik.comics.page_topStories.genres_topStories.mvp_topStories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.teltavik.comics.page_topStories.discover_topStories.bean_topStories.DiscoverModel;
import com.teltavik.comics.page_topStories.discover_topStories.mvp_topStories.Answers;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.List;

import genres.IndexView;
import kfs.ColorScheme;
import stubs.backend.BackendServer;

/** One genre page of the Genres tab: its books, paged from the server's offset. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ColorScheme.class)
public class GenresIndexPresenterTest {

    static class GenrePage implements IndexView {
        List<DiscoverModel.Items.InnerItems> page;
        boolean more;
        boolean refreshed;
        boolean loading;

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
        public void showLoadingDialog() {
            loading = true;
        }
    }

    @BeforeClass
    public static void startBackend() throws IOException {
        BackendServer.shared();
    }

    @Test
    public void aGenreListsItsBooksAndAShortPageIsTheLast() throws InterruptedException {
        GenrePage genre = new GenrePage();
        // This genre has four books, which fit on one page, so the first page is also the last.
        GenresIndexPresenter presenter = new GenresIndexPresenter(genre, 2, 1);
        presenter.onFragmentFirstVisible();
        // The loading dialog is asked for at once, before the answer arrives.
        assertTrue(genre.loading);
        Answers.await(() -> genre.page != null);
        assertTrue(genre.refreshed);
        assertEquals(4, genre.page.size());
        assertEquals("Ember Crown", genre.page.get(0).getBookName());
        assertFalse(genre.more);
        // An offset of 4 matches the four books shown, and it is where load-more starts.
        assertEquals(4.0, presenter.offset, 0);

        // Load more goes on from the server's offset: nothing is left.
        genre.page = null;
        presenter.loadMore();
        Answers.await(() -> genre.page != null);
        assertFalse(genre.refreshed);
        assertTrue(genre.page.isEmpty());
        // lastBookId is still 110 after the empty page, so an empty answer does not clear it.
        assertEquals(110, presenter.lastBookId);
    }
}
