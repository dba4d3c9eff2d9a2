/*
 * Checks DiscoverTabPresenter against the shared backend server. On first visibility it loads the
 * channel tabs, and loadPage fetches pushed messages, stores the newest time in AppPrefs and
 * reports an unread count. TabScreen records each view callback. The second test calls loadPage
 * twice to show that loading again does not count the same message twice.
 */
package com.teltavik.comics.page_topStories.discover_topStories.mvp_topStories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.teltavik.comics.page_topStories.discover_topStories.bean_topStories.DiscoverTabNameBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.List;

import contract.DiscoverTabView;
import kfs.ColorScheme;
import stubs.backend.BackendServer;
import util.AppPrefs;

/** The Discover tab: its channel tabs, and the inbox dot from the pushed messages. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ColorScheme.class)
public class DiscoverTabPresenterTest {

    static class TabScreen implements DiscoverTabView {
        List<DiscoverTabNameBean> tabs;
        /**
         * It is boxed so the test can reset it to null and wait for the next count.
         */
        Integer unread;
        boolean loading;

        @Override
        public void showTabs(List<DiscoverTabNameBean> tabs) {
            this.tabs = tabs;
        }

        @Override
        public void updateInboxDot(int unreadCount) {
            unread = unreadCount;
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
    public void firstVisibleLoadsTheChannelTabs() throws InterruptedException {
        TabScreen screen = new TabScreen();
        new DiscoverTabPresenter(screen).onFragmentFirstVisible();
        // The loading dialog is asked for right away, before any answer arrives.
        assertTrue(screen.loading);
        Answers.await(() -> screen.tabs != null);
        assertEquals(2, screen.tabs.size());
        assertEquals(200, (int) screen.tabs.get(0).getHomepageCode());
        assertEquals("Hot", screen.tabs.get(0).getHomepageName());
        assertEquals(201, (int) screen.tabs.get(1).getHomepageCode());
    }

    @Test
    public void pushedMessagesAreStoredAndCountedUnreadOnce() throws InterruptedException {
        TabScreen screen = new TabScreen();
        DiscoverTabPresenter presenter = new DiscoverTabPresenter(screen);
        presenter.loadPage(1);
        Answers.await(() -> screen.unread != null);
        assertEquals(1, (int) screen.unread);
        // The newest message time is kept in AppPrefs, and the second load below relies on that
        // stored value.
        assertEquals(1765000000000L, AppPrefs.getLongValue("latest_notify_time_1", 0L));

        // The next load asks only for what came after the stored time: nothing new, same count.
        screen.unread = null;
        presenter.loadPage(1);
        Answers.await(() -> screen.unread != null);
        // The count is still 1, not 2: the message already stored is counted only once.
        assertEquals(1, (int) screen.unread);
    }
}
