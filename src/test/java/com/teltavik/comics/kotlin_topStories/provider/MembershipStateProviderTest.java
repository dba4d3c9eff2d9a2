package com.teltavik.comics.kotlin_topStories.provider;

import androidx.lifecycle.LiveData;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

import kfs.ColorScheme;
import com.teltavik.comics.page_topStories.novel_topStories.mvp_topStories.BackendCalls;
import stubs.backend.BackendServer;

/** The membership entry (Mine, top up) shows while the server's count of type 1 is 0. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ColorScheme.class)
public class MembershipStateProviderTest {

    /** Asks again and waits for the answer (an answer the app asked for at its start may come first). */
    static void expect(boolean shown) throws Exception {
        LiveData<Boolean> state = MembershipStateProvider.INSTANCE.getMembershipState();
        // Robolectric empties the main queue after each test, so a value an earlier test's app
        // posted may never have been delivered, which keeps the LiveData from posting again.
        Field pending = LiveData.class.getDeclaredField("mPendingData");
        Field notSet = LiveData.class.getDeclaredField("NOT_SET");
        pending.setAccessible(true);
        notSet.setAccessible(true);
        pending.set(state, notSet.get(null));
        MembershipStateProvider.INSTANCE.getMembershipState().setValue(null);
        MembershipStateProvider.INSTANCE.init();
        BackendCalls.await(() -> Boolean.valueOf(shown).equals(state.getValue()));
    }

    @Test
    public void theEntryFollowsTheServersCount() throws Exception {
        JsonObject counts = BackendServer.shared().state.seed.getAsJsonObject("rules").getAsJsonObject("typeCounts");
        expect(true);

        counts.addProperty("1", 1);
        try {
            expect(false);
        } finally {
            counts.addProperty("1", 0);
        }
    }
}
