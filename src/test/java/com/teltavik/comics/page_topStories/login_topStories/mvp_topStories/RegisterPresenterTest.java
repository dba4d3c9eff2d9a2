/*
 * Checks RegisterPresenter's email sign-up, backed by the shared BackendServer, using trampoline
 * schedulers so each callback runs before register returns. The recording View keeps the success
 * result or the last failure's code and message. The tests check the session the presenter stores
 * afterwards, and the field error codes returned for a reused email and a short password.
 */
package com.teltavik.comics.page_topStories.login_topStories.mvp_topStories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.teltavik.comics.base_topStories.account_topStories.LoginResultBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;

import contract.RegisterContract;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import kfs.ColorScheme;
import stubs.backend.BackendServer;
import util.AppPrefs;

/** Email sign-up as RegisterActivity calls it, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ColorScheme.class)
public class RegisterPresenterTest {

    /** What RegisterActivity is told. */
    static class View implements RegisterContract.View {
        LoginResultBean registered;
        int failCode;
        String failMessage;

        @Override
        public void onRegisterSuccess(LoginResultBean loginResultBean) {
            registered = loginResultBean;
        }

        @Override
        public void onRegisterFailed(int code, String message) {
            failCode = code;
            failMessage = message;
        }
    }

    private final View view = new View();
    private final RegisterPresenter presenter = new RegisterPresenter(view);

    @Before
    public void setUp() throws IOException {
        BackendServer.shared();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void signUpSignsInWithTheRegisterBonus() throws IOException {
        // The expected bonus is read from the server's seed rules, so the test follows the data
        // rather than a fixed number.
        int bonus = BackendServer.shared().state.seed.getAsJsonObject("rules").get("registerBonus").getAsInt();
        presenter.register("reg@books.example", "", "secret1");

        assertTrue(view.registered.isRegister());
        assertEquals(bonus, view.registered.getAwardBonus());
        assertTrue(presenter.isLogin());
        // Defaulting to true means the check passes only if sign-up stored false for the visitor
        // flag.
        assertFalse(AppPrefs.getBooleanValue("is_visitor_login", true));
        // The token the presenter now reports must be the one the server returned.
        assertEquals(view.registered.getToken(), presenter.getUserToken());
    }

    @Test
    public void aTakenEmailOrABadPasswordComesBackWithTheFieldsCode() {
        presenter.register("taken@books.example", "", "secret1");
        // The first call claims the email; clearing registered lets the final check prove neither
        // later call succeeded.
        view.registered = null;

        presenter.register("taken@books.example", "", "secret1");
        assertEquals(1002004, view.failCode);
        // The five-character "12345" is refused with 1001003, while the seven-character "secret1"
        // used elsewhere is accepted.
        presenter.register("short@books.example", "", "12345");
        assertEquals(1001003, view.failCode);
        assertNull(view.registered);
    }
}
