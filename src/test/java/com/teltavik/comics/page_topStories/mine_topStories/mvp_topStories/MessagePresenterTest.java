/*
 * Takes one inbox tab's presenter (type 1) through a first load, marking one message read, a
 * second fetch, marking everything unread and then read, and deletion. After each step it checks
 * both the view and MessageStore. MineBackend.setUp clears NovelsEDatabase.instance, so the store
 * starts empty in each test, and it makes requests run as they are made. idleMainLooper after each
 * call delivers the answer. The steps build on each other: the message shown first is the same one
 * later marked read and deleted.
 */
package com.teltavik.comics.page_topStories.mine_topStories.mvp_topStories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.teltavik.comics.page_topStories.mine_topStories.bean_topStories.MessageBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import contract.MessageView;
import data.MessageStore;
import io.reactivex.plugins.RxJavaPlugins;
import kfs.ColorScheme;

/** One inbox tab's calls, as InboxFragment makes them: the local store and its read flags. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ColorScheme.class)
public class MessagePresenterTest {

    /**
     * onRefreshSuccess replaces what is shown and onLoadMoreSuccess appends to it; deleted keeps
     * the id list from the last successful delete.
     */
    static class View implements MessageView {
        final List<MessageBean> shown = new ArrayList<>();
        List<Integer> deleted;

        @Override
        public void onRefreshSuccess(List<MessageBean> data, boolean hasMore) {
            shown.clear();
            shown.addAll(data);
        }

        @Override
        public void onLoadMoreSuccess(List<MessageBean> data, boolean hasMore) {
            shown.addAll(data);
        }

        @Override
        public void onDeleteSuccess(List<Integer> selectedIds) {
            deleted = selectedIds;
        }

        @Override
        public void showMessage(int messageRes) {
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
     * Counts unread messages across types 0 and 1, with the same false flag that MinePresenterTest
     * passes to removeMessages.
     */
    private static int unread() {
        return MessageStore.getInstance().countUnread(Arrays.asList(0, 1), false);
    }

    @Test
    public void theTabKeepsItsMessagesReadsAndDeletesThem() throws Exception {
        MineBackend.guest();
        View view = new View();
        // Only type 1 is fetched here, which is why unread() reports 1 even though it spans both
        // types: the welcome message is the only one stored so far.
        MessagePresenter presenter = new MessagePresenter(view, 1);

        presenter.onFragmentFirstVisible();
        ShadowLooper.idleMainLooper();
        assertEquals(1, view.shown.size());
        assertEquals("Welcome", view.shown.get(0).getNotifyTitle());
        assertEquals(1, unread());

        // A tapped message is marked read in the store.
        MessageBean tapped = view.shown.get(0);
        tapped.setHasRead(true);
        // The read flag set on the bean is written back to the store through insertMessage, so the
        // unread count drops from 1 to 0.
        presenter.insertMessage(tapped);
        ShadowLooper.idleMainLooper();
        assertEquals(0, unread());

        // A second visit fetches only newer messages and keeps the read flag.
        presenter.requestMessages();
        ShadowLooper.idleMainLooper();
        // Still one row after the second fetch, and it keeps the read flag that was stored
        // locally.
        assertEquals(1, view.shown.size());
        assertTrue(view.shown.get(0).isHasRead());

        // markRead(false) turns the tab's messages back to unread and markRead(true) marks them
        // all read again; unread() moves from 1 to 0 to show each change.
        presenter.markRead(false);
        ShadowLooper.idleMainLooper();
        assertEquals(1, unread());
        presenter.markRead(true);
        ShadowLooper.idleMainLooper();
        assertEquals(0, unread());

        // The view gets back exactly the id list it passed in, and the store's page query then
        // returns an empty list.
        presenter.deleteMessages(Collections.singletonList(tapped.getId()));
        ShadowLooper.idleMainLooper();
        assertEquals(Collections.singletonList(tapped.getId()), view.deleted);
        assertTrue(MessageStore.getInstance().queryPage(1, 20, 0).isEmpty());
    }
}
