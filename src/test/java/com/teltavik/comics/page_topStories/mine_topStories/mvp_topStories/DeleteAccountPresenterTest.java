/*
 * Drives DeleteAccountPresenter through the two calls the delete-account screen makes, then checks
 * what the view was given and what BackendServer still holds. MineBackend.setUp replaces the io
 * scheduler with a trampoline, so each request's server work runs as soon as it is made and only
 * the main-thread answers wait for idleMainLooper. The RxJava hooks are reset after each test so
 * the next test starts with the default schedulers.
 */
package com.teltavik.comics.page_topStories.mine_topStories.mvp_topStories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.teltavik.comics.page_topStories.mine_topStories.bean_topStories.AccountCancellationInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

import contract.DeleteAccountView;
import io.reactivex.plugins.RxJavaPlugins;
import kfs.ColorScheme;
import stubs.backend.Account;
import stubs.backend.BackendServer;

/** The delete-account screen's calls, as DeleteAccountActivity makes them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ColorScheme.class)
public class DeleteAccountPresenterTest {

    /**
     * Records the callbacks so the assertions can read them after the looper is idled;
     * deleteAccountFail records nothing, so a failed deletion shows only as deleted staying false.
     */
    static class View implements DeleteAccountView {
        AccountCancellationInfo info;
        boolean deleted;

        @Override
        public void showUserInfo(AccountCancellationInfo info) {
            this.info = info;
        }

        @Override
        public void deleteAccountSuccess() {
            deleted = true;
        }

        @Override
        public void deleteAccountFail() {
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

    @Test
    public void theScreenShowsWhatIsLostAndTheDeletionIsSubmitted() throws Exception {
        Account account = MineBackend.guest();
        account.coin = 30;
        // Book 101 with one unlocked chapter entry, so the cancellation info should report exactly
        // one unlocked book.
        account.unlocked.put(101, new java.util.HashSet<>(Collections.singletonList(2)));
        View view = new View();
        DeleteAccountPresenter presenter = new DeleteAccountPresenter(view);

        // The order matters: because requests run as they are made, the info is read while the
        // account still exists, before deleteAccount removes it.
        presenter.getUserInfo();
        presenter.deleteAccount();
        // Delivers both queued answers at once; without it view.info would still be null.
        ShadowLooper.idleMainLooper();

        assertEquals(30, (int) view.info.getCoin());
        assertEquals(account.bonus, (int) view.info.getBonus());
        assertEquals(1, (int) view.info.getUnlockedBooks());
        assertTrue(view.deleted);
        // The deletion is confirmed at the server by the account's userId, not only through the
        // view's callback.
        assertFalse(BackendServer.shared().state.accounts.containsKey(account.userId));
    }
}
