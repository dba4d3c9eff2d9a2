package oret;

import static org.junit.Assert.assertEquals;
import static org.robolectric.annotation.GraphicsMode.Mode.NATIVE;

import android.os.SystemClock;
import android.view.MotionEvent;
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

import host.AppHost;
import io.reactivex.plugins.RxJavaPlugins;
import theme.NightModeManager;

/** The reader in tap-only mode: taps on the right turn the pages; past the last one the end of the book opens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(NATIVE)
@LazyApplication(LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ReadBookActivityTest {

    @After
    public void reset() {
        RxJavaPlugins.reset();
    }

    private static void tapRight(AppHost host) {
        View page = host.view("page_view");
        long now = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 690, 640, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 690, 640, 0));
        host.settle().step("wait:600");
    }

    @Test
    public void tapsTurnToTheEndOfTheBook() throws Exception {
        AppHost.startBackend();
        RuntimeEnvironment.getApplication();
        MineBackend.guest();
        RxJavaPlugins.reset();
        AppHost host = AppHost.launch();
        NightModeManager.getInstance().setPageMode(4);
        ReadBookActivity.start(host.activity(), 104, 1);
        host.settle().step("click:book_guide_view");
        assertEquals("1/2", ((TextView) host.view("tv_progress_footer")).getText().toString());

        tapRight(host);
        assertEquals(ReadBookActivity.class, host.activity().getClass());
        tapRight(host);
        assertEquals(ReadLastActivity.class, host.activity().getClass());
        assertEquals("You have read all the chapters", ((TextView) host.view("tv_note")).getText().toString());
    }
}
