/*
 * Drives the app's sign-in flows end to end through AppHost. Each test launches the app against
 * the local BackendServer, steps through screens by view id, and checks which activity ends on top
 * and what the backend's account state holds. Google and Facebook screens are not opened: AppHost
 * records their intents in host.outside, and the test answers them with receiveResult. Tests that
 * change the backend's seed or config put the old values back in finally, so later launches start
 * from them.
 */
package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.annotation.GraphicsMode.Mode.NATIVE;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.login.LoginClient;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.gson.JsonObject;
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

import java.util.HashSet;

import account.AccountStore;
import config.ApiConfig;
import io.reactivex.plugins.RxJavaPlugins;
import stubs.backend.Account;
import util.AppPrefs;

/** The login panel, the email screens and the force-login dialog, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(NATIVE)
@LazyApplication(LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AccountScreensTest {

    @After
    public void reset() {
        // AppHost installs its counting schedule handler each time it is built and each time it
        // settles; resetting here keeps that wrapper from carrying into the next test.
        RxJavaPlugins.reset();
    }

    /** A later start: the login panel; the Play Store and Facebook apps are installed. */
    private static AppHost panel() throws Exception {
        // The backend starts before the application is touched, so with lazy loading the
        // Application is created here only after its addresses point at the backend.
        AppHost.startBackend();
        RuntimeEnvironment.getApplication();
        // These two preferences make the launch a later start with no user signed in, which shows
        // the login panel.
        AppPrefs.putUserValue("is_get_started", true);
        AppPrefs.putUserValue("is_login", false);
        // Registering both package names with the shadow package manager makes them appear
        // installed to the app.
        for (String name : new String[]{"com.android.vending", "com.facebook.katana"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
        return AppHost.launch();
    }

    /** The Google sign-in screen answers the last request that left the app with this account. */
    private static void answerGoogle(AppHost host, String idToken) {
        // A null token answers with RESULT_CANCELED and no data; otherwise the result carries a
        // GoogleSignInAccount built around the token.
        Intent data = idToken == null ? null : new Intent().putExtra("googleSignInAccount",
                GoogleSignInAccount.zaa("1", idToken, "ann@mail.com", null, null, null, null, 0L, "ann", new HashSet<>()));
        // AppHost appends every intent it can't open as an app screen to outside, so the last one
        // must be the sign-in request just made; the assertion fails early if the app sent
        // something else.
        Intent request = host.outside.get(host.outside.size() - 1);
        assertEquals("com.google.android.gms.auth.api.signin.internal.SignInHubActivity", request.getComponent().getClassName());
        // The exact intent from outside is passed back because the result is matched to the
        // request it answers; settle then lets the sign-in call to the backend finish.
        shadowOf(host.activity()).receiveResult(request, idToken == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, data);
        host.settle();
    }

    private static Account signedIn() throws Exception {
        // The signed-in account is looked up by the token the app saved; an empty anonymous
        // AccountStore subclass is enough to read it.
        return AppHost.startBackend().state.accountByToken(new AccountStore() { }.getUserToken());
    }

    /** The config's splash ad: its 3 s countdown opens the main screen; a tap opens its link. */
    @Test
    public void theSplashAdCountsDownOrOpensItsLink() throws Exception {
        // The splash entry lives in the backend's seed JSON. Giving it an image and a command
        // makes the next launch show the ad, and finally blanks both again.
        JsonObject splash = AppHost.startBackend().state.seed.getAsJsonObject("splash");
        splash.addProperty("img", ApiConfig.CDN_URL + "splash.png");
        splash.addProperty("cmd", "novelmanga://app/goToNative?page=topUp");
        try {
            RuntimeEnvironment.getApplication();
            MineBackend.guest();
            RxJavaPlugins.reset();
            AppHost host = AppHost.launch();
            // the first tick: "3s" once a moment has passed ("4s" at exactly 3000 ms, the host's still clock)
            assertTrue(((TextView) host.view("tv_count_time")).getText().toString().matches("[34]s"));
            // wait:3500 advances the looper clock and real time past the 3 s countdown, after
            // which the main screen is on top.
            host.step("wait:3500");
            assertEquals("app.main.MainActivity", host.activity().getClass().getName());

            // A fresh seed may have no click count, which is then read as 0; one tap must raise it
            // by exactly one.
            int clicks = splash.has("clicks") ? splash.get("clicks").getAsInt() : 0;
            // A second launch first closes the earlier host's screens. The tap runs the ad's
            // command, which opens the top-up screen, and back from there lands on the main
            // screen.
            host = AppHost.launch().step("click:splash_image_ad");
            assertEquals("mine.TopUpActivity", host.activity().getClass().getName());
            assertEquals(clicks + 1, splash.get("clicks").getAsInt());
            host.step("back");
            assertEquals("app.main.MainActivity", host.activity().getClass().getName());
        } finally {
            splash.addProperty("img", "");
            splash.addProperty("cmd", "");
        }
    }

    @Test
    public void googleAndFacebookSignInFromThePanelOpenTheMainScreen() throws Exception {
        AppHost host = panel();
        host.step("click:iv_google_login");
        answerGoogle(host, null);
        assertEquals(View.VISIBLE, host.view("cl_login_welcome").getVisibility());

        host.step("wait:1000").step("click:iv_google_login");
        answerGoogle(host, "google-id-token-ann");
        assertEquals("app.main.MainActivity", host.activity().getClass().getName());
        // thirdParty holds a number and the token joined by a colon; this test expects 4 with the
        // Google token and 2 with the Facebook one.
        assertEquals("4:google-id-token-ann", signedIn().thirdParty);

        // A fresh launch, so the Facebook flow starts from the login panel again.
        host = panel();
        host.step("click:iv_fb_login");
        Intent request = host.outside.get(host.outside.size() - 1);
        assertEquals("com.facebook.FacebookActivity", request.getComponent().getClassName());
        // The login request travels in a bundle extra. It is read back so that the AccessToken
        // carries the same application id and permissions, and is returned as a token result.
        Bundle asked = request.getBundleExtra("com.facebook.LoginFragment:Request");
        LoginClient.Request login = asked.getParcelable("request");
        AccessToken token = new AccessToken("fb-token-bo", login.getApplicationId(), "77", login.getPermissions(),
                null, null, null, null, null, null);
        shadowOf(host.activity()).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra("com.facebook.LoginFragment:Result", LoginClient.Result.createTokenResult(login, token)));
        host.settle();
        assertEquals("app.main.MainActivity", host.activity().getClass().getName());
        assertEquals("2:fb-token-bo", signedIn().thirdParty);
    }

    @Test
    public void emailLoginTipsEachFieldThenSignsIn() throws Exception {
        AppHost host = panel();
        Account account = host.backend.state.newAccount("cy");
        account.email = "cy@mail.com";
        account.password = "secret1";
        // The first tv_login click opens the email form and the second submits it; "cy@mail" makes
        // the email tip visible.
        host.step("click:tv_login").step("type:et_user_name=cy@mail").step("type:et_password=secret1").step("click:tv_login");
        assertEquals(View.VISIBLE, host.view("tv_email_error_tip").getVisibility());
        // A valid email with a wrong password reaches the backend and comes back as the password
        // tip's text; the one-second waits space each retry from the earlier tap.
        host.step("type:et_user_name=cy@mail.com").step("type:et_password=secret").step("wait:1000").step("click:tv_login");
        assertEquals("Wrong password", ((TextView) host.view("tv_password_error_tip")).getText().toString());

        host.step("type:et_password=secret1").step("wait:1000").step("click:tv_login");
        assertEquals("app.main.MainActivity", host.activity().getClass().getName());
        // The same Account object is expected, so the saved token must belong to the account
        // created above.
        assertEquals(account, signedIn());
    }

    @Test
    public void registerSignsUpWithTheBonus() throws Exception {
        AppHost host = panel();
        // tv_login opens the form, and tv_register switches it to sign-up, then submits it when
        // pressed again.
        host.step("click:tv_login").step("click:tv_register")
                .step("type:et_user_name=dee@mail.com").step("type:et_password=secret12").step("click:tv_register");
        assertEquals("app.main.MainActivity", host.activity().getClass().getName());
        Account account = signedIn();
        assertEquals("dee@mail.com", account.email);
        // The new account starts with a positive bonus, and the main screen then shows a view with
        // the id tv_understand.
        assertTrue(account.bonus > 0);
        assertNotNull(host.view("tv_understand"));
    }

    /** The reset mail, its countdown, the mailed code with a new password, then the main screen. */
    @Test
    public void aPasswordResetSignsInWithTheNewPassword() throws Exception {
        AppHost host = panel();
        Account account = host.backend.state.newAccount("eve");
        account.email = "eve@mail.com";
        account.password = "secret1";
        // With the email typed, tv_forget_password switches the form to a password reset, and
        // tv_login sends the reset mail, which opens CheckMailActivity.
        host.step("click:tv_login").step("type:et_user_name=eve@mail.com").step("click:tv_forget_password")
                .step("click:tv_login");
        assertEquals("account.resetpassword.CheckMailActivity", host.activity().getClass().getName());
        host.step("wait:1500");
        TextView resend = (TextView) host.view("tv_resend_btn_second");
        // After 1.5 s of a 120 s countdown, the label reads 118 or 119 depending on timing; the
        // button stays disabled while it counts.
        assertTrue(resend.getText().toString(), resend.getText().toString().matches("11[89]s"));
        assertFalse(resend.isEnabled());

        // The code that the backend recorded for the address goes into the first password field
        // and the new password into the second; success changes the account's password in place.
        host.step("click:tv_login").step("type:et_password=" + host.backend.state.emailCodes.get("eve@mail.com"))
                .step("type:et_password2=newpass1").step("click:tv_login");
        assertEquals("app.main.MainActivity", host.activity().getClass().getName());
        assertEquals("newpass1", account.password);
    }

    /** A visitor's gated action shows the force-login dialog; its Google sign-in ends the visit. */
    @Test
    public void theForceLoginDialogSignsAVisitorIn() throws Exception {
        // isOpenForceLogin in the backend's config turns the force-login dialog on; finally turns
        // it off for the tests that follow.
        AppHost.startBackend().state.config().addProperty("isOpenForceLogin", true);
        try {
            AppHost host = panel();
            // Entering as a visitor and then tapping ll_earn_bonus is a gated action: the dialog
            // opens while the main screen stays on top.
            host.step("click:tv_visitor_enter").step("click:cons_me").step("wait:500").step("click:ll_earn_bonus");
            assertEquals("app.main.MainActivity", host.activity().getClass().getName());
            host.step("click:iv_google");
            answerGoogle(host, "google-id-token-cat");
            assertEquals("4:google-id-token-cat", signedIn().thirdParty);
            // Reading is_visitor_login with true as the default shows that the flag was written as
            // false, not merely left unset.
            assertFalse(AppPrefs.getBooleanValue("is_visitor_login", true));
        } finally {
            AppHost.startBackend().state.config().addProperty("isOpenForceLogin", false);
        }
    }
}
