/*
 * Runs the app under Robolectric from its manifest and checks where each kind of start lands:
 * which activity the launcher and browsable links resolve to, the first-use guide, the signed-out
 * login panel, the signed-in start, and a start whose config request cannot connect. Each test
 * drives an AppHost through string steps such as "click:id", "wait:ms", "type:id=text" and "back".
 * It then reads the current activity, its views, the view tree, or the account that
 * host.backend.state finds for the stored user token. Prefs such as is_get_started are written
 * before launch, so the splash branches on them.
 */
package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.annotation.GraphicsMode.Mode.NATIVE;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.teltavik.comics.page_topStories.mine_topStories.mvp_topStories.MineBackend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;

import account.AccountStore;
import app.http.ApiClient;
import app.http.ApiServiceHolder;

import io.reactivex.plugins.RxJavaPlugins;
import stubs.backend.Account;
import util.AppPrefs;

/** The app as the start runs it: from the manifest, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(NATIVE)
@LazyApplication(LazyLoad.ON)
public class StartTest {

    @After
    public void reset() {
        // RxJavaPlugins.reset clears any RxJava hooks set during the test, so they do not carry
        // into the next test in this JVM.
        RxJavaPlugins.reset();
    }

    @Test
    public void theSplashLaunchesTheAppAndTakesItsLinks() throws Exception {
        AppHost.startBackend();
        // Only manifest resolution is checked here, and no activity is launched.
        PackageManager packages = RuntimeEnvironment.getApplication().getPackageManager();
        Intent launcher = packages.getLaunchIntentForPackage("com.teltavik.comics");
        assertEquals("app.splash.WelcomeActivity", launcher.getComponent().getClassName());
        // Links in both schemes, with different paths, must resolve to the splash, so every
        // outside link goes through it first.
        for (String link : new String[]{"jalvarel://app/goToNative?page=discover", "novelmanga://app/readBook?bookId=1"}) {
            Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
            assertEquals("app.splash.WelcomeActivity", packages.resolveActivity(view, 0).activityInfo.name);
        }
        // An https link with the same host and path is not claimed, and resolveActivity returns
        // null when no activity matches.
        assertNull(packages.resolveActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://app/goToNative")), 0));
    }

    /** First use: the splash, the guide's four pages, its enter signs a guest in, the five tabs. */
    @Test
    public void theFirstStartGoesThroughTheGuideToTheMainScreenAsAGuest() throws Exception {
        AppHost host = AppHost.launch();
        assertEquals("app.splash.WelcomeActivity", host.activity().getClass().getName());
        // The guide has four pages: three next clicks, each followed by a 500 ms wait, reach the
        // last page, which holds the enter button.
        for (int page = 0; page < 3; page++) {
            host.step("click:tv_guide_next").step("wait:500");
        }
        host.step("click:tv_guide_enter");

        assertEquals("app.main.MainActivity", host.activity().getClass().getName());
        // The empty anonymous AccountStore reads the stored token, and the backend state maps it
        // back to the account that the enter button created.
        Account account = host.backend.state.accountByToken(new AccountStore() { }.getUserToken());
        assertTrue(account.guest);
        String tree = host.tree();
        // Each tab must appear in the tree as its id followed by its quoted label.
        for (String tab : new String[]{"#tv_lib \"Library\"", "#tv_dis \"Discover\"", "#tv_rewards \"Rewards\"",
                "#tv_genres \"Genres\"", "#tv_me \"Me\""}) {
            assertTrue(tab, tree.contains(tab));
        }
        host.step("click:cons_me").step("wait:500");
        assertEquals(account.nickname, ((TextView) host.view("tv_account")).getText().toString());
        // picture writes the screen to the file and returns it, and the decoded width must equal
        // the decor view's width.
        try (InputStream png = new FileInputStream(host.picture(new File("target/start-test.png")))) {
            Bitmap picture = BitmapFactory.decodeStream(png);
            assertEquals(host.activity().getWindow().getDecorView().getWidth(), picture.getWidth());
        }
    }

    /** Once started before, a signed-out start shows the login panel; the visitor entry signs in. */
    @Test
    public void aLaterStartShowsTheLoginPanelWhoseVisitorEntrySignsIn() throws Exception {
        AppHost.startBackend();
        // With the lazy application, getApplication creates the app first, so the prefs below are
        // written into it before launch.
        RuntimeEnvironment.getApplication();
        // Marking the app as started before makes the splash show the login panel instead of the
        // guide.
        AppPrefs.putUserValue("is_get_started", true);

        AppHost host = AppHost.launch();
        assertEquals(View.VISIBLE, host.view("cl_login_welcome").getVisibility());
        host.step("click:tv_visitor_enter");

        assertEquals("app.main.MainActivity", host.activity().getClass().getName());
        assertTrue(new AccountStore() { }.isLogin());
    }

    /** A signed-in start goes straight to the main screen; registering from its Me tab comes back to it as the member. */
    @Test
    public void aSignedInStartGoesStraightToTheMainScreenWhoseMeTabRegisters() throws Exception {
        AppHost.startBackend();
        RuntimeEnvironment.getApplication();
        // A guest account exists before launch, so the start finds a signed-in user and goes
        // straight to the main screen.
        Account account = MineBackend.guest();
        RxJavaPlugins.reset();

        AppHost host = AppHost.launch();
        assertEquals("app.main.MainActivity", host.activity().getClass().getName());
        host.step("click:cons_me").step("wait:500");
        assertEquals(account.nickname, ((TextView) host.view("tv_account")).getText().toString());

        // tv_register is clicked twice: first as the login screen's link to the form, then as the
        // form's submit after both fields are typed.
        host.step("click:ll_header").step("click:tv_login").step("click:tv_register")
                .step("type:et_user_name=fay@mail.com").step("type:et_password=secret12").step("click:tv_register")
                .step("wait:500");
        assertEquals("app.main.MainActivity", host.activity().getClass().getName());
        // After registering, the stored token maps to a different account, the member with the
        // typed email.
        Account member = host.backend.state.accountByToken(new AccountStore() { }.getUserToken());
        assertEquals("fay@mail.com", member.email);
        host.step("back").step("back").step("click:cons_me").step("wait:500");
        assertEquals(member.nickname, ((TextView) host.view("tv_account")).getText().toString());
    }

    /** The stand-in down: the config fails and the splash still routes on, to the guide. */
    @Test
    public void aFailedConfigStillRoutesOn() throws Exception {
        AppHost.startBackend();
        ApiClient client = ApiClient.getInstance();
        String live = client.baseUrl;
        // Port 0 binds a free loopback port, and the socket closes at the end of this block, so
        // the URL points at a port where nothing listens.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            client.baseUrl = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + closed.getLocalPort() + "/";
        }
        // Retrofit and the service holder are rebuilt so that the changed baseUrl is picked up.
        client.initRetrofit();
        ApiServiceHolder.getInstance().initService();
        try {
            AppHost host = AppHost.launch();
            assertEquals("app.splash.WelcomeActivity", host.activity().getClass().getName());
            // The guide's next button shows that the splash routed on to the guide even though the
            // config failed.
            assertEquals(View.VISIBLE, host.view("tv_guide_next").getVisibility());
        } finally {
            // Restored in finally, even when an assertion fails, so later tests in this JVM reach
            // the live backend again.
            client.baseUrl = live;
            client.initRetrofit();
            ApiServiceHolder.getInstance().initService();
        }
    }
}
