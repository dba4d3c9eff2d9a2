package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.annotation.GraphicsMode.Mode.NATIVE;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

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

import app.main.MainActivity;
import io.reactivex.plugins.RxJavaPlugins;
import stubs.backend.Account;
import util.AppFlags;
import util.AppPrefs;

/** The main screen's start-up pop-ups and the app's links from outside, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(NATIVE)
@LazyApplication(LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainScreenTest {

    @After
    public void reset() {
        RxJavaPlugins.reset();
    }

    private static AppHost open(String link) throws Exception {
        return AppHost.launch(new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE));
    }

    /** The pop ad opens its link; at a later start, closing it shows the continue-reading card for 5 s. */
    @Test
    public void thePopAdOpensItsLinkOrClosesToTheContinueReadingCard() throws Exception {
        AppHost.startBackend();
        RuntimeEnvironment.getApplication();
        AppPrefs.putUserValue("is_get_started", true);
        AppPrefs.putUserValue("dialog_home_adv_bgi_view", true);
        AppHost host = AppHost.launch().step("click:tv_visitor_enter").step("wait:500").step("click:ivImage");
        assertEquals("mine.TopUpActivity", host.activity().getClass().getName());

        AppPrefs.putUserValue("dialog_home_adv_bgi_view", true);
        host = AppHost.launch().step("wait:500").step("click:ivClose");
        try {
            View card = host.view("recommend_view");
            assertEquals(View.VISIBLE, card.getVisibility());
            host.step("wait:5500");
            assertEquals(View.GONE, card.getVisibility());

            AppFlags.setLibraryEditMode(false); // no shelf edit left open by an earlier test of this JVM
            host.step("back"); // the first back only tells how to exit (a second one ends the process)
            assertTrue(((MainActivity) host.activity()).lastBackPressTime > 0);
            assertFalse(host.activity().isFinishing());
        } finally {
            AppFlags.getInstance().setAdDialogClosed(false); // the closed ad stays closed for the app's run
        }
    }

    /** A link through the splash: a recall email's award waits for the next start's welcome back. */
    @Test
    public void linksFromOutsideOpenTheirScreensThroughTheSplash() throws Exception {
        AppHost.startBackend();
        RuntimeEnvironment.getApplication();
        Account account = MineBackend.guest();
        RxJavaPlugins.reset();
        assertEquals("mine.TopUpActivity", open("novelmanga://app/goToNative?page=topUp").activity().getClass().getName());

        AppHost host = open("novelmanga://app/goToNative?page=library").step("wait:500");
        assertEquals(View.VISIBLE, host.view("cl_shelf_top").getVisibility());

        int bonus = account.bonus;
        open("novelmanga://app/goToNative?page=discover&emailRecordId=mail-7");
        assertTrue(account.recallEmails.contains("mail-7"));

        host = AppHost.launch();
        assertEquals(bonus + 30, account.bonus);
        assertTrue(host.tree().contains("Welcome back! 30 bonus has been added to your account."));
    }
}
