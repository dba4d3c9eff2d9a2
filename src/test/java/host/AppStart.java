package host;

import static org.robolectric.annotation.GraphicsMode.Mode.NATIVE;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import java.io.File;

/**
 * The start (README): the app from its launcher, the steps of -Dsteps (separated by commas)
 * applied in turn, then the intents sent out of the app (to a browser, a mail program), the picture
 * of the screen (-Dshot, target/screen.png by default) and the view tree. Not a test: surefire runs
 * it only when asked for by name (-Dtest=AppStart).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(NATIVE)
@LazyApplication(LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        AppHost host;
        try {
            host = AppHost.launch();
        } catch (IllegalStateException e) {
            System.out.println("The app can't start: " + e.getMessage());
            throw e;
        }
        for (String step : System.getProperty("steps", "").split(",")) {
            if (!step.trim().isEmpty()) {
                System.out.println("Step " + step.trim());
                host.step(step.trim());
            }
        }
        for (Intent sent : host.outside) {
            System.out.println("Sent out of the app: " + sent.getAction() + " " + sent.getDataString());
        }
        if (host.activity() == null) {
            System.out.println("The app's last screen has closed.");
            return;
        }
        System.out.println(host.tree());
        File shot = host.picture(new File(System.getProperty("shot", "target/screen.png")));
        System.out.println("Screen of " + host.activity().getClass().getName() + ": " + shot.getAbsolutePath());
    }
}
