/*
 * Shows InboxEventFragment in a bare activity against the backend stub seeded by
 * MineBackend.setUp, and checks what it renders. With the seeded inboxEvents, the list holds one
 * event and the empty view is gone. With that seed entry removed, the empty view shows the
 * no-event text and the list is empty. The seed is put back in finally so later tests still see
 * it.
 */
package com.teltavik.comics.kotlin_topStories;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.teltavik.comics.R;
import com.teltavik.comics.page_topStories.mine_topStories.mvp_topStories.MineBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import android.widget.TextView;

import app.dialog.EmptyErrorView;
import app.ui.adapter.InboxEventAdapter;
import io.reactivex.plugins.RxJavaPlugins;
import kfs.ColorScheme;
import stubs.backend.BackendServer;

/** The inbox events list: the stand-in's events, or the empty state when there are none. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ColorScheme.class)
public class InboxEventFragmentTest {

    @Before
    public void setUp() throws Exception {
        MineBackend.setUp();
    }

    @After
    public void reset() {
        // Resets RxJava's plugin hooks to their defaults so none carry over to the next test.
        RxJavaPlugins.reset();
    }

    private static View show() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        InboxEventFragment fragment = new InboxEventFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // commitNow attaches the fragment at once; idling the main looper then lets work posted to
        // the main thread run before the view is inspected.
        ShadowLooper.idleMainLooper();
        return fragment.getView();
    }

    @Test
    public void theEventsOfTheStandInAreListed() {
        View root = show();

        RecyclerView list = root.findViewById(R.id.event_list);
        InboxEventAdapter adapter = (InboxEventAdapter) list.getAdapter();
        assertEquals(1, adapter.getItemCount());
        // The theme of the one seeded event.
        assertEquals("Summer reading week", adapter.events.get(0).theme);
        assertEquals(View.GONE, root.findViewById(R.id.empty_error_view).getVisibility());
    }

    @Test
    public void noEventsShowTheEmptyState() throws Exception {
        // remove returns the seeded array, which is kept so that finally can restore it.
        JsonArray events = BackendServer.shared().state.seed.remove("inboxEvents").getAsJsonArray();
        try {
            View root = show();

            EmptyErrorView empty = root.findViewById(R.id.empty_error_view);
            assertEquals(View.VISIBLE, empty.getVisibility());
            // tvEmpty is cast to TextView to read the empty message, which is compared with the
            // string resource.
            assertEquals(root.getContext().getString(R.string.jalvarel_no_event), ((TextView) empty.tvEmpty).getText().toString());
            assertEquals(0, ((RecyclerView) root.findViewById(R.id.event_list)).getAdapter().getItemCount());
        } finally {
            BackendServer.shared().state.seed.add("inboxEvents", events);
        }
    }
}
