package com.teltavik.comics.page_topStories.novel_topStories.mvp_topStories;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.android.vending.billing.PurchaseActivity;
import com.blankj.utilcode.util.Utils;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import account.AccountStore;
import app.http.ApiServiceHolder;
import stubs.backend.Account;
import stubs.backend.BackendServer;
import util.AppPrefs;

/** The detail and pay tests: a guest signed in at the backend stand-in, and waiting for answers. */
public final class BackendCalls {

    private BackendCalls() {
    }

    /** Signs a new guest in (a device of its own) and returns its account at the stand-in. */
    public static Account guest() throws IOException {
        BackendServer server = BackendServer.shared();
        AccountStore store = new AccountStore() {
        };
        AppPrefs.putCacheValue(Utils.getApp(), "gp_device_id", "detail-" + System.nanoTime());
        store.saveAccountInfo(ApiServiceHolder.getInstance().getService().refreshLoginSession().blockingFirst().getData(), true);
        return server.state.accountByToken(store.getUserToken());
    }

    /** Runs the main looper until the condition holds (the presenters answer on the main thread). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
        assertTrue("no answer in time", condition.getAsBoolean());
    }

    /** The Play Store's purchase screen that the app's screen started: it shows and ends, answering the flow. */
    public static void purchaseScreen(Activity screen) throws InterruptedException {
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Robolectric.buildActivity(PurchaseActivity.class, shadowOf(screen).getNextStartedActivity()).setup();
    }
}
