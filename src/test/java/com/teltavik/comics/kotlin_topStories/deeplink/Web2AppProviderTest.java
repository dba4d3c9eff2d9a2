/*
 * Checks web-to-app attribution against the backend stub. The stub keeps a landing for each client
 * address and records every reported event in web2AppEvents. Setup clears those records and the
 * shared preferences, then signs in a guest and saves the account so that reports carry its user
 * id. One test lets init find the landing, then checks the registration event, the kept link, and
 * that a second init reports nothing. The other test saves a landing directly and checks that the
 * book's read and unlock events go out once each and that a purchase is reported.
 */
package com.teltavik.comics.kotlin_topStories.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.teltavik.comics.base_topStories.account_topStories.LoginResultBean;
import com.teltavik.comics.kotlin_topStories.deeplink.model.Web2AppBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.List;

import account.AccountStore;
import app.http.ApiServiceHolder;
import kfs.ColorScheme;
import stubs.backend.BackendServer;

/** Web-to-app attribution: the landing the server finds for this device, kept, and its conversions reported. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ColorScheme.class)
public class Web2AppProviderTest {

    /**
     * Landing JSON as the stub returns it: the link to open, plus the event payload whose userData
     * the reports reuse.
     */
    static final String LANDING = "{\"link\":\"jalvarel://app/readBook?bookId=101\",\"eventJson\":{"
            + "\"eventSourceUrl\":\"https://h5.books.example/landing/101\",\"userData\":{\"fbc\":\"fb.1.c\",\"fbp\":\"fb.1.p\"},"
            + "\"customData\":{}}}";

    private List<JsonObject> reports;
    private int userId;

    @Before
    public void signInAsGuest() throws IOException {
        reports = BackendServer.shared().state.web2AppEvents;
        reports.clear();
        // Clearing preferences also removes the notes of what was already reported, so each test
        // starts as a fresh install.
        SPUtils.getInstance().clear();
        LoginResultBean guest = ApiServiceHolder.getInstance().getService().refreshLoginSession().blockingFirst().getData();
        // AccountStore is instantiated through an empty anonymous subclass to call
        // saveAccountInfo.
        new AccountStore() {
        }.saveAccountInfo(guest, true);
        userId = guest.getUserId();
    }

    private JsonObject awaitReport(int count) throws InterruptedException {
        // Polls up to 500 times at 20 ms, then asserts the exact count and returns the newest
        // report's eventJson.
        for (int i = 0; i < 500 && reports.size() < count; i++) {
            Thread.sleep(20);
        }
        assertEquals(count, reports.size());
        return reports.get(count - 1).getAsJsonObject("eventJson");
    }

    /** Waits until the app has noted the book as reported under the key. */
    private static void awaitNoted(String key) throws InterruptedException {
        // There is no assertion here; on timeout the method simply returns.
        for (int i = 0; i < 500 && !SPUtils.getInstance().getStringSet(key).contains("101"); i++) {
            Thread.sleep(20);
        }
    }

    @Test
    public void theLandingFoundByAddressIsKeptAndItsLeadReported() throws Exception {
        BackendServer.shared().state.landings.put("127.0.0.1", JsonParser.parseString(LANDING).getAsJsonObject());
        // Text of the user's own on the clipboard is no link payload, so it stays there.
        ClipboardUtils.copyText("Meet at noon");
        try {
            Web2AppProvider.INSTANCE.init();
            // init leaves clipboard text that is not a link payload in place.
            assertEquals("Meet at noon", ClipboardUtils.getText().toString());
            JsonObject lead = awaitReport(1);
            assertEquals("CompleteRegistration", lead.get("eventName").getAsString());
            assertEquals(String.valueOf(userId), lead.getAsJsonObject("userData").get("externalId").getAsString());
            assertEquals("fb.1.c", lead.getAsJsonObject("userData").get("fbc").getAsString());
            assertEquals("jalvarel://app/readBook?bookId=101", Web2AppProvider.INSTANCE.getWeb2App().getLink());
            // Source type 1 is what init records for a landing found by address.
            assertEquals(1, Web2AppProvider.INSTANCE.getWeb2App().getSourceType());
        } finally {
            BackendServer.shared().state.landings.clear();
        }
        // The lead goes once per install.
        Web2AppProvider.INSTANCE.init();
        // Gives any stray report time to arrive before checking that the count is still one.
        Thread.sleep(300);
        assertEquals(1, reports.size());
    }

    @Test
    public void theAttributedBooksReadUnlockAndPurchaseAreEachReportedOnce() throws Exception {
        Web2AppBean landing = new com.google.gson.Gson().fromJson(LANDING, Web2AppBean.class);
        // Saved directly so the landing for book 101 is in place without calling init.
        Web2AppProvider.INSTANCE.saveWeb2AppJson(landing, false);

        // Book 102 is not the attributed book, so only the read for 101 is reported.
        Web2AppProvider.INSTANCE.reportPlayReadEvent("102");
        Web2AppProvider.INSTANCE.reportPlayReadEvent("101");
        JsonObject read = awaitReport(1);
        assertEquals("ViewContent", read.get("eventName").getAsString());
        assertEquals("101", read.getAsJsonObject("customData").getAsJsonArray("contentIds").get(0).getAsString());
        // The repeated read below must come after the book is noted under reportWatchVideoIds, or
        // it could be sent again.
        awaitNoted("reportWatchVideoIds");
        Web2AppProvider.INSTANCE.reportPlayReadEvent("101");

        Web2AppProvider.INSTANCE.reportChaptersSuccessEvent("101");
        assertEquals("UnlockChapters", awaitReport(2).get("eventName").getAsString());
        awaitNoted("reportUnlockVideoIds");
        // A repeated unlock after the note; the final count of three shows it was dropped.
        Web2AppProvider.INSTANCE.reportChaptersSuccessEvent("101");

        Web2AppProvider.INSTANCE.reportPurchaseEvent("purchase_jalvarel_100", "order-7", "0.99", "coins");
        JsonObject purchase = awaitReport(3);
        assertEquals("Purchase", purchase.get("eventName").getAsString());
        assertEquals("order-7", purchase.getAsJsonObject("customData").get("orderId").getAsString());
        // After a pause there are still only three reports: the repeated read and unlock added
        // none.
        Thread.sleep(300);
        assertEquals(3, reports.size());
    }
}
