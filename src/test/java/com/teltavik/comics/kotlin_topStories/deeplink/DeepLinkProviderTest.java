/*
 * Checks the duplicate window of DeepLinkProvider. Setting the same link again within ten seconds
 * of its last accepted receipt is dropped, and a blank link is dropped too. Time is moved by
 * back-dating the link's entry in linkTimes instead of waiting, and the looper is idled so that
 * LiveData posts reach the observer.
 */
package com.teltavik.comics.kotlin_topStories.deeplink;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import kfs.ColorScheme;
import kotlin.Pair;

/** The link queue the splash, MainActivity.onNewIntent and push feed, and MainActivity observes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ColorScheme.class)
public class DeepLinkProviderTest {

    @Test
    public void aLinkIsQueuedOnceWithinTenSecondsAndAgainAfter() {
        DeepLinkProvider provider = DeepLinkProvider.instance;
        // Cleared first because the provider is a shared instance, and LiveData hands its current
        // value to a new observer.
        provider.getLinkEvents().setValue(null);
        List<Pair<String, Boolean>> queued = new ArrayList<>();
        provider.getLinkEvents().observeForever(link -> {
            // Nulls are skipped so the cleared value is not counted.
            if (link != null) queued.add(link);
        });
        String link = "novelmanga://app/goToNative?page=topUp";

        provider.setLinkUrl(link, true);
        shadowOf(Looper.getMainLooper()).idle();
        provider.setLinkUrl(link, false);
        // A blank link is not queued.
        provider.setLinkUrl(" ", true);
        shadowOf(Looper.getMainLooper()).idle();
        // Only one entry: the repeat with a different flag was dropped, so the queued flag is
        // still true.
        assertEquals(1, queued.size());
        assertEquals(new Pair<>(link, true), queued.get(0));

        // The first receipt, 10 s and a little ago.
        DeepLinkProvider.linkTimes.put(link, System.currentTimeMillis() - 10_001);
        // 10,001 ms ago is just past the window, so this repeat is queued with its own flag.
        provider.setLinkUrl(link, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, queued.size());
        assertEquals(new Pair<>(link, false), queued.get(1));

        // That repeat starts a new ten seconds.
        provider.setLinkUrl(link, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, queued.size());
    }
}
