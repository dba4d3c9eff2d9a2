/*
 * Tests that AccountStore keeps the session in the app's preferences. A guest login and then a
 * real login are saved one after the other, and the token, the user id and the visitor flag are
 * checked both through the store and straight from AppPrefs. A second test shows that
 * UserDataCleaner, called on its own, signs the same store out.
 */
package account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.teltavik.comics.base_topStories.account_topStories.LoginResultBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import util.AppPrefs;
import util.UserDataCleaner;

/** The session an AccountStore keeps in the app's preferences: token, login and visitor flags. */
@RunWith(RobolectricTestRunner.class)
public class UserSessionTest {

    /**
     * An anonymous subclass with an empty body, so every call runs AccountStore's own code against
     * the shared preferences.
     */
    private final AccountStore store = new AccountStore() {
    };

    /**
     * Only the token and the user id vary between calls; the nickname is fixed because no
     * assertion reads it.
     */
    private static LoginResultBean result(String token, int userId) {
        LoginResultBean bean = new LoginResultBean();
        bean.setToken(token);
        bean.setUserId(userId);
        bean.setNickname("Ann");
        return bean;
    }

    @Test
    public void aGuestSessionIsSignedInAsVisitorUntilARealLoginReplacesIt() {
        // Robolectric gives each test fresh preferences, so the session starts signed out with no
        // token stored.
        assertFalse(store.isLogin());
        assertEquals("", store.getUserToken());

        store.saveAccountInfo(result("guest-token", 7), true);
        assertTrue(store.isLogin());
        assertTrue(AppPrefs.getBooleanValue("is_visitor_login", false));
        assertEquals("guest-token", store.getUserToken());
        assertEquals(7, AppPrefs.getIntValue("user_id", -1));

        store.saveAccountInfo(result("user-token", 8), false);
        // Reading with a default of true shows that the flag was written as false, not merely left
        // unset.
        assertFalse(AppPrefs.getBooleanValue("is_visitor_login", true));
        // UserSession reads the same stored token through the store, so the real login's token has
        // replaced the guest's.
        assertEquals("user-token", UserSession.getUserToken(store));
    }

    @Test
    public void clearingTheUserDataSignsOut() {
        store.saveAccountInfo(result("user-token", 8), false);
        // The cleaner is called statically and never sees the store, yet the store reads as signed
        // out afterwards, so both share the preferences.
        UserDataCleaner.clearUserData();
        assertFalse(store.isLogin());
        assertEquals("", store.getUserToken());
    }
}
