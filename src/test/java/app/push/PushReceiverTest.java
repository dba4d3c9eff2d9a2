/*
 * Sends notification broadcasts built by MessageReceiver's helpers to the application, where they
 * reach the receiver registered in the manifest, and idles the main looper so it runs. The test
 * subscribes itself on the default EventBus to count PushMessageEvent posts and reads the stored
 * push type from AppPrefs. A tapped-notification broadcast must then leave a pending deep link and
 * start MainActivity.
 */
package app.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.sdk.android.push.MessageReceiver;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.deeplink.DeepLinkHandler;
import event.PushMessageEvent;
import kfs.ColorScheme;
import util.AppPrefs;

/** A push reaches the receiver the manifest registers: its type is kept and posted; a tap opens its link. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ColorScheme.class)
public class PushReceiverTest {

    /**
     * Collects events across both registrations, so the sizes checked below are running totals.
     */
    public final List<PushMessageEvent> posted = new ArrayList<>();

    @Subscribe
    public void onPushMessage(PushMessageEvent event) {
        posted.add(event);
    }

    @Test
    public void aNotificationKeepsItsTypeAndPostsTheEventAndATapOpensItsLink() {
        Application app = RuntimeEnvironment.getApplication();
        EventBus.getDefault().register(this);
        try {
            app.sendBroadcast(MessageReceiver.notification(app, "New chapter", "Chapter 12 is out", Map.of("pushMessageType", "3")));
            // Broadcasts are delivered on the main looper, so it is idled before any check.
            shadowOf(Looper.getMainLooper()).idle();
            // A numeric pushMessageType is parsed and stored under push_message_type.
            assertEquals(3, AppPrefs.getIntValue("push_message_type", -1));
            assertEquals(1, posted.size());
        } finally {
            EventBus.getDefault().unregister(this);
        }

        EventBus.getDefault().register(this);
        try {
            app.sendBroadcast(MessageReceiver.notification(app, "New chapter", "Chapter 13 is out", Map.of("pushMessageType", "news")));
            shadowOf(Looper.getMainLooper()).idle();
            // A type that is not a number is stored as -1, replacing the earlier 3, and the event
            // is still posted.
            assertEquals(-1, AppPrefs.getIntValue("push_message_type", 3));
            assertEquals(2, posted.size());
        } finally {
            EventBus.getDefault().unregister(this);
        }

        // The cmd field of the opened payload is a deep link. Handling it marks a link as pending
        // and starts MainActivity with page_one_level_index set to 1.
        app.sendBroadcast(MessageReceiver.notificationOpened(app, "New chapter", "Chapter 12 is out",
                "{\"cmd\":\"jalvarel://app/goToNative?page=discover\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(DeepLinkHandler.consumePending());
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals("app.main.MainActivity", opened.getComponent().getClassName());
        assertEquals("1", opened.getStringExtra("page_one_level_index"));
    }
}
