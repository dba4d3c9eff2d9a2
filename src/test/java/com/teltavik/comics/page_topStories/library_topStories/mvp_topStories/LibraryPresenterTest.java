/*
 * Drives LibraryPresenter with a recording view against the shared BackendServer, whose account
 * record each test edits to set up cases. Setup signs a guest in, gives it books 102 then 101 with
 * a history entry for 101, and clears its sign-in state. Each presenter call then reports its
 * result synchronously through RecordingView's fields, which the tests read and sometimes null out
 * to detect a fresh callback. The daily-sign test chains several cases on one account in order, so
 * each step depends on the state the previous step left.
 */
package com.teltavik.comics.page_topStories.library_topStories.mvp_topStories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.teltavik.comics.base_topStories.account_topStories.LoginResultBean;
import com.teltavik.comics.page_topStories.library_topStories.bean_topStories.DailySignTaskInfo;
import com.teltavik.comics.page_topStories.library_topStories.bean_topStories.LibraryData;
import com.teltavik.comics.page_topStories.library_topStories.bean_topStories.LibraryItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import account.AccountStore;
import app.http.ApiServiceHolder;
import contract.LibraryView;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import kfs.ColorScheme;
import stubs.backend.Account;
import stubs.backend.BackendServer;

/**
 * The library tab's jobs through LibraryPresenter, as LibraryFragment calls it, against the backend
 * stand-in: the shelf with its head banner, removing books, the daily sign. Requests run on the
 * test's thread.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ColorScheme.class)
public class LibraryPresenterTest {

    /**
     * Keeps only the last value each callback delivered; a field still null or false means that
     * callback never ran.
     */
    static class RecordingView implements LibraryView {
        LibraryData library;
        boolean removed;
        DailySignTaskInfo sign;
        String errorType;

        @Override
        public void onLibraryLoaded(LibraryData data) {
            library = data;
        }

        @Override
        public void onRemoveFinished() {
            removed = true;
        }

        @Override
        public void onDailySignTaskLoaded(DailySignTaskInfo taskInfo) {
            sign = taskInfo;
        }

        @Override
        public void showEmptyErrorView(String message, String type) {
            errorType = type;
        }

        @Override
        public void hideEmptyErrorView() {
        }

        @Override
        public void hideLoadingDialog() {
        }
    }

    /**
     * JUnit makes a new test instance per test, so each test gets a fresh view and presenter wired
     * to it.
     */
    private final RecordingView view = new RecordingView();
    private final LibraryPresenter presenter = new LibraryPresenter(view);
    private Account account;

    @Before
    public void signInWithTwoBooksOnTheShelf() throws IOException {
        // Trampoline schedulers make each presenter request finish, callback included, before the
        // call returns.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        BackendServer backend = BackendServer.shared();
        LoginResultBean guest = ApiServiceHolder.getInstance().getService().refreshLoginSession().blockingFirst().getData();
        new AccountStore() {
        }.saveAccountInfo(guest, true);
        account = backend.state.accounts.get(guest.getUserId());
        // As the book detail adds them: the latest first. Book 101 was read up to chapter 3.
        account.shelf.clear();
        account.shelf.addAll(Arrays.asList(102, 101));
        // Only 101 gets a history entry, so 102 serves as the unread case.
        JsonObject read = new JsonObject();
        read.addProperty("chapter", 3);
        read.addProperty("percent", 0.5);
        read.addProperty("time", 1L);
        account.history.put(101, read);
        // Resets the sign-in state on the shared account so the daily-sign test starts unsigned.
        account.signedDays = 0;
        account.lastSignDay = null;
    }

    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /**
     * Needs view.library to have been loaded; it returns the ids in the order the presenter
     * delivered them.
     */
    private List<Integer> shelfBookIds() {
        List<Integer> ids = new ArrayList<>();
        for (LibraryItem item : view.library.getItems()) {
            ids.add(item.bookId);
        }
        return ids;
    }

    @Test
    public void theShelfShowsTheUsersBooksUnderTheLibraryBanner() throws IOException {
        // onFragmentResume is the entry the fragment uses, and it loads the shelf as well.
        presenter.onFragmentResume();

        assertEquals(Arrays.asList(102, 101), shelfBookIds());
        // Index 1 is book 101, since the shelf order 102, 101 is kept; its progress 3 is the
        // history chapter, and chapterTotal 4 comes from the backend's book data.
        LibraryItem read = view.library.getItems().get(1);
        assertEquals(3, read.progress);
        assertEquals(4, read.chapterTotal);
        assertEquals(0, view.library.getItems().get(0).progress);
        // The expected cmd is read from the backend's seeded banner with id 3 rather than written
        // out, so the test follows the data.
        JsonObject seedBanner = BackendServer.shared().state.find("banners", "id", 3);
        assertEquals(3, view.library.getBanner().getId());
        assertEquals(seedBanner.get("cmd").getAsString(), view.library.getBanner().getCmd());
        assertNull(view.errorType);
    }

    @Test
    public void removedBooksAreGoneWhenTheShelfReloads() {
        // Removal takes a set of book ids; the view is told only that removal finished, so a
        // reload is needed to see the result.
        presenter.removeLibraryItems(new HashSet<>(Collections.singletonList(102)));
        assertTrue(view.removed);

        presenter.refreshData();
        assertEquals(Collections.singletonList(101), shelfBookIds());
    }

    @Test
    public void anExpiredSessionShowsTheErrorViewInsteadOfTheShelf() {
        // A new login of the same guest replaces the token the app holds.
        ApiServiceHolder.getInstance().getService().refreshLoginSession().blockingFirst();

        // With the replaced token the load fails, library stays null, and the error view is shown
        // with type "1".
        presenter.loadLibrary();
        assertNull(view.library);
        assertEquals("1", view.errorType);
    }

    @Test
    public void theDailySignShowsOnceADayUnlessANewSignForcesIt() {
        // A fresh, unsigned account with no shown-today mark gets the dialog, with one item per
        // day of the week.
        presenter.loadDailySign(false);
        assertNotNull(view.sign);
        assertEquals(7, view.sign.items.size());

        // Signed today: not shown again, unless forced.
        account.signedDays = 4;
        // Signed today, so an unforced load reports nothing, while a forced one does and carries
        // signedDays as continuousSignIn (4).
        account.lastSignDay = LocalDate.now();
        view.sign = null;
        presenter.loadDailySign(false);
        assertNull(view.sign);
        presenter.loadDailySign(true);
        assertEquals(4, view.sign.continuousSignIn);

        // Not signed, but the dialog was shown today to this account (the key the library screen writes).
        account.lastSignDay = LocalDate.now().minusDays(1);
        // Writes the per-account key with the current time, marking the dialog as shown today for
        // this account.
        SPUtils.getInstance().put("daily_check_show_" + account.userId, System.currentTimeMillis());
        view.sign = null;
        presenter.loadDailySign(false);
        assertNull(view.sign);

        // Another account signed in on this device the same day gets it.
        JsonObject body = new JsonObject();
        // Storing the new account's session switches the app's user, so the key written above no
        // longer matches and the dialog is offered again.
        body.addProperty("email", "sign" + System.nanoTime() + "@books.example");
        body.addProperty("password", "secret1");
        new AccountStore() {
        }.saveAccountInfo(ApiServiceHolder.getInstance().getService().registerAccount(body).blockingFirst().getData(), false);
        presenter.loadDailySign(false);
        assertNotNull(view.sign);
    }
}
