/*
 * Checks the guess-you-like list of PreferenceBookFragment for type 1 and the detail launch from
 * it. The fragment is hosted in a bare FragmentActivity, backed by the shared BackendServer. Setup
 * swaps the IO and main schedulers for trampoline, so each request and its answer run on the test
 * thread, and signs a guest in. It then sets that guest's shelf to exactly book 101, so the list
 * can be checked for leaving out shelved books.
 */
package com.teltavik.comics.page_topStories.library_topStories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.teltavik.comics.base_topStories.account_topStories.LoginResultBean;
import com.teltavik.comics.page_topStories.library_topStories.bean_topStories.GuessData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import account.AccountStore;
import app.http.ApiServiceHolder;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import kfs.ColorScheme;
import oret.BookDetailActivity;
import stubs.backend.BackendServer;

/**
 * A "guess you like" page against the backend stand-in: the books of its type that are not on the
 * shelf; a book opens its detail.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ColorScheme.class)
public class PreferenceBookFragmentTest {

    @Before
    public void signInWithBook101OnTheShelf() throws IOException {
        // With trampoline schedulers the fragment's load ends within the commit and idle below, so
        // no waiting is needed; @After restores the defaults for other tests.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        BackendServer backend = BackendServer.shared();
        // refreshLoginSession yields a guest session, stored with true as the guest flag.
        LoginResultBean guest = ApiServiceHolder.getInstance().getService().refreshLoginSession().blockingFirst().getData();
        new AccountStore() {
        }.saveAccountInfo(guest, true);
        // Clearing first makes the shelf exactly {101}, whatever this account held before on the
        // shared server.
        backend.state.accounts.get(guest.getUserId()).shelf.clear();
        backend.state.accounts.get(guest.getUserId()).shelf.addAll(Collections.singletonList(101));
    }

    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void thePopularPageListsTheUnshelvedBooksAndABookOpensItsDetail() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Type 1 is the page the test name calls popular.
        PreferenceBookFragment fragment = PreferenceBookFragment.newInstance(1);
        // commitNow attaches the fragment at once, and idling the main looper runs whatever it
        // posted, such as filling the adapter.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        List<Integer> ids = new ArrayList<>();
        for (GuessData.ItemsBean item : fragment.guessAdapter.getData()) {
            ids.add(item.getBookId());
        }
        // 11 is how many of this page's books the backend data returns once the shelved 101 is
        // left out.
        assertEquals(11, ids.size());
        assertFalse(ids.contains(101));

        // Position 1 rather than 0 shows that the detail gets the clicked row's id, not simply the
        // first one.
        fragment.getRecyclerView().findViewHolderForAdapterPosition(1).itemView.performClick();
        // Robolectric records the started intent instead of running BookDetailActivity, so the
        // test reads its target class and extras.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals((int) ids.get(1), started.getIntExtra("book_id", 0));
    }
}
