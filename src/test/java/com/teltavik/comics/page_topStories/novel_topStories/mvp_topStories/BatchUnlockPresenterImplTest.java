/*
 * Drives BatchUnlockPresenterImpl through a recording View and checks the outcome both on that
 * View and on the Account the backend keeps for the signed-in guest. Each test signs in a guest
 * and calls the presenter. It then waits with BackendCalls.await for a View field or a preference
 * to change before asserting, because the presenter reports on its own schedule. The unlock test
 * also listens on the default EventBus for the BookUnlockEvent the unlock posts, and checks that
 * the last unlocked chapter's file appears in BookCacheManager.
 */
package com.teltavik.comics.page_topStories.novel_topStories.mvp_topStories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.teltavik.comics.base_topStories.cache_topStories.BookCacheManager;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.UnlockConsume;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import app.http.ApiServiceHolder;
import contract.BatchUnlockView;
import kfs.ColorScheme;
import stubs.backend.Account;
import unlock.BookUnlockEvent;
import util.AesUtils;
import util.AppPrefs;

/** Batch unlock: the options from a chapter on, unlocking and downloading one, and too few coins. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ColorScheme.class)
public class BatchUnlockPresenterImplTest {

    /**
     * Records the presenter's callbacks in fields; the loading dialog calls leave no trace.
     */
    static class View implements BatchUnlockView {
        List<UnlockConsume> options;
        /**
         * Counts batchUnlockSuccess calls, so a second success would show up as 2.
         */
        int unlocked;
        final List<String> messages = new ArrayList<>();

        @Override
        public void showBatchUnlockList(List<UnlockConsume> list) {
            options = list;
        }

        @Override
        public void batchUnlockSuccess() {
            unlocked++;
        }

        @Override
        public void showMessage(String message) {
            messages.add(message);
        }

        @Override
        public void showLoadingDialog() {
        }

        @Override
        public void hideLoadingDialog() {
        }
    }

    /**
     * Filled by onUnlock only while this test instance is registered on the default EventBus.
     */
    final List<BookUnlockEvent> events = new ArrayList<>();

    @Subscribe
    public void onUnlock(BookUnlockEvent event) {
        events.add(event);
    }

    @Test
    public void theRestOfABookIsUnlockedAtItsDiscountAndDownloaded() throws Exception {
        Account account = BackendCalls.guest();
        // 100 coins covers the 32-coin option chosen below and leaves 68.
        account.coin = 100;
        // The content key, as the splash keeps it from the config (WelcomeActivity.requestAppConfig).
        String sign = ApiServiceHolder.getInstance().getService().init().blockingFirst().getData().getConfig().getSign();
        // Put in AppPrefs before the presenter exists, so it is there for every call the presenter
        // makes.
        AppPrefs.putUserValue("config_sign", AesUtils.decrypt(sign, "YOUR_AES_KEY_HERE"));
        // Registered before batchUnlock so the event that call posts is caught.
        EventBus.getDefault().register(this);
        View view = new View();
        BatchUnlockPresenterImpl presenter = new BatchUnlockPresenterImpl(view);

        presenter.loadUnlockList(101, 0);
        BackendCalls.await(() -> view.options != null);
        assertEquals(2, view.options.size());
        assertEquals(20, view.options.get(0).coinConsume);
        UnlockConsume rest = view.options.get(1);
        // The second option is the rest of the book: unlockChapterNum is -1, and chapterNum 2
        // matches the two chapters, 3 and 4, that the unlock event reports below.
        assertEquals(-1, rest.unlockChapterNum);
        assertEquals(2, rest.chapterNum);
        assertEquals(32, rest.coinConsume);

        presenter.batchUnlock(101, 0, rest.unlockType, rest.coinConsume);
        BackendCalls.await(() -> view.unlocked == 1);
        // 100 - 32 = 68.
        assertEquals(68, account.coin);
        assertEquals(Set.of(3, 4), account.unlocked.get(101));
        assertEquals(1, events.size());
        assertEquals(3, events.get(0).getStartChapter());
        assertEquals(4, events.get(0).getEndChapter());
        // Awaited rather than asserted, since the file may be written after the success callback.
        BackendCalls.await(() -> BookCacheManager.chapterFile(101, 4).exists());
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void tooFewCoinsUnlockNothing() throws Exception {
        Account account = BackendCalls.guest();
        account.coin = 10;
        View view = new View();
        BatchUnlockPresenterImpl presenter = new BatchUnlockPresenterImpl(view);

        // Type 0 at 20 coins against a balance of 10.
        presenter.batchUnlock(101, 0, 0, 20);
        // The one message is the only sign of the refusal; the asserts after it check that nothing
        // changed.
        BackendCalls.await(() -> view.messages.size() == 1);
        assertEquals(0, view.unlocked);
        assertEquals(10, account.coin);
        // Passes whether the account has no entry for book 101 or an empty set for it.
        assertFalse(account.unlocked.containsKey(101) && !account.unlocked.get(101).isEmpty());
    }

    @Test
    public void theBooksAutoUnlockIsSavedWhereTheLockPageReadsIt() throws Exception {
        Account account = BackendCalls.guest();
        // The presenter is not kept: only the preference and the account are checked.
        new BatchUnlockPresenterImpl(new View()).setAutoUnlock(102, true);
        // The preference key is is_auto_unlock_ followed by the book id, here 102.
        BackendCalls.await(() -> AppPrefs.getBooleanValue("is_auto_unlock_102", false));
        assertTrue(account.autoUnlock.contains(102));
    }
}
