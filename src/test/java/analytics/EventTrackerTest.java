package analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.List;

import kfs.ColorScheme;
import stubs.backend.BackendServer;

/** An event goes to every tracker: the app's server (the backend stand-in), TalkingData, Firebase, Facebook. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ColorScheme.class)
public class EventTrackerTest {

    @BeforeClass
    public static void startBackend() throws IOException {
        BackendServer.shared();
    }

    @Test
    public void anEventReachesTheServerWithItsParameter() throws Exception {
        List<JsonObject> events = BackendServer.shared().state.events;
        // The list is shared across tests, so it is cleared first and only this report is counted.
        events.clear();
        EventTracker.reportEvent("Library", "click");
        // Polls at most 500 times with 20 ms sleeps, about 10 s in all, idling the main looper
        // each time so that callbacks posted to it can run.
        for (int i = 0; i < 500 && events.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(1, events.size());
        assertEquals("Library", events.get(0).get("event").getAsString());
        // The parameters arrive as one JSON string that maps the given parameter to the count 1.
        assertEquals("{\"click\":1}", events.get(0).get("params").getAsString());
    }
}
