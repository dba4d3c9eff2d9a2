/*
 * Puts a real LibraryFragment into a Robolectric activity over a guest account on the shared
 * backend server, then drives it through its adapter, views and click handlers. Setup replaces the
 * Rx schedulers with trampoline and saves a guest session through AccountStore. It gives that
 * account a shelf of books 103, 102 and 101, with reading history on 103 at chapter 2, before the
 * fragment is added, so the fragment's first load sees them. After each test the fragment is
 * removed and the schedulers are reset.
 */
package com.teltavik.comics.page_topStories.library_topStories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.teltavik.comics.R;
import com.teltavik.comics.base_topStories.account_topStories.LoginResultBean;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.Arrays;

import account.AccountStore;
import app.http.ApiServiceHolder;
import event.BackPressEvent;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import jalvarel.library.LibraryShelfAdapter;
import kfs.ColorScheme;
import oret.ReadBookActivity;
import stubs.backend.Account;
import stubs.backend.BackendServer;
import util.AppFlags;

/**
 * The library screen against the backend stand-in: a book opens the reader at its chapter; edit
 * mode's selection (select, select all, the count, leaving it) and removing the selection.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ColorScheme.class)
public class LibraryFragmentTest {

    private Account account;
    private FragmentActivity activity;
    private LibraryFragment fragment;
    private LibraryShelfAdapter adapter;

    @Before
    public void showTheShelfOfThreeBooks() throws IOException {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        BackendServer backend = BackendServer.shared();
        // blockingFirst takes the first answer on this thread, and that answer holds the guest
        // login used for the rest of the setup.
        LoginResultBean guest = ApiServiceHolder.getInstance().getService().refreshLoginSession().blockingFirst().getData();
        // AccountStore is used through an empty anonymous subclass, and saveAccountInfo records
        // the guest login as the current account.
        new AccountStore() {
        }.saveAccountInfo(guest, true);
        // The server's own account object is edited directly, so the shelf and history are set
        // without any request.
        account = backend.state.accounts.get(guest.getUserId());
        account.shelf.clear();
        // Putting 103 first makes it the latest book, which the first test expects in the large
        // cell.
        account.shelf.addAll(Arrays.asList(103, 102, 101));
        JsonObject read = new JsonObject();
        read.addProperty("chapter", 2);
        read.addProperty("percent", 0.3);
        read.addProperty("time", 1L);
        // This history entry for 103 supplies the chapter that the reader intent is expected to
        // carry.
        account.history.put(103, read);

        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new LibraryFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Idling runs the work the fragment posted, so the shelf is loaded and bound before the
        // adapter is taken.
        shadowOf(Looper.getMainLooper()).idle();
        adapter = fragment.adapter;
    }

    @After
    public void closeTheScreenAndResetSchedulers() {
        // A fragment left open would still take the next test's BackPressEvent.
        activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void theLatestBookOpensTheReaderAtItsChapter() {
        assertEquals(3, adapter.getItemSize());
        // Row 0 is the library banner, row 1 the latest book in its large cell.
        assertEquals(2, adapter.getItemViewType(1));
        // The click goes through the row's own view, as a tap would, so the fragment's real click
        // handling builds the intent.
        fragment.rvList.findViewHolderForAdapterPosition(1).itemView.performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReadBookActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(103, started.getIntExtra("book_id", 0));
        // Chapter 2 comes from the history entry set up for book 103.
        assertEquals(2, started.getIntExtra("book_chapter", 0));
    }

    @Test
    public void editModeSelectsCountsSelectsAllAndLeavesOnBack() {
        fragment.enterEditMode();
        assertTrue(adapter.isEditMode());
        assertEquals(3, adapter.getItemCount());
        // Remove starts out disabled because nothing is selected yet.
        assertFalse(fragment.tvRemove.isEnabled());

        adapter.toggleItem(1);
        assertEquals(1, adapter.getSelectedCount());
        assertTrue(fragment.tvRemove.isEnabled());
        assertEquals(fragment.getString(R.string.jalvarel_shelf_select_all), fragment.tvSelectAll.getText().toString());

        // With one of three books selected, select all selects the rest; a second click clears
        // every selection and switches the label back.
        fragment.onSelectAllClick(fragment.tvSelectAll);
        assertEquals(3, adapter.getSelectedCount());
        assertEquals(3, adapter.getSelectedIds().size());
        assertEquals(fragment.getString(R.string.jalvarel_shelf_deselect_all), fragment.tvSelectAll.getText().toString());
        fragment.onSelectAllClick(fragment.tvSelectAll);
        assertEquals(0, adapter.getSelectedCount());
        assertFalse(fragment.tvRemove.isEnabled());

        // The first back after entering edit mode leaves it, with the selection cleared.
        adapter.toggleItem(0);
        // The fragment listens for back presses on EventBus, so posting this event acts as
        // pressing back.
        EventBus.getDefault().post(new BackPressEvent());
        assertFalse(adapter.isEditMode());
        assertEquals(0, adapter.getSelectedCount());
        assertEquals(View.VISIBLE, fragment.clShelfTop.getVisibility());
        // Leaving edit mode also clears the edit flag in AppFlags and shows the shelf's top bar
        // again.
        assertFalse(AppFlags.isLibraryEditMode());
    }

    @Test
    public void removingTheSelectedBooksTakesThemOffTheShelf() {
        fragment.enterEditMode();
        // Index 0 here is book 103, as the shelf check below shows, so toggleItem counts books and
        // skips the banner row.
        adapter.toggleItem(0);
        fragment.onRemoveClick(fragment.tvRemove);
        // The removal runs only after the dialog's confirm view is clicked.
        fragment.removeDialog.findViewById(R.id.tv_understand).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Book 103 has left the server's shelf, and the other two books keep their order.
        assertEquals(Arrays.asList(102, 101), account.shelf);
        assertEquals(2, adapter.getItemSize());
        assertFalse(adapter.isEditMode());
    }
}
