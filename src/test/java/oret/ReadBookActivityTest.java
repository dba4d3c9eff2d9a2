package oret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.annotation.GraphicsMode.Mode.NATIVE;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import app.reader.ui.ChapterUnlockView;
import host.AppHost;
import io.reactivex.plugins.RxJavaPlugins;
import stubs.backend.Account;
import theme.NightModeManager;
import autoread.AutoReadSettings;

/** The reader's page modes and auto-read: in tap-only mode taps on the right turn the pages; past the last one the end of the book opens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(NATIVE)
@LazyApplication(LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ReadBookActivityTest {

    private Account account;

    @After
    public void reset() {
        RxJavaPlugins.reset();
        ChapterUnlockView.isUseBonusUnlock = true;
    }

    private static void tapRight(AppHost host) {
        tap(host, 690, 640);
        host.step("wait:600");
    }

    @Test
    public void tapsTurnToTheEndOfTheBook() throws Exception {
        AppHost host = start();
        NightModeManager.getInstance().setPageMode(4);
        ReadBookActivity.start(host.activity(), 104, 1);
        host.settle().step("click:book_guide_view");
        assertEquals("1/2", ((TextView) host.view("tv_progress_footer")).getText().toString());
        // The first page is the book's copyright page, which shows the author.
        assertEquals("@Nadia Vale", ((TextView) host.view("tv_author_name")).getText().toString());

        tapRight(host);
        assertEquals(ReadBookActivity.class, host.activity().getClass());
        tapRight(host);
        assertEquals(ReadLastActivity.class, host.activity().getClass());
        assertEquals("You have read all the chapters", ((TextView) host.view("tv_note")).getText().toString());
    }

    /**
     * Books set to auto-unlock: the locked chapter opened and the next one, fetched with it, are paid
     * as they are fetched, coins first, then bonus; one that the rest can't pay shows its lock page.
     */
    @Test
    public void aBookSetToAutoUnlockPaysForTheLockedChaptersItFetches() throws Exception {
        AppHost host = start();
        account.coin = 5;
        account.bonus = 40;
        account.autoUnlock.addAll(Arrays.asList(101, 103));
        ReadBookActivity.start(host.activity(), 101, 3);
        host.settle().step("click:book_guide_view");
        assertEquals("1/1", ((TextView) host.view("tv_progress_footer")).getText().toString());
        assertEquals(new HashSet<>(Arrays.asList(3, 4)), account.unlocked.get(101));
        assertEquals(0, account.coin);
        assertEquals(5, account.bonus);

        ReadBookActivity.start(host.activity(), 103, 3);
        host.settle();
        assertEquals("Footsteps", ((TextView) host.view("tv_chapter_name")).getText().toString());
        assertEquals(5, account.bonus);
    }

    /**
     * A bonus unlock in the seed's coin-only book: the server's answer that bonus may no longer
     * unlock it reaches the lock pages, and the unlock's own message is the only one shown; the
     * next chapter's lock page shows the bonus tip.
     */
    @Test
    public void aBonusUnlockInTheCoinOnlyBookTurnsBonusOff() throws Exception {
        AppHost host = start();
        NightModeManager.getInstance().setPageMode(4);
        account.bonus = 60;
        ReadBookActivity.start(host.activity(), 102, 2);
        ReadBookActivity reader = (ReadBookActivity) host.settle().step("click:book_guide_view").activity();
        ShadowToast.reset();
        reader.pageAdapter.unlockListener.onUnlockChapter(2, ChapterUnlockView.UNLOCK_TYPE_BONUS, false);
        host.settle();
        assertEquals(Collections.singleton(2), account.unlocked.get(102));
        assertFalse(reader.pageAdapter.useBonusUnlock);
        assertEquals(1, ShadowToast.shownToastCount());
        TextView message = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals("Unlocked", message.getText().toString());
        tapRight(host);
        assertEquals("Wings over Vell", ((TextView) host.view("tv_chapter_name")).getText().toString());
        assertEquals(View.VISIBLE, host.view("bonus_can_not_lock").getVisibility());
    }

    /** Scroll (2), flip (1) and slide (0), each kept in the reading settings as the menu keeps it: one turn shows page 2. */
    @Test
    public void eachPageModeTurnsToTheNextPage() throws Exception {
        AppHost host = start();
        for (int mode : new int[] {2, 1, 0}) {
            NightModeManager.getInstance().setPageMode(mode);
            ReadBookActivity.start(host.activity(), 103 - mode, 1);
            ReadBookActivity reader = (ReadBookActivity) host.settle().activity();
            assertEquals(mode, reader.mPageView.getPageMode());
            assertEquals("1/2", reader.tvProgressFooter.getText().toString());
            if (mode == 2) {
                View page = host.view("page_view");
                long now = SystemClock.uptimeMillis();
                page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 360, 1000, 0));
                for (int i = 1; i <= 10; i++) {
                    page.dispatchTouchEvent(MotionEvent.obtain(now, now + 20 * i, MotionEvent.ACTION_MOVE, 360, 1000 - 30 * i, 0));
                }
                page.dispatchTouchEvent(MotionEvent.obtain(now, now + 220, MotionEvent.ACTION_UP, 360, 700, 0));
                host.settle().step("wait:600");
            } else {
                tapRight(host);
            }
            assertEquals("mode " + mode, "2/2", reader.tvProgressFooter.getText().toString());
            assertEquals(1, reader.mPageView.getLastSelectedPosition());
        }
    }

    /**
     * The settings' auto-read (here in night mode) scrolls in scroll mode; a tap opens the speed
     * dialog, whose speed is kept; Exit restores the mode, and its loading closes.
     */
    @Test
    public void autoReadScrollsAtTheSpeedItsDialogSets() throws Exception {
        AppHost host = start();
        NightModeManager.getInstance().setPageMode(0);
        ReadBookActivity.start(host.activity(), 105, 1);
        ReadBookActivity reader = (ReadBookActivity) host.settle().activity();
        tap(host, 360, 640);
        host.step("click:iv_night").step("click:iv_setting").step("click:ll_auto_read").step("wait:1500");
        assertTrue(NightModeManager.getInstance().isNightMode());
        assertEquals(2, reader.mPageView.getPageMode());
        assertTrue(reader.mPageView.isAutoRead());
        int scrolled = reader.mPageView.computeVerticalScrollOffset();
        assertTrue(scrolled > 0);

        tap(host, 360, 640);
        ((SeekBar) host.view("seek_bar_read_speed")).setProgress(10);
        host.step("click:tv_claim").step("wait:1500");
        assertEquals(10, AutoReadSettings.getInstance().getAutoReadSpeed());
        assertTrue(reader.mPageView.computeVerticalScrollOffset() > scrolled);

        tap(host, 360, 640);
        host.step("click:tv_exit");
        assertFalse(reader.mPageView.isAutoRead());
        assertEquals(0, reader.mPageView.getPageMode());
        assertFalse(host.tree().contains("Loading"));
    }

    /** More, then "Report a problem": the report of the chapter shown, with its reason, is kept. */
    @Test
    public void aChapterErrorReportIsKept() throws Exception {
        AppHost host = start();
        ReadBookActivity.start(host.activity(), 104, 1);
        host.settle().step("click:book_guide_view");
        tap(host, 360, 640);
        host.step("click:iv_more").step("click:tv_feedback").step("tap:Missing content").step("click:tv_right");

        List<JsonObject> feedback = AppHost.startBackend().state.feedback;
        JsonObject report = feedback.get(feedback.size() - 1);
        assertEquals(104, report.get("bookId").getAsInt());
        assertEquals(1, report.get("chapter").getAsInt());
        assertEquals(2, report.get("type").getAsInt());
    }

    private AppHost start() throws Exception {
        AppHost.startBackend();
        RuntimeEnvironment.getApplication();
        account = MineBackend.guest();
        RxJavaPlugins.reset();
        return AppHost.launch();
    }

    private static void tap(AppHost host, int x, int y) {
        View page = host.view("page_view");
        long now = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        host.settle();
    }
}
