/*
 * Drives SearchPresenter through SearchScreen, a recorder for every SearchResultView callback,
 * against the shared BackendServer. The search helper resets SearchScreen.more to null before each
 * search and waits with Answers.await until it is set again, so each assertion reads the answer to
 * its own call. A first page replaces the recorded titles and later pages append to them, which
 * lets the paging test count the whole result set. Tests also set presenter.pageSize and read
 * presenter.pageIndex directly.
 */
package com.teltavik.comics.page_topStories.search_topStories.mvp_topStories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.teltavik.comics.page_topStories.discover_topStories.bean_topStories.DiscoverModel;
import com.teltavik.comics.page_topStories.discover_topStories.mvp_topStories.Answers;
import com.teltavik.comics.page_topStories.search_topStories.bean_topStories.SearchBookBean;
import com.teltavik.comics.page_topStories.search_topStories.bean_topStories.SearchHintBean;
import com.teltavik.comics.page_topStories.search_topStories.bean_topStories.SearchType;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.search2.SearchResultView;
import kfs.ColorScheme;
import stubs.backend.BackendServer;

/** Search: hints while typing, hot and recommended books, results page by page, feedback. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ColorScheme.class)
public class SearchPresenterTest {

    /**
     * more is a Boolean rather than a boolean so that null can mean no answer has come yet.
     */
    static class SearchScreen implements SearchResultView {
        List<SearchHintBean> hints;
        final List<String> results = new ArrayList<>();
        Boolean more;
        List<DiscoverModel.Items.InnerItems> hotTags;
        List<DiscoverModel.Items.InnerItems> recommended;
        boolean feedbackDone;
        String message;
        boolean loading;

        @Override
        public void onSearchHintSuccess(List<SearchHintBean> hints) {
            this.hints = hints;
        }

        @Override
        public void onSearchBookSuccess(List<SearchBookBean> books, boolean hasMore) {
            // A first page starts the list over; the call below then adds its titles and sets
            // more.
            results.clear();
            onLoadMoreSearchBookSuccess(books, hasMore);
        }

        @Override
        public void onLoadMoreSearchBookSuccess(List<SearchBookBean> books, boolean hasMore) {
            for (SearchBookBean book : books) {
                results.add(book.getBookName());
            }
            more = hasMore;
        }

        @Override
        public void onSearchRecommendSuccess(List<DiscoverModel.Items.InnerItems> items, List<DiscoverModel.Items.InnerItems> items2) {
            hotTags = items;
            recommended = items2;
        }

        @Override
        public void onFeedbackSuccess() {
            feedbackDone = true;
        }

        @Override
        public void showMessage(String message) {
            this.message = message;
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

    private static void search(SearchPresenter presenter, SearchScreen screen, String key, int type)
            throws InterruptedException {
        // Cleared first, or the await would return at once on the previous search's value.
        screen.more = null;
        presenter.search(key, type);
        Answers.await(() -> screen.more != null);
    }

    @Test
    public void typingHintsThenSearchingShowsTheMatchingBooks() throws InterruptedException {
        SearchScreen screen = new SearchScreen();
        SearchPresenter presenter = new SearchPresenter(screen);
        // Right after onResume(null) the loading dialog is already shown; the hot tags and
        // recommended books arrive later and are awaited.
        presenter.onResume(null);
        assertTrue(screen.loading);
        Answers.await(() -> screen.recommended != null);
        assertEquals("Ember Crown", screen.recommended.get(0).getBookName());
        assertFalse(screen.hotTags.isEmpty());

        presenter.searchHint("rom");
        Answers.await(() -> screen.hints != null);
        assertEquals("Romance", screen.hints.get(0).getKeyWord());
        // A hint for a genre comes back with the type SearchType.CLASSIFY.
        assertEquals(SearchType.CLASSIFY, screen.hints.get(0).getType());

        search(presenter, screen, "ember", SearchType.ALL);
        assertEquals(1, screen.results.size());
        assertEquals("Ember Crown", screen.results.get(0));
        // One match and more is false: the first page was also the last.
        assertFalse(screen.more);
    }

    @Test
    public void digitsSearchTheBookIdOnlyWithTheIdType() throws InterruptedException {
        SearchScreen screen = new SearchScreen();
        SearchPresenter presenter = new SearchPresenter(screen);
        // With SearchType.ID the digits are read as a book id, here 102.
        search(presenter, screen, "102", SearchType.ID);
        assertEquals(1, screen.results.size());
        assertEquals("Ember Crown", screen.results.get(0));

        // As a title the digits find nothing: an empty first page with no more to load.
        search(presenter, screen, "102", SearchType.ALL);
        assertTrue(screen.results.isEmpty());
        assertFalse(screen.more);
    }

    @Test
    public void aGenreSearchPagesUntilAShortPage() throws InterruptedException {
        SearchScreen screen = new SearchScreen();
        SearchPresenter presenter = new SearchPresenter(screen);
        // Pages of two spread the five Romance books over three pages: 2, 2 and 1.
        presenter.pageSize = 2;
        search(presenter, screen, "#Romance", SearchType.CLASSIFY);
        assertTrue(screen.more);
        // Loads pages until one reports no more; each pass clears more first, as the helper does.
        while (screen.more) {
            screen.more = null;
            presenter.loadMoreBook("#Romance", SearchType.CLASSIFY);
            Answers.await(() -> screen.more != null);
        }
        assertEquals(5, screen.results.size());
        // pageIndex reads 5 once the short page has come back.
        assertEquals(5, presenter.pageIndex);

        // A new search starts from the first page again.
        search(presenter, screen, "#Romance", SearchType.CLASSIFY);
        // The clear on a first page leaves only that page's two titles.
        assertEquals(2, screen.results.size());
    }

    @Test
    public void feedbackWhenNothingIsFound() throws InterruptedException {
        SearchScreen screen = new SearchScreen();
        // The await waits on the message, and by then feedbackDone must already be true.
        new SearchPresenter(screen).sendFeedback("Books about lighthouses in winter");
        Answers.await(() -> screen.message != null);
        assertTrue(screen.feedbackDone);
    }
}
