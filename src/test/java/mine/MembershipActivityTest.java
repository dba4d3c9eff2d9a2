/*
 * Drives two screens of the Me area through AppHost against a local backend: subscribing on
 * Membership once a Play purchase is primed, and switching a book's auto unlock off. Each test
 * goes through open, which starts the backend, makes a guest whose auto-unlock set holds book 101,
 * resets RxJava hooks, launches the app, starts the given screen and returns the host once it has
 * settled. The account field that open sets is what the assertions read back after the UI steps.
 */
package mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.annotation.GraphicsMode.Mode.NATIVE;

import android.content.Intent;
import android.widget.TextView;

import com.android.vending.billing.PlayStore;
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

import host.AppHost;
import io.reactivex.plugins.RxJavaPlugins;
import stubs.backend.Account;

/** Settings > auto unlock switches a book off; Membership subscribes once the test lets Google Play sell it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(NATIVE)
@LazyApplication(LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MembershipActivityTest {

    private Account account;

    @After
    public void reset() {
        RxJavaPlugins.reset();
    }

    private AppHost open(Class<?> screen) throws Exception {
        AppHost.startBackend();
        RuntimeEnvironment.getApplication();
        account = MineBackend.guest();
        // Book 101 is the only entry, so the switch test expects the set to be empty once that one
        // row is switched off.
        account.autoUnlock.add(101);
        // Cleared again just before launch so no RxJava hooks set during the setup above carry
        // into the launched app; the After method clears them once more for the next test.
        RxJavaPlugins.reset();
        AppHost host = AppHost.launch();
        host.activity().startActivity(new Intent(host.activity(), screen));
        return host.settle();
    }

    @Test
    public void aMonthSubscribedOnGooglePlayMakesAMember() throws Exception {
        AppHost host = open(MembershipActivity.class);
        // Primed before the click, so tapping subscribe completes a month's membership on
        // member_month instead of leaving the purchase unpaid.
        PlayStore.setPurchase("member_month");
        host.step("click:tv_subscribe");
        assertTrue(account.isVip());
        assertEquals("350", ((TextView) host.view("tv_receive_coins")).getText().toString());
    }

    @Test
    public void theAutoUnlockListSwitchesABookOff() throws Exception {
        AppHost host = open(AutoUnlockListActivity.class);
        assertEquals("The Lighthouse Letters", ((TextView) host.view("tv_book_name")).getText().toString());
        host.step("click:switch_auto_unlock");
        assertTrue(account.autoUnlock.isEmpty());
    }
}
