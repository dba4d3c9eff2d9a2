package com.teltavik.comics.page_topStories.discover_topStories.mvp_topStories;

import static org.junit.Assert.assertTrue;

import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/** The Discover, Genres and search presenters answer on the main thread: run it until they have. */
public final class Answers {

    private Answers() {
    }

    public static void await(BooleanSupplier answered) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!answered.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
        assertTrue("no answer in time", answered.getAsBoolean());
    }
}
