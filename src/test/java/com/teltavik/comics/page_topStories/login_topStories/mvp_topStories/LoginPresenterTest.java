/*
 * Checks LoginPresenter's email login and its login with a mailed code, backed by the shared
 * BackendServer. Accounts are created by direct register calls, and codes are requested with
 * sendEmailCode and then read from the server's emailCodes map. The recording View counts
 * successes and keeps the last failure code. Trampoline schedulers make each login's callback run
 * before presenter.login returns, so assertions can follow each call directly.
 */
package com.teltavik.comics.page_topStories.login_topStories.mvp_topStories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;

import app.http.ApiServiceHolder;
import contract.LoginContract;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import kfs.ColorScheme;
import stubs.backend.BackendServer;
import util.AppPrefs;

/**
 * Email login as LoginActivity calls it, and the password reset's code login
 * (ResetPasswordLoginActivity sends the same request), against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ColorScheme.class)
public class LoginPresenterTest {

    /** What LoginActivity is told. */
    static class View implements LoginContract.View {
        /**
         * successes counts every success; failCode holds only the most recent failure code, so a
         * test resets it when the next expected code would be the same.
         */
        int successes;
        int failCode;

        @Override
        public void onLoginSuccess() {
            successes++;
        }

        @Override
        public void onLoginFailed(int code, String message) {
            failCode = code;
        }
    }

    private final View view = new View();
    private final LoginPresenter presenter = new LoginPresenter(view);

    @Before
    public void setUp() throws IOException {
        // Ensures the server is running before any request in the test.
        BackendServer.shared();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /**
     * Registers through the API directly and ignores the result, so only LoginPresenter's
     * behaviour is under test.
     */
    private static void signUp(String email, String password) {
        JsonObject body = new JsonObject();
        body.addProperty("email", email);
        body.addProperty("password", password);
        ApiServiceHolder.getInstance().getService().registerAccount(body).blockingFirst();
    }

    /** The code the stand-in "mailed" (SendResetEmailActivity's request). */
    private static String mailCode(String email) throws IOException {
        // Requires the send to succeed (code 0), then reads the latest code for that email from
        // the server's state.
        assertEquals(0, ApiServiceHolder.getInstance().getService().sendEmailCode(email).blockingFirst().getCode());
        return BackendServer.shared().state.emailCodes.get(email);
    }

    @Test
    public void emailLoginSignsIn() {
        signUp("bea@books.example", "secret1");
        // Set to false first, so isLogin() being true afterwards shows the login itself set it.
        AppPrefs.putUserValue("is_login", false);

        // An empty code means a password login; with a code, the third argument becomes the new
        // password.
        presenter.login("bea@books.example", "", "secret1");
        assertEquals(1, view.successes);
        assertTrue(presenter.isLogin());
        assertFalse(AppPrefs.getBooleanValue("is_visitor_login", true));
    }

    @Test
    public void aWrongPasswordOrAnUnknownOrEmptyEmailComesBackWithTheFieldsCode() {
        signUp("cy@books.example", "secret1");
        presenter.login("cy@books.example", "", "secret2");
        // 1001001 is the wrong-password code and 1002004 the unknown-email code; an empty email
        // gets the same 1002004.
        assertEquals(1001001, view.failCode);
        presenter.login("nobody@books.example", "", "secret1");
        assertEquals(1002004, view.failCode);
        // Cleared because the previous call already left 1002004, so this check shows that the
        // empty email failed on its own.
        view.failCode = 0;
        presenter.login("", "", "secret1");
        assertEquals(1002004, view.failCode);
        assertEquals(0, view.successes);
    }

    @Test
    public void theMailedCodeSetsANewPassword() throws IOException {
        signUp("dee@books.example", "secret1");
        presenter.login("dee@books.example", mailCode("dee@books.example"), "newpass1");
        assertEquals(1, view.successes);

        // Logging in with the new password and no code proves the code login replaced the
        // password; successes reaches 2.
        presenter.login("dee@books.example", "", "newpass1");
        assertEquals(2, view.successes);
    }

    @Test
    public void aUsedOrReplacedCodeIsRefused() throws IOException {
        signUp("eve@books.example", "secret1");
        String first = mailCode("eve@books.example");
        // Requesting again replaces the code, so the first one is refused with 1001004.
        String second = mailCode("eve@books.example");
        presenter.login("eve@books.example", first, "newpass1");
        assertEquals(1001004, view.failCode);

        presenter.login("eve@books.example", second, "newpass1");
        // The second code works once, and its reuse is refused with the same 1001004; only one
        // login succeeds in all.
        presenter.login("eve@books.example", second, "newpass2");
        assertEquals(1001004, view.failCode);
        assertEquals(1, view.successes);
    }
}
