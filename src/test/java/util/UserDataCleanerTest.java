/*
 * Robolectric tests of clearUserData against AppPrefs and the default EventBus. After a clear, one
 * LoginOutEvent has been posted, the token and both emails are blank, and the VIP flag and expiry
 * are reset. The last test shows that a VIP flag whose expiry has passed already reads as not VIP.
 */
package util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import event.LoginOutEvent;
import kfs.ColorScheme;

/** Clearing the user data (Settings' clear cache) signs out and ends the VIP state. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ColorScheme.class)
public class UserDataCleanerTest {

    public static class Screen {
        int signedOut;

        @Subscribe
        public void onLoginOut(LoginOutEvent event) {
            signedOut++;
        }
    }

    @Test
    public void clearingSignsOutAndLeavesNoVip() {
        // The token sits in the cache preferences, while the VIP flag and expiry sit in the user
        // preferences.
        AppPrefs.putCacheValue(Utils.getApp(), "user_token", "t-1");
        AppPrefs.putUserValue("is_vip_user", true);
        // An expiry later than now makes the user VIP, as checked just below.
        AppPrefs.putUserValue("is_vip_date_expire", System.currentTimeMillis() + 86400000L);
        assertTrue(AppPrefs.isVipUser());
        Screen screen = new Screen();
        EventBus.getDefault().register(screen);

        UserDataCleaner.clearUserData();
        // Unregistered right after the clear, so later posts on the shared default bus do not
        // reach it.
        EventBus.getDefault().unregister(screen);

        // Exactly one event: a clear signs out once.
        assertEquals(1, screen.signedOut);
        // The default "x" tells a key set to "" apart from a removed one; only the first passes.
        assertEquals("", AppPrefs.getCacheString(Utils.getApp(), "user_token", "x"));
        assertFalse(AppPrefs.isVipUser());
        // The expiry is stored as the long that every reader asks for.
        assertEquals(0L, AppPrefs.getLongValue("is_vip_date_expire", -1));
    }

    @Test
    public void signingOutForgetsTheAccountsEmails() {
        AppPrefs.putUserValue("email", "ann@books.example");
        AppPrefs.putUserValue("contact_email", "ann@books.example");

        UserDataCleaner.clearUserData();

        assertEquals("", AppPrefs.getStringValue("email", ""));
        assertEquals("", AppPrefs.getStringValue("contact_email", ""));
    }

    @Test
    public void aVipFlagPastItsExpiryIsNoVip() {
        AppPrefs.putUserValue("is_vip_user", true);
        // The flag is still true but the expiry is 1000 ms in the past, so isVipUser checks the
        // expiry too.
        AppPrefs.putUserValue("is_vip_date_expire", System.currentTimeMillis() - 1000L);
        assertFalse(AppPrefs.isVipUser());
    }
}
