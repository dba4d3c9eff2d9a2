/*
 * Drives JsBridgeHandler.invoke with a selector and a parameter map, the way a web page's script
 * call arrives, and records what it posts on the default EventBus. Most selectors post a PageEvent
 * that carries an action, data taken from a selector-specific parameter, and a callback name.
 * paymentSuccessful posts a sticky PaymentEvent instead. A few selectors act on the context
 * directly: they set the title view, finish an H5WebActivity, or copy and share a link.
 */
package app.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;

import com.google.gson.JsonParser;
import com.teltavik.comics.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.dialog.CommonTitleView;
import app.event.PageActionEvent;
import app.event.PageEvent;
import app.payment.PaymentEvent;
import app.webview.H5WebActivity;
import kfs.ColorScheme;

/**
 * The web pages' calls as their script makes them (DeepLinkHandler.invokeMethod hands each on with
 * its query): each selector becomes its event for the screen, the title, closing, sharing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ColorScheme.class)
public class JsBridgeHandlerTest {

    /**
     * Receives both PageEvents and PaymentEvents in the order they were posted.
     */
    private final List<Object> events = new ArrayList<>();
    private final Context context = RuntimeEnvironment.getApplication();

    @Subscribe
    public void onPageEvent(PageEvent event) {
        events.add(event);
    }

    /**
     * A sticky subscription is handed the latest sticky PaymentEvent as soon as it registers,
     * which the payment test relies on.
     */
    @Subscribe(sticky = true)
    public void onPaymentEvent(PaymentEvent event) {
        events.add(event);
    }

    @Before
    public void listen() {
        EventBus.getDefault().register(this);
    }

    /**
     * Sticky events are removed too, so a PaymentEvent from one test is never delivered to the
     * next.
     */
    @After
    public void stop() {
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().removeAllStickyEvents();
    }

    /**
     * Arguments come in key-value pairs after the selector, which is also stored as methodName.
     * The helper returns the single PageEvent posted, or null when nothing was posted, when more
     * than one event was posted, or when the event was not a PageEvent.
     */
    private PageEvent call(Context context, String selector, String... keysAndValues) {
        Map<String, String> params = new HashMap<>();
        params.put("methodName", selector);
        for (int i = 0; i < keysAndValues.length; i += 2) {
            params.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        events.clear();
        JsBridgeHandler.getInstance().invoke(context, selector, params);
        return events.size() == 1 && events.get(0) instanceof PageEvent ? (PageEvent) events.get(0) : null;
    }

    @Test
    public void eachPageCallIsPostedWithItsArgumentAndCallback() {
        // memberPay passes its methodParams JSON through unchanged as the data.
        PageEvent event = call(context, "memberPay", "methodParams", "{\"value\":{\"productId\":\"coins_100\"}}", "callback", "onPay");
        assertEquals("memberPay", event.action);
        assertEquals("{\"value\":{\"productId\":\"coins_100\"}}", event.data);
        assertEquals("onPay", event.callback);

        // daysCheckSuccess takes its data from the type parameter instead of methodParams.
        event = call(context, "daysCheckSuccess", "type", "3");
        assertEquals("3", event.data);

        event = call(context, "feedbackPhoto", "methodParams", "{\"type\":2}", "callback", "onPhoto");
        assertEquals("{\"type\":2}", event.data);
        assertEquals("onPhoto", event.callback);

        // checkForcedLogin and joinFacebook take their data from url.
        event = call(context, "checkForcedLogin", "url", "https://h5/#/game", "callback", "onLogin");
        assertEquals("https://h5/#/game", event.data);
        assertEquals("onLogin", event.callback);

        assertEquals("https://www.facebook.com/", call(context, "joinFacebook", "url", "https://www.facebook.com/").data);
        assertEquals("topUp", call(context, "topUp", "callback", "onTopUp").action);

        event = call(context, "watchVideo", "type", "1", "callback", "onVideoReward");
        // watchVideo posts the PageActionEvent subtype, which still carries the data and the
        // callback.
        assertTrue(event instanceof PageActionEvent);
        assertEquals("1", event.data);
        assertEquals("onVideoReward", event.callback);

        // activityPay hands on all of its parameters as one JSON object.
        event = call(context, "activityPay", "productId", "coins_500", "callback", "onPay");
        assertEquals("coins_500", JsonParser.parseString(event.data).getAsJsonObject().get("productId").getAsString());

        event = call(context, "tracker_event", "eventName", "EarnBonus", "action", "show");
        // tracker_event keeps its raw parameters, which can be read back through getParams.
        assertEquals("EarnBonus", event.getParams().get("eventName"));
    }

    @Test
    public void aPaymentIsPostedForScreensStillToComeAndUnknownCallsForNone() {
        // paymentSuccessful posts a PaymentEvent rather than a PageEvent, so call returns null
        // here.
        call(context, "paymentSuccessful");
        events.clear();
        // Registering again makes the sticky event arrive a second time, showing that a subscriber
        // that arrives after the post still receives it.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().register(this);
        assertTrue(((PaymentEvent) events.get(0)).success);

        // An unknown selector and an empty one both post nothing.
        assertNull(call(context, "noSuchMethod"));
        assertTrue(events.isEmpty());
        assertNull(call(context, ""));
        assertTrue(events.isEmpty());
    }

    @Test
    public void thePageSetsTheTitleAndClosesItsScreen() {
        // A plain activity whose content is a CommonTitleView with the id that setWebTitle looks
        // up.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CommonTitleView title = new CommonTitleView(activity);
        title.setId(R.id.ctv_title);
        activity.setContentView(title);

        call(activity, "setWebTitle", "methodParams", "{\"title\":\"Bonus history\"}");
        assertEquals("Bonus history", title.getTitleName());

        // dismissWebView finishes only an H5WebActivity, so the plain activity stays open.
        call(activity, "dismissWebView");
        assertFalse(activity.isFinishing());
        // Built but not set up, so the activity is never shown; finish only needs to be called on
        // it.
        H5WebActivity web = Robolectric.buildActivity(H5WebActivity.class).get();
        call(web, "dismissWebView");
        assertTrue(web.isFinishing());
    }

    @Test
    public void aWebPageSharesByCopyOrByTheChosenApp() {
        H5WebActivity web = Robolectric.buildActivity(H5WebActivity.class).get();

        // CopyLink percent-decodes the url before putting it on the clipboard and then shows the
        // copy-success toast.
        call(web, "share", "methodParams", "{\"type\":\"CopyLink\",\"url\":\"https%3A%2F%2Fbooks.example%2Fh5%2F\"}");
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://books.example/h5/", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(context.getString(R.string.jalvarel_copy_success), ShadowToast.getTextOfLatestToast());

        call(web, "share", "methodParams", "{\"type\":\"WhatsApp\",\"url\":\"https://books.example/h5/\"}");
        // With no WhatsApp installed in the test environment, a toast names the missing app and no
        // share activity is started.
        assertEquals("WhatsApp is not installed", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(web).getNextStartedActivity());
    }
}
