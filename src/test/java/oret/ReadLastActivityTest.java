/*
 * Robolectric test of the end-of-book screen, opened directly for book 101 from an app launched
 * with a fresh guest account on the stub backend. It uses the same start-up order as the other
 * screen tests: backend, application, guest account, RxJava reset, launch. It then checks the
 * note, the shelf after the library dialog, and the screen that a second library tap reaches.
 */
package oret;

import static org.junit.Assert.assertEquals;
import static org.robolectric.annotation.GraphicsMode.Mode.NATIVE;

import android.widget.TextView;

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

import java.util.Collections;

import host.AppHost;
import io.reactivex.plugins.RxJavaPlugins;
import stubs.backend.Account;

/** The end of a book: all chapters read, add it to the library, then discover more on the main screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(NATIVE)
@LazyApplication(LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ReadLastActivityTest {

    @After
    public void reset() {
        // Resets RxJava's global hooks so nothing installed during the test reaches the next one.
        RxJavaPlugins.reset();
    }

    @Test
    public void theEndAddsTheBookToTheLibraryThenLeadsToTheMainScreen() throws Exception {
        AppHost.startBackend();
        RuntimeEnvironment.getApplication();
        Account account = MineBackend.guest();
        RxJavaPlugins.reset();
        AppHost host = AppHost.launch();
        // The screen is opened straight at book 101, without paging through the reader first.
        ReadLastActivity.start(host.activity(), 101, "The Lighthouse Letters", 0, false);
        host.settle();
        assertEquals("You have read all the chapters", ((TextView) host.view("tv_note")).getText().toString());

        // The first tv_to_library tap, followed by tv_left in what it shows, puts book 101 on the
        // shelf.
        host.step("click:tv_to_library").step("click:tv_left");
        assertEquals(Collections.singletonList(101), account.shelf);
        // The 1100 ms wait is longer than the one-second window in which a second click on the
        // same key is rejected, so this second tv_to_library tap is handled.
        host.step("wait:1100").step("click:tv_to_library");
        // The main screen is checked by class name.
        assertEquals("app.main.MainActivity", host.activity().getClass().getName());
    }
}
