/*
 * Checks that AccountProfileRefresher, after polling the account, stores the coin balance in
 * AppPrefs and counts the membership only while vipExpireAt is in the future. refresh builds a new
 * refresher each time and waits until its listener has fired once more.
 */
package order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

import kfs.ColorScheme;
import com.teltavik.comics.page_topStories.novel_topStories.mvp_topStories.BackendCalls;
import stubs.backend.Account;
import util.AppPrefs;

/** The account refreshed after a payment: balances, and the membership only while it runs. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ColorScheme.class)
public class AccountProfileRefresherTest {

    /**
     * Listener call count, shared across refreshes so each wait can expect one more than before.
     */
    int refreshed;

    void refresh() throws InterruptedException {
        AccountProfileRefresher refresher = new AccountProfileRefresher();
        refresher.setListener(() -> refreshed++);
        // Captured before polling so the wait ends on this call's callback and not on an earlier
        // one.
        int before = refreshed;
        refresher.startPolling();
        BackendCalls.await(() -> refreshed == before + 1);
    }

    @Test
    public void theMembershipCountsUntilItsExpiry() throws Exception {
        Account account = BackendCalls.guest();
        account.coin = 300;
        account.vipExpireAt = System.currentTimeMillis() + TimeUnit.DAYS.toMillis(30);
        refresh();
        assertEquals(300, AppPrefs.getIntValue("balance_coin", 0));
        assertTrue(AppPrefs.isVipUser());

        // Expired a second ago, so the next refresh drops the membership.
        account.vipExpireAt = System.currentTimeMillis() - 1000;
        refresh();
        assertFalse(AppPrefs.isVipUser());
    }
}
