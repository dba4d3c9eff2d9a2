/*
 * Checks the Library tab of a newly registered member by driving the whole app through AppHost's
 * scripted steps. The checks cover shelf titles and reading progress, opening the reader, the
 * guess-you-like list dropping a shelved book, closing the banner, the history menu and removing
 * every book. Setup registers an account under a unique email and stores its session through
 * AccountStore. It then writes that account's shelf and history straight into the backend's state
 * before launching, so the tab's first load returns that data. Each test reads the rendered tree
 * with host.tree() or finds views by id, clicks through steps, and checks both the screen and the
 * backend's account record.
 */
package com.teltavik.comics.page_topStories.library_topStories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.annotation.GraphicsMode.Mode.NATIVE;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.teltavik.comics.base_topStories.account_topStories.LoginResultBean;
import com.teltavik.comics.page_topStories.library_topStories.bean_topStories.GuessData;
import com.teltavik.comics.page_topStories.mine_topStories.mvp_topStories.MineBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import java.util.Arrays;

import account.AccountStore;
import app.http.ApiServiceHolder;
import guess.GuessAdapter;
import host.AppHost;
import io.reactivex.plugins.RxJavaPlugins;
import stubs.backend.Account;

/** The Library tab of a signed-in member, from the main screen, against the stand-in's shelf. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(NATIVE)
@LazyApplication(LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LibraryScreenTest {

    /**
     * The backend's own record of the signed-in member; tests read its shelf after UI actions to
     * confirm the server side changed, not just the screen.
     */
    private Account account;
    private AppHost host;

    @Before
    public void startAMemberWithThreeBooksOnTheShelf() throws Exception {
        // Started first so that the registration request below has a server to answer it.
        AppHost.startBackend();
        RuntimeEnvironment.getApplication();
        MineBackend.guest();
        JsonObject body = new JsonObject();
        // System.nanoTime() makes each setup register a new address; a repeated address would fail
        // as already taken (RegisterPresenterTest sees code 1002004 for that).
        body.addProperty("email", "shelf" + System.nanoTime() + "@books.example");
        body.addProperty("password", "secret1");
        LoginResultBean member = ApiServiceHolder.getInstance().getService().registerAccount(body).blockingFirst().getData();
        // The second argument is false here for a registered member, while the guest sessions
        // stored in the other tests pass true.
        new AccountStore() {
        }.saveAccountInfo(member, false);
        // The account is fetched from the backend's state by user id so the test can edit its
        // shelf and history directly, without going through the UI.
        account = AppHost.startBackend().state.accounts.get(member.getUserId());
        // Book 103 comes first; the reader test clicks adapter position 1 of rv_list and expects
        // book 103 to open.
        account.shelf.addAll(Arrays.asList(103, 102, 101));
        JsonObject read = new JsonObject();
        // Chapter 2 is what the shelf shows as "Read 2/3" and what the reader is opened at.
        read.addProperty("chapter", 2);
        read.addProperty("percent", 0.3);
        read.addProperty("time", System.currentTimeMillis());
        account.history.put(103, read);
        // Clears any scheduler handlers a previous test installed, so the launched app runs its
        // requests on the normal RxJava schedulers.
        RxJavaPlugins.reset();
        // Opens the main screen, taps the library tab (cons_lib), then waits so the shelf's data
        // has arrived before any test reads the screen.
        host = AppHost.launch().step("click:cons_lib").step("wait:500");
    }

    @After
    public void reset() {
        RxJavaPlugins.reset();
    }

    @Test
    public void theShelfShowsItsBooksAndTheLatestOpensTheReaderAtItsChapter() {
        String tree = host.tree();
        // Both strings belong to book 103: its title, and its progress built from the history
        // entry's chapter 2.
        assertTrue(tree.contains("#tv_book \"Quiet Street Murders\"") && tree.contains("#tv_read \"Read 2/3\""));
        assertTrue(tree.contains("#tv_book \"Ember Crown\"") && tree.contains("\"Add books\""));
        // The daily sign pop-up, one cell a day of the week.
        assertEquals(7, ((ViewGroup) host.view("ll_days")).getChildCount());

        ((RecyclerView) host.view("rv_list")).findViewHolderForAdapterPosition(1).itemView.performClick();
        // Lets the click's activity start finish, so host.activity() is the reader rather than the
        // main screen.
        host.settle();
        Intent reader = host.activity().getIntent();
        assertEquals("ReadBookActivity", host.activity().getClass().getSimpleName());
        // The default 0 is not a valid book id here, so a missing extra fails instead of passing
        // by chance.
        assertEquals(103, reader.getIntExtra("book_id", 0));
        assertEquals(2, reader.getIntExtra("book_chapter", 0));
    }

    /** A book added to the shelf from a guess-you-like page's detail is gone from the page on the way back. */
    @Test
    public void aBookAddedFromGuessYouLikeLeavesItsPage() {
        RecyclerView shelf = (RecyclerView) host.view("rv_list");
        // rv_guess is looked up only after scrolling to the shelf's last item and settling, which
        // brings the guess-you-like row into layout.
        shelf.scrollToPosition(shelf.getAdapter().getItemCount() - 1);
        RecyclerView guesses = (RecyclerView) host.settle().view("rv_guess");
        // The id is taken before the click so it can be compared with the list after the return
        // trip.
        int bookId = ((GuessAdapter) guesses.getAdapter()).getData().get(0).getBookId();
        guesses.findViewHolderForAdapterPosition(0).itemView.performClick();
        // ivLikeAdd is tapped on the detail screen that the guess row opened; the assertion then
        // checks the backend shelf, not a local flag.
        host.settle().step("click:ivLikeAdd");
        assertTrue(account.shelf.contains(bookId));

        // Finishing the detail screen returns to the library, and settle lets the guess list
        // refresh before its new data is read through the same RecyclerView reference.
        host.activity().finish();
        host.settle();
        for (GuessData.ItemsBean book : ((GuessAdapter) guesses.getAdapter()).getData()) {
            assertNotEquals(bookId, book.getBookId());
        }
    }

    @Test
    public void theBannerClosesThePopUpOpensTheHistoryAndEditRemovesTheBooks() {
        // The head banner from the library data (the shelf's own, not the title bar's GONE copy).
        assertTrue(host.tree().contains("#iv_banner_close ["));
        // The "[" after the id in the tree text marks the view as shown, so its absence after the
        // click means the banner is gone.
        host.step("click:iv_banner_close");
        assertFalse(host.tree().contains("#iv_banner_close ["));

        // iv_lib_history opens a menu whose ll_dialog_history entry leads to the read history
        // screen and whose ll_dialog_edit entry leads to edit mode.
        host.step("click:iv_lib_history").step("click:ll_dialog_history");
        assertEquals("ReadHistoryActivity", host.activity().getClass().getSimpleName());
        host.activity().finish();
        host.settle();

        host.step("click:iv_lib_history").step("click:ll_dialog_edit");
        // Selects every book, removes them, then dismisses the confirmation with tv_understand;
        // the shelf must then be empty on the server and the empty-library text shown.
        host.step("click:tv_select_all").step("click:tv_remove").step("click:tv_understand");
        assertTrue(account.shelf.isEmpty());
        assertTrue(host.tree().contains("\"No books in your library yet\""));
    }
}
