/*
 * Walks the Me tab and the screens it opens, with each test first calling start to seed an account
 * on the local backend and open the tab from the main screen. The tests run in name order, a_ to
 * f_, and start resets the Play store each time. Steps go through AppHost's step strings (click by
 * view id, tap by text, wait in milliseconds); screen reports the foreground activity's simple
 * name and close finishes it. Assertions read both the UI and the backend's state (accounts,
 * uploaded objects) through the account field start sets.
 */
package mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.annotation.GraphicsMode.Mode.NATIVE;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.TextView;

import com.android.vending.billing.PlayStore;
import com.google.gson.JsonObject;
import com.teltavik.comics.base_topStories.account_topStories.LoginResultBean;
import com.teltavik.comics.page_topStories.mine_topStories.mvp_topStories.MineBackend;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.junit.After;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowToast;

import account.AccountStore;
import app.http.ApiServiceHolder;
import host.AppHost;
import io.reactivex.plugins.RxJavaPlugins;
import stubs.backend.Account;

/**
 * The Me tab and the screens it opens, from the main screen, against the stand-in, each on a device
 * whose Play account has bought nothing yet.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(NATIVE)
@LazyApplication(LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MineScreensTest {

    /**
     * Set by start to the guest or to the newly registered member; tests mutate and read it
     * directly.
     */
    private Account account;
    /**
     * The running app from start; every step and screen check in a test goes through it.
     */
    private AppHost host;

    /** A guest (or a member signed up by email) with a card, two books read, then the Me tab. */
    private void start(boolean member) throws Exception {
        // Cleared first so a purchase primed by an earlier test, such as b_'s member_month, cannot
        // complete a subscription here.
        PlayStore.reset();
        AppHost.startBackend();
        RuntimeEnvironment.getApplication();
        account = MineBackend.guest();
        if (member) {
            JsonObject body = new JsonObject();
            // nanoTime makes each run's email differ, so repeated registrations never reuse an
            // address.
            body.addProperty("email", "me" + System.nanoTime() + "@books.example");
            body.addProperty("password", "secret1");
            // Registers through the app's own API service, blocking on the first emission; the
            // returned login bean is then saved as the signed-in account in place of the guest.
            LoginResultBean bean = ApiServiceHolder.getInstance().getService().registerAccount(body).blockingFirst().getData();
            new AccountStore() {
            }.saveAccountInfo(bean, false);
            // startBackend is used here to reach the backend's state; the member's Account is
            // looked up by the new user id so the seeding below lands on it rather than on the
            // guest.
            account = AppHost.startBackend().state.accounts.get(bean.getUserId());
        }
        // These are the balances a_ reads back on the tab: 120 coins and 1 free pass.
        account.coin = 120;
        account.freePass = 1;
        JsonObject card = new JsonObject();
        card.addProperty("id", 1);
        // Expires 86 400 000 ms, one day, after now, so the card is unexpired while the test runs.
        card.addProperty("expireAt", System.currentTimeMillis() + 86400000L);
        account.passCards.add(card);
        for (int book : new int[]{101, 103}) {
            JsonObject read = new JsonObject();
            read.addProperty("chapter", 2);
            read.addProperty("percent", 0.3);
            // Adding the book id to the time gives book 103 a later time than book 101, so the two
            // entries never share a timestamp.
            read.addProperty("time", System.currentTimeMillis() + book);
            account.history.put(book, read);
        }
        // Cleared right before launch, as in the other screen tests, so hooks from the setup above
        // don't reach the app.
        RxJavaPlugins.reset();
        // Launches the app, clicks the Me tab and waits 500 ms for its data to load.
        host = AppHost.launch().step("click:cons_me").step("wait:500");
    }

    @After
    public void reset() {
        RxJavaPlugins.reset();
    }

    private String screen() {
        // Null when no activity is in front, so a check after the last screen closes fails on the
        // name rather than throwing.
        return host.activity() == null ? null : host.activity().getClass().getSimpleName();
    }

    private void close() {
        host.activity().finish();
        // Settling after finish lets the activity below return to the front before the next step.
        host.settle();
    }

    private void deleteTheAccount() {
        // Settings, Delete account, Apply, tick the agreement, Confirm: the whole deletion flow,
        // whose outcome each caller checks.
        host.step("click:ll_settings").step("click:tv_delete_account").step("click:btn_apply").step("click:cb_agree").step("click:btn_confirm");
    }

    @Test
    public void a_theMeTabShowsTheBalancesAndAMembersSettingsDeleteTheAccount() throws Exception {
        start(true);
        assertEquals("120", ((TextView) host.view("tv_coins_count")).getText().toString());
        assertEquals("1", ((TextView) host.view("tv_pass_card_count")).getText().toString());
        // Opens the pass-card balance tip and dismisses it with its Got it button.
        host.step("click:tv_pass_card_balance").step("click:tv_got_it");

        host.step("click:ll_header");
        assertEquals("ProfileActivity", screen());
        close();
        // Follow us and Settings lie below the screen's edge: the steps scroll the tab to them.
        host.step("click:ll_follow_us");
        // Follow us leaves the app: the last intent recorded in host.outside must point at the
        // backend's followUs page.
        assertEquals(host.backend.baseUrl() + "h5/#/followUs", host.outside.get(host.outside.size() - 1).getDataString());
        host.step("tap:Settings").step("click:ll_auto_unlock");
        assertEquals("AutoUnlockListActivity", screen());
        close();
        host.step("click:ll_terms_of_service");
        assertEquals("H5WebActivity", screen());
        // The web screen is told apart by its intent extras naming termsOfService, not by any
        // view.
        assertTrue(host.activity().getIntent().getExtras().toString().contains("termsOfService"));
        close();
        // The second close finishes Settings, returning to the Me tab where deleteTheAccount
        // expects to start.
        close();

        deleteTheAccount();
        // Deletion removes the user from the backend and signs out to the welcome screen.
        assertNull(host.backend.state.accounts.get(account.userId));
        assertEquals("WelcomeActivity", screen());
        assertFalse(new AccountStore() {
        }.isLogin());
    }

    @Test
    public void b_aRenewingSubscriptionBlocksTheDeletion() throws Exception {
        start(false);
        // A visitor's header opens the login panel.
        host.step("click:ll_header");
        assertEquals("WelcomeActivity", screen());
        close();

        // The 300 ms waits let the membership data load before buying and let the Me tab refresh
        // after returning.
        host.step("click:ll_membership").step("wait:300");
        PlayStore.setPurchase("member_month");
        host.step("click:tv_subscribe");
        assertTrue(account.isVip());
        host.step("click:iv_back").step("wait:300");
        // After subscribing, the Me tab shows the membership's expiry date.
        assertTrue(((TextView) host.view("tv_expire_time")).getText().toString().startsWith("Expires on "));

        deleteTheAccount();
        assertEquals("DeleteAccountActivity", screen());
        // With a renewing subscription the flow stops on DeleteAccountActivity with this toast,
        // and the account stays on the backend.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Please return to the current page"));
        assertNotNull(host.backend.state.accounts.get(account.userId));
    }

    @Test
    public void c_theHistoryListsDeletesClearsAndOpensTheReader() throws Exception {
        start(false);
        host.step("click:ll_reading_history");
        String tree = host.tree();
        assertTrue(tree.contains("#tv_name \"Quiet Street Murders\"") && tree.contains("#tv_name \"The Lighthouse Letters\""));
        // Chapter 2 read of the book's 4 chapters.
        assertTrue(tree.contains("#tv_progress \"2/4\""));
        ((SwipeRecyclerView) host.view("recycler_view")).smoothOpenRightMenu(0);
        // The row's swipe menu is opened in code, then the 500 ms wait lets it slide out so Delete
        // can be tapped by its text; Understand confirms.
        host.step("wait:500").step("tap:Delete").step("click:tv_understand");
        // One of the two seeded entries is left.
        assertEquals(1, account.history.size());
        assertFalse(host.tree().contains("\"Quiet Street Murders\""));

        host.step("tap:The Lighthouse Letters");
        assertEquals("ReadBookActivity", screen());
        close();
        // The top-right button clears the whole remaining history once confirmed, leaving only the
        // empty text.
        host.step("click:ib_right_one_p").step("click:tv_understand");
        assertTrue(account.history.isEmpty());
        assertTrue(host.tree().contains("\"No reading history yet\""));
    }

    @Test
    public void d_theInboxMarksReadAndDeletesAndThePassCardsList() throws Exception {
        start(false);
        host.step("click:ll_inbox");
        assertTrue(host.tree().contains("#tv_title \"Welcome\""));
        // A match on the tip view's entry in the tree tells whether the unread marker is present;
        // after Edit it must be gone.
        assertTrue(host.tree().contains("#iv_message_tip ["));
        host.step("click:llRight").step("click:ll_dialog_edit");
        assertFalse(host.tree().contains("#iv_message_tip ["));
        // Select all, then Delete, confirmed with Understand, empties the inbox.
        host.step("click:llRight").step("click:ll_dialog_history").step("click:tvSelectAll").step("click:tvDelete")
                .step("click:tv_understand");
        assertTrue(host.tree().contains("\"No messages yet\""));
        close();

        // Back on the Me tab, the pass card row opens PassCardActivity; the wait lets its list
        // load.
        host.step("click:pass_card_layout").step("wait:300");
        assertEquals("PassCardActivity", screen());
        assertTrue(host.tree().contains("#tv_title \"Daily PassCard\""));
    }

    /** A photo of the device, picked in the album, cut square by the device's crop screen, uploaded, then saved. */
    @Test
    public void e_aMembersAvatarComesFromTheAlbumCutSquare() throws Exception {
        start(true);
        Bitmap avatar = savedAvatar("photo:beach", "click:ll_header", "click:clHead", "click:tvPhotoAlbum", "click:ivPicture");
        // Both avatar tests expect 480 by 480 whatever the source, since the crop cuts the picture
        // square.
        assertEquals(480, avatar.getWidth());
        assertEquals(480, avatar.getHeight());
    }

    /** A photo taken by the device's camera, cut square by its crop screen, uploaded, then saved. */
    @Test
    public void f_aMembersAvatarComesFromTheCamera() throws Exception {
        start(true);
        Bitmap avatar = savedAvatar("click:ll_header", "click:clHead", "click:tvPhotograph");
        assertEquals(480, avatar.getWidth());
        assertEquals(480, avatar.getHeight());
    }

    /** The steps that pick the avatar on the profile, then Save: the picture uploaded and set on the account. */
    private Bitmap savedAvatar(String... pick) {
        for (String step : pick) {
            host.step(step);
        }
        // Waits 500 ms for the pick and crop to finish before checking the flow has come back to
        // the profile.
        host.step("wait:500");
        assertEquals("ProfileActivity", screen());
        host.step("click:tvSave");
        String base = host.backend.baseUrl();
        // The failure message is the avatar value itself, shown if it is not under the backend's
        // avatars/ path.
        assertTrue(account.avatar, account.avatar.startsWith(base + "avatars/"));
        assertEquals("MainActivity", screen());
        // Stripping the base URL gives the key under which the backend stored the uploaded bytes,
        // which are decoded so callers can check the size.
        byte[] uploaded = host.backend.state.objects.get(account.avatar.substring(base.length()));
        return BitmapFactory.decodeByteArray(uploaded, 0, uploaded.length);
    }
}
