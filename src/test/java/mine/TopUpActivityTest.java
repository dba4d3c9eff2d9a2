/*
 * Opens TopUpActivity over a launched app for a signed-in guest and checks two outcomes of tapping
 * Purchase now. A primed Play purchase credits the coins and shows the success title, while
 * without one the unpaid sheet sends feedback that the backend records. signedIn prepares the
 * account before topUp launches, and RxJava hooks are reset before launch and after each test.
 */
package mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.annotation.GraphicsMode.Mode.NATIVE;

import android.content.Intent;
import android.widget.TextView;

import com.android.vending.billing.PlayStore;
import com.google.gson.JsonObject;
import com.teltavik.comics.page_topStories.mine_topStories.mvp_topStories.MineBackend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import java.util.List;

import host.AppHost;
import io.reactivex.plugins.RxJavaPlugins;
import stubs.backend.Account;

/** Top up from a signed-in start: the stand-in's coin packs, bought on Google Play once the test lets it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(NATIVE)
@LazyApplication(LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TopUpActivityTest {

    @After
    public void reset() {
        RxJavaPlugins.reset();
    }

    @Test
    public void theFirstPackBoughtOnGooglePlayIsCredited() throws Exception {
        Account account = signedIn();
        AppHost host = topUp();
        // The pack list shows two rows.
        assertEquals(2, ((TopUpActivity) host.activity()).mRvRecyclerView.getChildCount());

        // Priming coins_100 lets the purchase complete, after which the account holds 100 coins.
        PlayStore.setPurchase("coins_100");
        host.step("click:btn_purchase_now");
        assertEquals(100, account.coin);
        assertEquals("Payment successful", ((TextView) host.view("tv_title")).getText().toString());
    }

    /** An unpaid purchase's sheet: "Something went wrong while paying" sends type 3 without text, which is kept. */
    @Test
    public void theReasonForNotPayingIsKeptWithoutText() throws Exception {
        signedIn();
        AppHost host = topUp();
        // The backend's feedback list is read directly; its size before the steps locates the
        // single entry the submit adds.
        List<JsonObject> feedback = AppHost.startBackend().state.feedback;
        int before = feedback.size();
        // Nothing is primed, so the purchase is left unpaid and the reason sheet appears.
        host.step("click:btn_purchase_now").step("tap:Something went wrong while paying").step("click:tv_submit");

        assertEquals(before + 1, feedback.size());
        assertEquals(3, feedback.get(before).get("type").getAsInt());
        assertEquals("", feedback.get(before).get("desc").getAsString());
    }

    /**
     * Starts the backend and makes a guest before the app launches, so the launched app begins
     * signed in.
     */
    private static Account signedIn() throws Exception {
        AppHost.startBackend();
        RuntimeEnvironment.getApplication();
        Account account = MineBackend.guest();
        RxJavaPlugins.reset();
        return account;
    }

    /**
     * Settles after starting the screen so its pack list has loaded before the caller's steps.
     */
    private static AppHost topUp() throws Exception {
        AppHost host = AppHost.launch();
        host.activity().startActivity(new Intent(host.activity(), TopUpActivity.class));
        host.settle();
        return host;
    }
}
