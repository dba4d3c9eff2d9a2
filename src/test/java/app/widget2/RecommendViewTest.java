/*
 * Logs in a fresh guest against BackendServer and writes a reading position into that account's
 * history. It then shows RecommendView and checks that the card lists the book with its chapter
 * progress and hides itself after five seconds. RxJava's computation scheduler is swapped for a
 * TestScheduler, so the delay passes only when the test moves it, and io work runs on the calling
 * thread. reset puts both back after each test.
 */
package app.widget2;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.Utils;
import com.google.gson.JsonObject;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.RootRecommendBean;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.SecondRecommendBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import account.AccountStore;
import app.http.ApiServiceHolder;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;
import kfs.ColorScheme;
import stubs.backend.Account;
import stubs.backend.BackendServer;
import util.AppPrefs;

/** The continue-reading card over the main screen: the last-read books from the server, gone after 5 s. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ColorScheme.class)
public class RecommendViewTest {

    @After
    public void reset() {
        RxJavaPlugins.reset();
    }

    @Test
    public void theCardShowsTheLastReadBookAndHidesAfterFiveSeconds() throws IOException {
        BackendServer server = BackendServer.shared();
        AccountStore store = new AccountStore() {
        };
        // A new device id each run keeps the login from matching a guest made by another test, so
        // no other history reaches this card.
        AppPrefs.putCacheValue(Utils.getApp(), "gp_device_id", "recommend-" + System.nanoTime());
        store.saveAccountInfo(ApiServiceHolder.getInstance().getService().refreshLoginSession().blockingFirst().getData(), true);
        // The server's account is found by the saved token and its history is edited directly,
        // with book 101 read to chapter 3.
        Account account = server.state.accountByToken(store.getUserToken());
        JsonObject place = new JsonObject();
        place.addProperty("chapter", 3);
        account.history.put(101, place);

        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        // trampoline runs the io work at once on this thread, so the request completes during
        // show.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RecommendView card = new RecommendView(Robolectric.buildActivity(AppCompatActivity.class).setup().get());
        card.show();
        // Work posted to the main thread runs only when its looper is idled.
        ShadowLooper.idleMainLooper();

        assertEquals(View.VISIBLE, card.getVisibility());
        // The adapter holds a root item for the book, followed by a second item carrying its
        // progress.
        RootRecommendBean book = (RootRecommendBean) card.adapter.getData().get(0);
        assertEquals(101, book.getBookId());
        assertEquals(3, ((SecondRecommendBean) card.adapter.getData().get(1)).getProgress());

        // Moving the test clock by five seconds fires the hide timer without any real waiting.
        clock.advanceTimeBy(5, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, card.getVisibility());
    }
}
