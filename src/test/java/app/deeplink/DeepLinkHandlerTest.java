/*
 * Tests that DeepLinkHandler.openDeepLink routes app, web-view, browser and payment links. Each
 * routed link returns true and starts one activity with its extras, and the helper checks the
 * target class. The browser test registers a fake https handler so that a view intent can resolve.
 * Payment return links start nothing and instead post a RefreshEvent, which this test collects by
 * subscribing itself to the default EventBus.
 */
package app.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.main.MainActivity;
import app.splash.WelcomeActivity;
import app.webview.H5WebActivity;
import event.RefreshEvent;
import kfs.ColorScheme;
import mine.TopUpActivity;
import oret.BookDetailActivity;
import oret.ReadBookActivity;

/** The links of pop-ups, banners, push and web pages, each routed to its screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ColorScheme.class)
public class DeepLinkHandlerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Filled by onRefresh only while the test is registered with the bus.
     */
    public final List<RefreshEvent> refreshes = new ArrayList<>();

    @Subscribe
    public void onRefresh(RefreshEvent event) {
        refreshes.add(event);
    }

    /**
     * Asserts that the link is handled and that the next started activity targets the given
     * screen, using the link as the failure message, then returns that intent for checks on its
     * extras.
     */
    private Intent open(String link, Class<?> screen) {
        assertTrue(link, DeepLinkHandler.openDeepLink(app, link));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(link, screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void appLinksOpenTheirScreens() {
        // Each page of the main screen is passed as a string index: library is "0" and discover is
        // "1".
        assertEquals("0", open("novelmanga://app/goToNative?page=library", MainActivity.class)
                .getStringExtra("page_one_level_index"));
        Intent discover = open("novelmanga://app/goToNative?page=discover&emailRecordId=mail-7", MainActivity.class);
        assertEquals("1", discover.getStringExtra("page_one_level_index"));
        // The emailRecordId query parameter travels on under its own extra key.
        assertEquals("mail-7", discover.getStringExtra("key_email_record_id"));
        // The login page opens the welcome screen with start type 2.
        assertEquals(2, open("novelmanga://app/goToNative?page=login", WelcomeActivity.class)
                .getIntExtra("login_start_type", 0));
        open("novelmanga://app/goToNative?page=topUp", TopUpActivity.class);
        assertEquals(101, open("novelmanga://app/goToNative?page=bookInfo&bookId=101", BookDetailActivity.class)
                .getIntExtra("book_id", 0));
        // A readBook link that names no chapter still opens the reader at chapter 1.
        Intent read = open("novelmanga://app/readBook?bookId=102", ReadBookActivity.class);
        assertEquals(102, read.getIntExtra("book_id", 0));
        assertEquals(1, read.getIntExtra("book_chapter", 0));
        // The second scheme is handled too, and the url parameter is percent-decoded before it is
        // passed to the web screen.
        assertEquals("https://books.example/event", open("jalvarel://app/openWebView?url=https%3A%2F%2Fbooks.example%2Fevent",
                H5WebActivity.class).getStringExtra("url"));
    }

    @Test
    public void browserLinksCarryTheirOtherParametersAndOnlyWebAddressesOpen() {
        // Registers a made-up activity that handles https VIEW intents, so that a browser intent
        // resolves in the test environment.
        ComponentName browser = new ComponentName("browser.example", "browser.example.Browser");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, web);

        assertTrue(DeepLinkHandler.openDeepLink(app, "novelmanga://app/goToBrowser?url=https%3A%2F%2Fbooks.example%2Fsale&ref=push"));
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The url is decoded, and the link's other query parameters are appended to it, giving
        // "...sale?ref=push".
        assertEquals("https://books.example/sale?ref=push", view.getDataString());

        // A javascript: address still counts as handled, yet the assertion on the next started
        // activity shows that no screen is opened.
        assertTrue(DeepLinkHandler.openDeepLink(app, "novelmanga://app/openWebView?url=javascript%3Aalert(1)"));
        // A mailto link is not handled at all.
        assertFalse(DeepLinkHandler.openDeepLink(app, "mailto:reader@books.example"));
        // Confirms that neither of the last two links started an activity.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void paymentLinksPostARefreshAndOpenNothing() {
        // Unregistering in finally keeps a failed assertion from leaving this instance subscribed
        // to the default bus.
        EventBus.getDefault().register(this);
        try {
            // Payment return links report false, and the success or cancel path decides the
            // RefreshEvent's success flag: true for the first and false for the second.
            assertFalse(DeepLinkHandler.openDeepLink(app, "https://reader.example/#/success?orderId=9"));
            assertFalse(DeepLinkHandler.openDeepLink(app, "https://reader.example/#/cancel?orderId=9"));
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // EventBus posts on the caller's thread by default, so both events have been recorded by
        // the time openDeepLink returns.
        assertEquals(2, refreshes.size());
        assertTrue(refreshes.get(0).success);
        assertFalse(refreshes.get(1).success);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
