package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.annotation.GraphicsMode.Mode.NATIVE;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.android.vending.billing.PlayStore;
import com.teltavik.comics.R;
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

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.Map;

import account.AccountStore;
import app.rewards.RewardsFragment;
import app.webview.H5WebActivity;
import config.ApiConfig;
import io.reactivex.plugins.RxJavaPlugins;
import stubs.backend.Account;
import util.AppPrefs;

/**
 * The backend's web pages in the app: the Rewards tab and H5WebActivity load them, and the pages'
 * bridge calls (the deep links the page navigates to) act in the app.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(NATIVE)
@LazyApplication(LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WebPagesTest {

    /**
     * Clears RxJava hooks after each test so none carry into the next one.
     */
    @After
    public void reset() {
        RxJavaPlugins.reset();
    }

    /**
     * Sets is_get_started after creating the application, so the launch shows the login panel with
     * its visitor entry and agreement link.
     */
    private static AppHost panel() throws Exception {
        AppHost.startBackend();
        RuntimeEnvironment.getApplication();
        AppPrefs.putUserValue("is_get_started", true);
        return AppHost.launch();
    }

    /** The page navigates to a bridge link, as its script does; the screen's web client takes it. */
    private static void pageCalls(AppHost host, WebView web, String method, String query) {
        Uri link = Uri.parse("jalvarel://app/invokeMethod?methodName=" + method + query);
        // Calling the installed client's shouldOverrideUrlLoading directly delivers the link as if
        // the page had navigated to it; the returned flag is not used.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, new WebResourceRequest() {
            // The request is a main-frame GET made with a user gesture, with no headers, and not a
            // redirect.
            public Uri getUrl() { return link; }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        });
        // Settling lets the work started by the bridge call run before the caller asserts on it.
        host.settle();
    }

    @Test
    public void theWelfarePageShowsWithTheUsersCookiesInTheRewardsTabAndForItsLinks() throws Exception {
        // The visitor entry signs in a guest, then the Rewards tab loads its page within 500 ms.
        AppHost host = panel().step("click:tv_visitor_enter").step("click:cons_rewards").step("wait:500");
        WebView web = host.activity().findViewById(R.id.wvView);
        String page = shadowOf(web).getLastLoadedUrl();
        assertTrue(page, page.startsWith(ApiConfig.BASE_WEB_URL + "#/welfarePage"));
        Account account = host.backend.state.accountByToken(new AccountStore() { }.getUserToken());
        // The cookies set for the page's URL must carry the signed-in account's userId and token.
        String cookies = CookieManager.getInstance().getCookie(page);
        assertTrue(cookies, cookies.contains("userId=" + account.userId) && cookies.contains("token=" + new AccountStore() { }.getUserToken()));

        int bonus = account.bonus;
        // The turnOnNotify bridge call adds 20 bonus to the account.
        pageCalls(host, web, "turnOnNotify", "");
        assertEquals(bonus + 20, account.bonus);

        host.step("click:cons_me").step("wait:500").step("click:ll_earn_bonus"); // a "#/welfarePage" link
        assertEquals("app.rewards.RewardsActivity", host.activity().getClass().getName());
        // The rewards fragment is taken to be the first fragment in RewardsActivity, and its url
        // has hideNav=1 appended to the welfare page.
        RewardsFragment rewards = (RewardsFragment) ((FragmentActivity) host.activity()).getSupportFragmentManager().getFragments().get(0);
        assertEquals(ApiConfig.BASE_WEB_URL + "#/welfarePage?hideNav=1", rewards.url);
    }

    @Test
    public void aWebPageSetsItsTitleAnswersThroughItsCallbackAndCloses() throws Exception {
        AppHost host = panel().step("click:tv_agreement");
        assertEquals("app.webview.H5WebActivity", host.activity().getClass().getName());
        WebView web = host.activity().findViewById(R.id.wvView);
        assertEquals(ApiConfig.BASE_WEB_URL + "#/termsOfService", ((H5WebActivity) host.activity()).url);

        // Uri.encode keeps the JSON's braces and quotes intact inside the query, and the page's
        // title becomes the screen's title text.
        pageCalls(host, web, "setWebTitle", "&methodParams=" + Uri.encode("{\"title\":\"Terms of Service\"}"));
        assertEquals("Terms of Service", ((TextView) host.view("tv_common_title")).getText().toString());
        // The callback name from the query comes back as a javascript: URL that carries the answer
        // as its argument.
        pageCalls(host, web, "checkForcedLogin", "&callback=onLogin");
        assertEquals("javascript:onLogin('true');", shadowOf(web).getLastLoadedUrl());

        // dismissWebView closes the page and returns to the splash that opened it.
        pageCalls(host, web, "dismissWebView", "");
        assertEquals("app.splash.WelcomeActivity", host.activity().getClass().getName());
    }
    /** The feedback page's picture: the picker's answer is uploaded and handed back to the page. */
    @Test
    public void theFeedbackPageUploadsThePickedPicture() throws Exception {
        AppHost.startBackend();
        Application app = RuntimeEnvironment.getApplication();
        MineBackend.guest();
        RxJavaPlugins.reset();
        // The activity is started directly with its url extra, without going through the splash.
        AppHost host = AppHost.launch(new Intent(app, H5WebActivity.class).putExtra("url", ApiConfig.BASE_WEB_URL + "#/feedback"));
        WebView web = host.activity().findViewById(R.id.wvView);
        pageCalls(host, web, "feedbackPhoto", "&methodParams=" + Uri.encode("{\"type\":2}") + "&callback=onPhoto");
        // The picker request is the last intent the app sent outside.
        Intent picker = host.outside.get(host.outside.size() - 1);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());

        // The picker answers with a content uri, as the OS gives it.
        File picture = new File(app.getExternalFilesDir(null), "picked.png");
        // An 8x8 PNG is written into the app's external files directory to be the picked picture.
        try (OutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The ".fileprovider" authority under the package name turns the file into a content uri.
        Uri picked = FileProvider.getUriForFile(app, app.getPackageName() + ".fileprovider", picture);
        // The activity receives RESULT_OK for the picker intent, with the picked uri as its data.
        shadowOf(host.activity()).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picked));
        host.step("wait:300");
        String answer = shadowOf(web).getLastLoadedUrl();
        // The page's callback must receive the uploaded picture's http address, which ends in .jpg
        // even though a PNG was picked.
        assertTrue(answer, answer.matches("javascript:onPhoto\\(\"http://.+\\.jpg\"\\);"));
    }
    /** A pay page's purchase: the store sells the product the page names, and the coins arrive. */
    @Test
    public void aPayPageBuysThroughTheStore() throws Exception {
        AppHost.startBackend();
        Application app = RuntimeEnvironment.getApplication();
        Account account = MineBackend.guest();
        RxJavaPlugins.reset();
        int coins = account.coin;
        AppHost host = AppHost.launch(new Intent(app, H5WebActivity.class).putExtra("url", ApiConfig.BASE_WEB_URL + "#/paymentPage"));
        // The store's purchase is set to coins_100 before the page asks for it, matching the
        // productId in the page's parameters.
        PlayStore.setPurchase("coins_100");
        pageCalls(host, host.activity().findViewById(R.id.wvView), "memberPay", "&methodParams="
                + Uri.encode("{\"value\":{\"productId\":\"coins_100\",\"type\":2,\"typeName\":\"Coins\",\"price\":\"0.99\"}}"));
        // After one second for the purchase and its delivery, the account must hold 100 more
        // coins.
        host.step("wait:1000");
        assertEquals(coins + 100, account.coin);
    }
}
