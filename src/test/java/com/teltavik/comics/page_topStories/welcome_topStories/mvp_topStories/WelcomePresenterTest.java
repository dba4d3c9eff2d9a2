/*
 * Calls WelcomePresenter the way the sign-in panel and the force-login dialog do, then checks the
 * View callbacks, the presenter's login state, AppPrefs flags and the BackendServer's seed data.
 * setUp routes the RxJava io scheduler and the Android main-thread scheduler to the trampoline, so
 * each presenter call finishes before it returns and no test has to wait. tearDown resets both
 * plugins because they are global. Login type 0 is the guest; 4 and 2 are the types passed for
 * Google and Facebook.
 */
package com.teltavik.comics.page_topStories.welcome_topStories.mvp_topStories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.teltavik.comics.base_topStories.account_topStories.LoginResultBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import kfs.ColorScheme;
import login.LoginView;
import stubs.backend.BackendServer;
import util.AppPrefs;

/**
 * The splash's sign-in panel and the force-login dialog as they call their presenter: guest
 * entry, the Google (4) and Facebook (2) sign-in answers, the splash ad's click report.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ColorScheme.class)
public class WelcomePresenterTest {

    /** What WelcomeActivity (or ForceLoginDialog) is told. */
    static class View implements LoginView {
        /**
         * Stays null unless onLoginSuccess is called; a loginType of -1 means no sign-in has
         * happened yet.
         */
        LoginResultBean signedIn;
        int loginType = -1;
        String message;

        @Override
        public void onLoginSuccess(LoginResultBean data, int loginType) {
            signedIn = data;
            this.loginType = loginType;
        }

        @Override
        public void showMessage(String message) {
            this.message = message;
        }
    }

    private final View view = new View();
    private final WelcomePresenter presenter = new WelcomePresenter(view);

    @Before
    public void setUp() throws IOException {
        BackendServer.shared();
        // The trampoline runs work on the calling thread, so results are in the View as soon as
        // the call returns.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        // The plugins are static, and if left set they would change scheduling in later tests.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void visitorEnterSignsInAsAGuest() {
        presenter.guestLogin(0);

        assertEquals(0, view.loginType);
        assertTrue(presenter.isLogin());
        assertTrue(AppPrefs.getBooleanValue("is_visitor_login", false));
        assertEquals(view.signedIn.getToken(), presenter.getUserToken());
    }

    @Test
    public void aGoogleOrFacebookAnswerSignsInByItsCode() throws IOException {
        // The register bonus comes from the seed's rules, and a first sign-in is checked against
        // it.
        int bonus = BackendServer.shared().state.seed.getAsJsonObject("rules").get("registerBonus").getAsInt();
        presenter.loginByCode("google-id-token-ann", 4);
        LoginResultBean google = view.signedIn;
        assertEquals(4, view.loginType);
        assertTrue(google.isRegister());
        assertEquals(bonus, google.getAwardBonus());
        assertFalse(AppPrefs.getBooleanValue("is_visitor_login", true));

        // The same code and type again find the same user, this time not as a new registration.
        presenter.loginByCode("google-id-token-ann", 4);
        assertEquals(google.getUserId(), view.signedIn.getUserId());
        assertFalse(view.signedIn.isRegister());

        // The same code with type 2 gives a different user, so the server tells accounts apart by
        // code and type together.
        presenter.loginByCode("google-id-token-ann", 2);
        assertEquals(2, view.loginType);
        assertNotEquals(google.getUserId(), view.signedIn.getUserId());
        assertEquals(view.signedIn.getToken(), presenter.getUserToken());
    }

    @Test
    public void aFailedSignInLeavesTheUserSignedOutWithTheServersMessage() {
        // Cleared first so that isLogin below reflects only this failed call.
        AppPrefs.putUserValue("is_login", false);
        presenter.loginByCode("", 4);

        assertNull(view.signedIn);
        assertEquals("Sign-in failed", view.message);
        assertFalse(presenter.isLogin());
    }

    @Test
    public void aTapOnTheSplashAdIsReported() throws IOException {
        JsonObject splash = BackendServer.shared().state.seed.getAsJsonObject("splash");
        // clicks may be missing from the seed before the first report, so 0 is used then.
        int before = splash.has("clicks") ? splash.get("clicks").getAsInt() : 0;
        presenter.reportSplashClick(splash.get("id").getAsString());
        // The unknown id must add nothing: across both calls the count rises by only 1.
        presenter.reportSplashClick("999");

        // splash is the server's live seed object, so the server's increment is visible here.
        assertEquals(before + 1, splash.get("clicks").getAsInt());
    }
}
