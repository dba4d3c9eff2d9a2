/*
 * Pages the read history from BackendServer, newest first, then deletes one record and clears the
 * rest, checking both the view and the server's account.history. The test lowers the presenter's
 * pageSize to 2 so that three records need a refresh followed by one loadMore. MineBackend.setUp
 * makes requests run as they are made, and idleMainLooper delivers each answer.
 */
package com.teltavik.comics.page_topStories.mine_topStories.mvp_topStories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.teltavik.comics.base_topStories.db_topStories.beans_topStories.ReadHistoryBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import contract.ReadHistoryView;
import io.reactivex.plugins.RxJavaPlugins;
import kfs.ColorScheme;
import stubs.backend.Account;

/** The read-history screen's calls, as ReadHistoryActivity makes them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ColorScheme.class)
public class ReadHistoryPresenterTest {

    /**
     * hasMore holds the flag from the latest page, so after loadMore it describes the final page.
     */
    static class View implements ReadHistoryView {
        final List<ReadHistoryBean> shown = new ArrayList<>();
        boolean hasMore;
        int deleted;
        boolean cleared;

        @Override
        public void onRefreshSuccess(List<ReadHistoryBean> data, boolean hasMore) {
            shown.clear();
            shown.addAll(data);
            this.hasMore = hasMore;
        }

        @Override
        public void onLoadMoreSuccess(List<ReadHistoryBean> data, boolean hasMore) {
            shown.addAll(data);
            this.hasMore = hasMore;
        }

        @Override
        public void onDelReadHistorySuccess(int id) {
            deleted = id;
        }

        @Override
        public void onClearReadHistorySuccess() {
            cleared = true;
        }
    }

    @Before
    public void setUp() throws Exception {
        MineBackend.setUp();
    }

    @After
    public void reset() {
        RxJavaPlugins.reset();
    }

    /**
     * Stores a reading place for the book on the server account: the chapter, half way through,
     * and the current time. The calls below run in the order 101, 102, 103, so 103 is the latest.
     */
    private static void read(Account account, int bookId, int chapter) {
        JsonObject place = new JsonObject();
        place.addProperty("chapter", chapter);
        place.addProperty("percent", 0.5);
        place.addProperty("time", System.currentTimeMillis());
        account.history.put(bookId, place);
    }

    @Test
    public void theHistoryPagesLatestFirstAndRecordsAreDeleted() throws Exception {
        Account account = MineBackend.guest();
        read(account, 101, 3);
        read(account, 102, 1);
        read(account, 103, 2);
        View view = new View();
        ReadHistoryPresenter presenter = new ReadHistoryPresenter(view);
        // With three records and pages of 2, the first page shows 2 with hasMore true, and
        // loadMore adds the last one with hasMore false.
        presenter.pageSize = 2;

        presenter.refresh();
        ShadowLooper.idleMainLooper();
        assertEquals(2, view.shown.size());
        assertTrue(view.hasMore);
        presenter.loadMore();
        ShadowLooper.idleMainLooper();
        assertEquals(3, view.shown.size());
        assertFalse(view.hasMore);
        // The newest book is first and book 101 is last; its chapter 3 comes back as the progress.
        assertEquals(103, view.shown.get(0).getBookId());
        assertEquals(3, view.shown.get(2).getProgress());

        // The middle row is book 102; the delete callback reports 102, and the server's history no
        // longer has that key.
        presenter.deleteHistory(view.shown.get(1).getId());
        ShadowLooper.idleMainLooper();
        assertEquals(102, view.deleted);
        assertFalse(account.history.containsKey(102));

        // Clearing removes the records that remain at the server, leaving account.history empty.
        presenter.clearHistory();
        ShadowLooper.idleMainLooper();
        assertTrue(view.cleared);
        assertTrue(account.history.isEmpty());
    }
}
