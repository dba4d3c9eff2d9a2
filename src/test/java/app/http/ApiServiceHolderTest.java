/*
 * Drives the real AppApi from ApiServiceHolder against BackendServer, so every call goes through
 * the app's own OkHttp stack, encryption included, and comes back parsed as HttpResponse. The
 * tests share that server's state and the token kept by AccountStore, so a login saved in one step
 * is what later calls send. Guest login, account fetch, email sign-up, password login, email codes
 * and a proxy check each run through blockingFirst, which waits on the test thread for the single
 * answer.
 */
package app.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.gson.JsonObject;
import com.teltavik.comics.base_topStories.account_topStories.LoginResultBean;
import com.teltavik.comics.base_topStories.network_topStories.response_topStories.HttpResponse;
import com.teltavik.comics.page_topStories.mine_topStories.bean_topStories.AccountBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;

import account.AccountStore;
import account.UserSession;
import kfs.ColorScheme;
import stubs.backend.BackendServer;
import util.AppPrefs;

/** AppApi through the app's own OkHttp stack (headers, encryption) against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ColorScheme.class)
public class ApiServiceHolderTest {

    /**
     * Used only to save a login, so that later requests carry its token.
     */
    private final AccountStore store = new AccountStore() {
    };

    @BeforeClass
    public static void startBackend() throws IOException {
        // Obtained once before any test, so every test talks to the same shared server.
        BackendServer.shared();
    }

    @Test
    public void guestLoginThenAccountWithTheReturnedToken() throws IOException {
        // The bonus for a new account is read from the server's seed rules rather than written in,
        // so the checks below follow the seed.
        int bonus = BackendServer.shared().state.seed.getAsJsonObject("rules").get("registerBonus").getAsInt();
        AppApi api = ApiServiceHolder.getInstance().getService();
        // A login on this device's session creates a guest account, and isRegister marks that
        // first sign-in.
        HttpResponse<LoginResultBean> login = api.refreshLoginSession().blockingFirst();
        assertEquals(0, login.getCode());
        LoginResultBean guest = login.getData();
        assertTrue(guest.isRegister());
        assertEquals(bonus, guest.getAwardBonus());

        // The guest token must be saved before fetchAccount, because the request takes its token
        // from the store.
        store.saveAccountInfo(guest, true);
        HttpResponse<AccountBean> account = api.fetchAccount().blockingFirst();
        assertEquals(0, account.getCode());
        assertEquals(guest.getUserId(), account.getData().getUserId());
        assertEquals(guest.getNickname(), account.getData().getNickname());
        assertEquals(bonus, account.getData().getBonus());

        // The same device signs in to the same guest account, with a new token.
        LoginResultBean again = api.refreshLoginSession().blockingFirst().getData();
        assertEquals(guest.getUserId(), again.getUserId());
        assertFalse(again.isRegister());
        // The store still holds the first token, which the server no longer accepts after the
        // second login, so the answer is 401.
        assertEquals(401, api.fetchAccount().blockingFirst().getCode());
    }

    @Test
    public void emailSignUpLoginAndResetAnswerTheServersCodes() throws IOException {
        AppApi api = ApiServiceHolder.getInstance().getService();
        JsonObject body = new JsonObject();
        // An empty emailCode signs up without a code. A second registration of the same email is
        // refused with 1002004.
        body.addProperty("emailCode", "");
        body.addProperty("email", "ann@books.example");
        body.addProperty("password", "secret1");
        assertEquals(0, api.registerAccount(body).blockingFirst().getCode());
        assertEquals(1002004, api.registerAccount(body).blockingFirst().getCode());

        // The same body object is reused, so only the password changes; the email and the empty
        // code stay as they were.
        body.addProperty("password", "wrong12");
        HttpResponse<LoginResultBean> wrong = api.loginWithPayload(body).blockingFirst();
        assertEquals(1001001, wrong.getCode());
        assertEquals("Wrong password", wrong.getMsg());

        assertEquals(0, api.sendEmailCode("ann@books.example").blockingFirst().getCode());
        // The code the server issued is read straight from its state.
        String code = BackendServer.shared().state.emailCodes.get("ann@books.example");
        body.addProperty("emailCode", code);
        body.addProperty("password", "newpass");
        assertEquals(0, api.loginWithPayload(body).blockingFirst().getCode());
        // A valid code let the login succeed with a password the account never had. Logging in
        // again with that password and no code also succeeds, which shows the server kept it.
        body.addProperty("emailCode", "");
        assertEquals(0, api.loginWithPayload(body).blockingFirst().getCode());
    }

    @Test
    public void aProxyBlocksEveryRequestButTheConfigWhenTheServerAsksSo() {
        // With is_proxy_filter on and a system HTTP proxy set, the request must be refused. The
        // error comes out of blockingFirst as a RuntimeException wrapping an IOException.
        AppPrefs.putUserValue("is_proxy_filter", true);
        System.setProperty("http.proxyHost", "proxy.example");
        System.setProperty("http.proxyPort", "3128");
        try {
            ApiServiceHolder.getInstance().getService().fetchAccount().blockingFirst();
            fail("the request went out through the proxy");
        } catch (RuntimeException e) {
            assertTrue(String.valueOf(e.getCause()), e.getCause() instanceof IOException);
        } finally {
            // The proxy properties and the flag are process-wide, so they are cleared even when
            // the test fails; otherwise later requests would also be blocked.
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            AppPrefs.putUserValue("is_proxy_filter", false);
        }
    }
}
