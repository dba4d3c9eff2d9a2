/*
 * Drives BaseDiscoverPresenter for one Discover channel against the shared backend server and
 * checks what it hands to a recording view. ChannelPage implements DiscoverIndexView and keeps
 * each callback's argument in a field. Each test starts a load, lets Answers.await run the main
 * looper until onLoadComplete or showNetError has set its flag, and then reads those fields.
 * Channel 200 is expected to yield one banner, three columns and one detail update per column.
 * Channel 299 yields the network error and nothing else.
 */
package com.teltavik.comics.page_topStories.discover_topStories.mvp_topStories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.teltavik.comics.page_topStories.discover_topStories.bean_topStories.DiscoverBannerBean;
import com.teltavik.comics.page_topStories.discover_topStories.bean_topStories.DiscoverModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import contract.DiscoverIndexView;
import kfs.ColorScheme;
import stubs.backend.BackendServer;

/** One Discover channel page: banners, columns, then each column's details. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ColorScheme.class)
public class BaseDiscoverPresenterTest {

    /**
     * Banners and columns stay null until they are shown, so a null at the end of a test means the
     * presenter never called that method.
     */
    static class ChannelPage implements DiscoverIndexView {
        List<DiscoverBannerBean> banners;
        List<DiscoverModel.Items> columns;
        final List<DiscoverModel.Items> details = new ArrayList<>();
        boolean complete;
        boolean netError;

        @Override
        public void showBanners(List<DiscoverBannerBean> banners) {
            this.banners = banners;
        }

        @Override
        public void showColumns(List<DiscoverModel.Items> columns) {
            // The copy keeps the column list as it was when shown, whatever later happens to the
            // list that was passed in.
            this.columns = new ArrayList<>(columns);
        }

        @Override
        public void updateColumnDetails(DiscoverModel.Items details) {
            // One update arrives per column, so they accumulate here, and the test finds each one
            // by its place code rather than by its position.
            this.details.add(details);
        }

        @Override
        public void showNetError() {
            netError = true;
        }

        @Override
        public void onLoadComplete() {
            complete = true;
        }

        @Override
        public void hideLoadingDialog() {
        }
    }

    @BeforeClass
    public static void startBackend() throws IOException {
        BackendServer.shared();
    }

    @Test
    public void aChannelShowsItsBannerColumnsAndTheirDetails() throws InterruptedException {
        ChannelPage page = new ChannelPage();
        new BaseDiscoverPresenter(page, 200).loadDiscoverData();
        // Only onLoadComplete is awaited, so all three detail updates must have arrived before it
        // for the detail count below to hold.
        Answers.await(() -> page.complete);
        assertFalse(page.netError);
        assertEquals(1, page.banners.size());
        assertEquals("novelmanga://app/readBook?bookId=102", page.banners.get(0).getCmd());
        assertEquals(3, page.columns.size());
        assertEquals(1, page.columns.get(0).getLayoutType());
        assertEquals(5, page.columns.get(2).getLayoutType());
        // The column summaries carry no books; the books are expected only in the per-column
        // detail updates.
        assertNull(page.columns.get(0).getBookInfoItems());

        assertEquals(3, page.details.size());
        for (DiscoverModel.Items details : page.details) {
            if (details.getPlaceCode() == 1) {
                assertEquals("Popular Now", details.getName());
                assertEquals(6, details.getBookInfoItems().size());
                assertEquals("Ember Crown", details.getBookInfoItems().get(0).getBookName());
                assertEquals("Fantasy", details.getBookInfoItems().get(0).getCategory());
            } else if (details.getPlaceCode() == 2) {
                assertEquals(3, details.getGenresList().size());
                assertEquals("Romance", details.getGenresList().get(0).getName());
            }
        }
    }

    @Test
    public void anUnknownChannelShowsTheNetworkError() throws InterruptedException {
        ChannelPage page = new ChannelPage();
        new BaseDiscoverPresenter(page, 299).loadDiscoverData();
        // The wait is on netError alone, and the asserts then check that no columns or details
        // were shown.
        Answers.await(() -> page.netError);
        assertNull(page.columns);
        assertTrue(page.details.isEmpty());
    }
}
