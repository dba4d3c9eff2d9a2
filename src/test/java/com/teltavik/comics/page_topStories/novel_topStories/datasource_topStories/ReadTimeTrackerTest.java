/*
 * Checks ReadTimeTracker against BackendServer. Leaving a page reports the read seconds, stores
 * the place in ReadHistoryRepository and at the server, and resets the counter. A reading task
 * that has been reached is paid, and one not yet reached is turned back to undone. Before each
 * test, the database instance is cleared and a guest session is refreshed and saved, and the
 * matching server account is found by the stored token. The tracker reports in the background, so
 * each check polls with waitFor.
 */
package com.teltavik.comics.page_topStories.novel_topStories.datasource_topStories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.teltavik.comics.base_topStories.db_topStories.NovelsEDatabase;
import com.teltavik.comics.base_topStories.network_topStories.response_topStories.HttpResponse;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.BookDetailsBean;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.ReadStatisticBean;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.ReadTaskBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.function.BooleanSupplier;

import account.AccountStore;
import app.http.AppApi;
import app.http.ApiServiceHolder;
import kfs.ColorScheme;
import pages.ChapterInfo;
import repository.ReadHistoryRepository;
import stubs.backend.Account;
import stubs.backend.BackendServer;
import util.AppPrefs;

/** Read time and place reported to the stand-in and kept in the local history; a reading task paid. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ColorScheme.class)
public class ReadTimeTrackerTest {
    private AppApi api;
    private Account account;

    @Before
    public void guest() throws Exception {
        NovelsEDatabase.instance = null;
        BackendServer.shared();
        api = ApiServiceHolder.getInstance().getService();
        // An empty anonymous AccountStore is used only to save the refreshed session, so AppPrefs
        // holds the user token that the next line looks up.
        new AccountStore() { }.saveAccountInfo(api.refreshLoginSession().blockingFirst().getData(), true);
        account = BackendServer.shared().state.accountByToken(AppPrefs.getStringValue("user_token", ""));
    }

    @Test
    public void leavingThePageReportsTheReadTimeAndKeepsThePlace() {
        ReadTimeTracker tracker = new ReadTimeTracker();
        tracker.setProgress(page(101, 2, 0.5));
        // The read time is set directly to 42 seconds instead of waiting for it to pass.
        tracker.readDuration = 42;
        int before = account.readSeconds;

        tracker.saveReadHistoryAndStop(2, 0.5);

        // Waits for the server's readSeconds to grow by exactly the 42 reported seconds before
        // checking the local history.
        waitFor(() -> account.readSeconds == before + 42);
        waitFor(() -> ReadHistoryRepository.getInstance().getHistory(101) != null);
        assertEquals(2, ReadHistoryRepository.getInstance().getHistory(101).getProgress());
        // The counter is back to 0 after reporting, so the same seconds cannot be sent twice.
        assertEquals(0, tracker.readDuration);
        // The book opens again where it was left.
        BookDetailsBean details = api.fetchBookDetails("101").blockingFirst().getData();
        assertEquals(2, details.getProgress());
        assertEquals(0.5, details.getPercent(), 0);
    }

    @Test
    public void aTaskReachedIsPaidOnceAndOneNotReachedIsLeftUndone() {
        ReadTimeTracker tracker = new ReadTimeTracker();
        tracker.setProgress(page(101, 1, 0));
        // Tasks and statistics come from the server. Index 0 is used as the ten-minute task and
        // index 2 as the hour task.
        tracker.taskList.addAll(api.fetchReadTasks().blockingFirst().getData().items);
        HttpResponse<ReadStatisticBean> statistic = api.fetchReadStatistics().blockingFirst();
        tracker.readStatistic = statistic.getData();
        ReadTaskBean tenMinutes = tracker.taskList.get(0);
        int bonus = account.bonus;

        // Tops the server's read seconds up to exactly 600: with 150 already read, readDuration
        // becomes 450, and findCompletedTask(450) returns the first task.
        tracker.readDuration = 600 - account.readSeconds;
        assertEquals(tenMinutes, tracker.findCompletedTask(tracker.readDuration));
        // The task is marked done before onTaskCompleted, and the server adds its award to bonus
        // once.
        tenMinutes.setDone(true);
        tracker.onTaskCompleted(tenMinutes);
        waitFor(() -> account.bonus == bonus + tenMinutes.getAwardAmount());
        assertTrue(tenMinutes.isDone());

        // The stand-in refuses a task whose time is not read yet: it is left undone.
        ReadTaskBean hour = tracker.taskList.get(2);
        hour.setDone(true);
        // The hour task is marked done locally and then reported; after the server refuses it, the
        // tracker sets done back to false, which waitFor sees.
        tracker.reportTaskDone(hour);
        waitFor(() -> !hour.isDone());
        assertFalse(hour.isDone());
    }

    /**
     * Builds a text page for the book and chapter with its percent set, as setProgress expects.
     */
    static ChapterInfo page(int bookId, int chapter, double percent) {
        ChapterInfo page = new ChapterInfo(ChapterInfo.TYPE_TEXT, bookId, chapter, "Chapter " + chapter);
        page.percent = percent;
        return page;
    }

    /**
     * Polls for up to ten seconds, idling the main looper and yielding to other threads, and fails
     * with "timed out" from inside the loop once the time is up.
     */
    static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
    }
}
