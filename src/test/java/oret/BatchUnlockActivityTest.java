/*
 * Runs BatchUnlockActivity for book 101 from chapter 1 over a launched app, twice on one guest:
 * with no coins Submit leaves for TopUpActivity, and with 100 coins Submit unlocks. batch sets the
 * balance, resets RxJava hooks, starts the screen with the book and start-chapter extras and taps
 * Submit, returning the host so the caller can see where the tap led.
 */
package oret;

import static org.junit.Assert.assertEquals;
import static org.robolectric.annotation.GraphicsMode.Mode.NATIVE;

import android.content.Intent;

import com.teltavik.comics.page_topStories.mine_topStories.mvp_topStories.MineBackend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import java.util.Collections;

import host.AppHost;
import io.reactivex.plugins.RxJavaPlugins;
import stubs.backend.Account;

/** Batch unlock from a signed-in start: with too few coins it leads to Top up, with enough it unlocks. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(NATIVE)
@LazyApplication(LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BatchUnlockActivityTest {

    @After
    public void reset() {
        RxJavaPlugins.reset();
    }

    /**
     * The balance is set on the backend before launch so the screen loads it; the same account is
     * reused by both calls.
     */
    private AppHost batch(Account account, int coins) throws Exception {
        account.coin = coins;
        RxJavaPlugins.reset();
        AppHost host = AppHost.launch();
        host.activity().startActivity(new Intent(host.activity(), BatchUnlockActivity.class)
                .putExtra(BatchUnlockActivity.EXTRA_BOOK_ID, 101).putExtra(BatchUnlockActivity.EXTRA_START_CHAPTER, 1));
        return host.settle().step("click:tv_submit");
    }

    @Test
    public void tooFewCoinsLeadToTopUpAndEnoughUnlockTheNextChapter() throws Exception {
        AppHost.startBackend();
        RuntimeEnvironment.getApplication();
        Account account = MineBackend.guest();
        assertEquals("mine.TopUpActivity", batch(account, 0).activity().getClass().getName());

        batch(account, 100);
        // The unlock costs 20 coins, 100 - 20 = 80, and chapter 3 is the only entry added to book
        // 101's unlocked set.
        assertEquals(80, account.coin);
        assertEquals(Collections.singleton(3), account.unlocked.get(101));
    }
}
