package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.annotation.GraphicsMode.Mode.NATIVE;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.EditText;

import com.teltavik.comics.page_topStories.mine_topStories.mvp_topStories.MineBackend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import io.reactivex.plugins.RxJavaPlugins;
import stubs.backend.Account;

/** The app as the start runs it: from the manifest, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(NATIVE)
@LazyApplication(LazyLoad.ON)
public class StartTest {

    @After
    public void reset() {
        RxJavaPlugins.reset();
    }

    @Test
    public void theSplashLaunchesTheAppAndTakesItsLinks() throws Exception {
        AppHost.startBackend();
        PackageManager packages = RuntimeEnvironment.getApplication().getPackageManager();
        Intent launcher = packages.getLaunchIntentForPackage("com.teltavik.comics");
        assertEquals("app.splash.WelcomeActivity", launcher.getComponent().getClassName());
        for (String link : new String[]{"jalvarel://app/goToNative?page=discover", "novelmanga://app/readBook?bookId=1"}) {
            Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
            assertEquals("app.splash.WelcomeActivity", packages.resolveActivity(view, 0).activityInfo.name);
        }
        assertNull(packages.resolveActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://app/goToNative")), 0));
    }

    /** A screen of the manifest in the build (the profile) until the splash is: the start's way in. */
    @Test
    public void aScreenOfTheManifestRunsAgainstTheStandIn() throws Exception {
        AppHost.startBackend();
        Account account = MineBackend.guest();

        AppHost host = AppHost.launch(new Intent().setComponent(
                new ComponentName("com.teltavik.comics", "mine.ProfileActivity")));
        assertEquals(account.nickname, ((EditText) host.view("etNickName")).getText().toString());
        assertTrue(host.tree().contains("#tvSave \"Save\""));
        try (InputStream png = new FileInputStream(host.picture(new File("target/start-test.png")))) {
            Bitmap picture = BitmapFactory.decodeStream(png);
            assertEquals(host.activity().getWindow().getDecorView().getWidth(), picture.getWidth());
        }

        host.step("back");
        assertNull(host.activity());
    }
}
