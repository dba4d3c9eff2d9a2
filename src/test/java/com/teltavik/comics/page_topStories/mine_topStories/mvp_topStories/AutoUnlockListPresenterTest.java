/*
 * Checks AutoUnlockListPresenter against the backend through BackendCalls, whose guest() signs in
 * a guest and whose await(...) waits for a condition, since answers arrive asynchronously here.
 * The test turns auto-unlock on for two books through the API and lists them. It then switches one
 * off and checks the view callback, the server's autoUnlock set and the local preference.
 */
package com.teltavik.comics.page_topStories.mine_topStories.mvp_topStories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.teltavik.comics.page_topStories.mine_topStories.bean_topStories.AutoUnlockConfigBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.http.ApiServiceHolder;
import contract.AutoUnlockListView;
import kfs.ColorScheme;
import com.teltavik.comics.page_topStories.novel_topStories.mvp_topStories.BackendCalls;
import stubs.backend.Account;
import util.AppPrefs;

/** Settings > auto-unlock: the books that unlock by themselves, and switching one off. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ColorScheme.class)
public class AutoUnlockListPresenterTest {

    static class View implements AutoUnlockListView {
        List<AutoUnlockConfigBean> books;
        /**
         * Starts true so that a false after the refresh proves the callback reported no more
         * pages.
         */
        boolean hasMore = true;
        final List<Integer> switchedOff = new ArrayList<>();

        @Override
        public void onRefreshSuccess(List<AutoUnlockConfigBean> data, boolean hasMore) {
            books = data;
            this.hasMore = hasMore;
        }

        @Override
        public void onLoadMoreSuccess(List<AutoUnlockConfigBean> data, boolean hasMore) {
        }

        @Override
        public void onSwitchAutoUnlockSuccess(int position) {
            switchedOff.add(position);
        }
    }

    @Test
    public void theListShowsTheBooksSetToUnlockAndItsSwitchTurnsOneOff() throws Exception {
        Account account = BackendCalls.guest();
        // A value of 1 turns auto-unlock on; the switch below passes 0 to turn it off.
        ApiServiceHolder.getInstance().getService().setAutoUnlock(102, 1).blockingFirst();
        ApiServiceHolder.getInstance().getService().setAutoUnlock(101, 1).blockingFirst();
        // Set true locally, so the final check shows that switching off cleared it.
        AppPrefs.putUserValue("is_auto_unlock_102", true);
        View view = new View();
        AutoUnlockListPresenter presenter = new AutoUnlockListPresenter(view);

        presenter.refreshList();
        BackendCalls.await(() -> view.books != null);
        assertEquals(2, view.books.size());
        // Book order comes from the server's answer; the second entry is "Ember Crown".
        assertEquals("Ember Crown", view.books.get(1).getBookName());
        assertFalse(view.hasMore);

        // The first argument is the list position, which is handed back through
        // onSwitchAutoUnlockSuccess; 102 is the book id.
        presenter.switchAutoUnlock(1, 102, 0);
        BackendCalls.await(() -> view.switchedOff.size() == 1);
        assertEquals(1, (int) view.switchedOff.get(0));
        assertFalse(account.autoUnlock.contains(102));
        // Only the named book is switched off; 101 stays in the account's set.
        assertTrue(account.autoUnlock.contains(101));
        assertFalse(AppPrefs.getBooleanValue("is_auto_unlock_102", true));
    }
}
