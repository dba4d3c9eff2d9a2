/*
 * Robolectric tests that open the detail screen of book 101 on top of a freshly launched app host
 * with a guest account, then check both the screen and that account. Each test gets its screen
 * from detail(), which starts the stub backend, creates the application, makes the guest and keeps
 * it in the account field, then launches and settles the host. The tests then script clicks, taps,
 * waits and back presses through host.step. After each step they compare the account's shelf,
 * bonus and unlocked chapters with what the screens should have changed.
 */
package oret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.annotation.GraphicsMode.Mode.NATIVE;

import android.os.Bundle;
import android.view.View;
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
import util.ActivityJumper;

/** A book's detail, its shelf buttons and catalogue, and the reader it opens, from a signed-in start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(NATIVE)
@LazyApplication(LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BookDetailActivityTest {

    /**
     * Set by detail(); the tests read its shelf, bonus and unlocked fields after clicks to see
     * what the screens changed.
     */
    private Account account;

    @After
    public void reset() {
        // Resets RxJava's global hooks so that any scheduler or error handler installed while one
        // test ran does not carry into the next.
        RxJavaPlugins.reset();
    }

    /** The start (it fetches the content key), then the detail of the seed's book 101. */
    private AppHost detail() throws Exception {
        AppHost.startBackend();
        // With lazy application loading on, this call is what creates the application; it runs
        // after the backend has started and before the guest account is made.
        RuntimeEnvironment.getApplication();
        account = MineBackend.guest();
        // Clears any RxJava hooks installed while the application and account were being set up,
        // before the host launches.
        RxJavaPlugins.reset();
        AppHost host = AppHost.launch();
        Bundle bundle = new Bundle();
        bundle.putInt("book_id", 101);
        // The detail screen starts from the launched host's current activity, and settle hands
        // back the same host for the tests to step through.
        ActivityJumper.startActivityWithBundle(host.activity(), BookDetailActivity.class, bundle);
        return host.settle();
    }

    /**
     * Looks the view up by its id name through the host; a view that is not a TextView throws
     * ClassCastException here.
     */
    private static String text(AppHost host, String id) {
        return ((TextView) host.view(id)).getText().toString();
    }

    @Test
    public void theDetailShowsTheBookAndItsShelfButtonsChangeTheShelf() throws Exception {
        AppHost host = detail();
        assertEquals("The Lighthouse Letters", text(host, "tvBookName"));
        assertEquals("4 Chapters", text(host, "tvChaptersTotal"));
        // The chapter text is read through the activity's own field, not by id.
        assertTrue(((BookDetailActivity) host.activity()).tvContent.getText().toString().startsWith("Chapter 1."));

        // One click puts book 101 on the shelf and opens a dialog that reports the bonus awarded.
        host.step("click:ivLikeAdd");
        assertEquals(Collections.singletonList(101), account.shelf);
        assertEquals("Added to your library: 10 bonus awarded", text(host, "tv_title"));
        // After tv_left in that dialog, a click on svImage leaves the shelf empty again.
        host.step("click:tv_left").step("click:svImage");
        assertTrue(account.shelf.isEmpty());
    }

    /** The catalogue's locked chapter opens on the lock page; bonus unlocks it; back offers books, then the library. */
    @Test
    public void theCatalogueOpensALockedChapterThatTheBonusUnlocks() throws Exception {
        AppHost host = detail();
        host.step("click:clCatalog").step("wait:500").step("tap:A Reply").step("wait:400");
        assertTrue(host.activity() instanceof ReadBookActivity);
        assertEquals("Unlock with 20 Bonus", text(host, "btn_account_unlock"));

        host.step("click:btn_account_unlock");
        // 30 is what is left after the 20 bonus shown on the button.
        assertEquals(30, account.bonus);
        assertEquals(Collections.singleton(3), account.unlocked.get(101));
        // Once paid, the chapter's text is shown in place of the lock page.
        assertEquals(View.VISIBLE, host.view("tv_content").getVisibility());

        host.step("back");
        assertEquals("Salt and Starlight", text(host, "tv_book_name"));
        // Keep reading closes the book offer, the second back press asks about the library, and
        // confirming puts book 101 on the shelf.
        host.step("click:tv_keep_reading").step("back").step("click:tv_confirm");
        assertEquals(Collections.singletonList(101), account.shelf);
    }
}
