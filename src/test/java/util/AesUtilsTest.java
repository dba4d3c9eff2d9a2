/*
 * Robolectric test that fetches the init config through the app's API service, as served by the
 * stub backend. It checks that AesUtils.decrypt turns the config's sign into the content key held
 * in the seed's rules. It also checks that input which is not a sign decrypts to null.
 */
package util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.teltavik.comics.base_topStories.beans_topStories.ConfigBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;

import app.http.ApiServiceHolder;
import background.IoScheduler;
import kfs.ColorScheme;
import stubs.backend.BackendServer;

/** The splash keeps the config's sign decrypted (WelcomeActivity.handleAppConfig). */
@RunWith(RobolectricTestRunner.class)
@Config(application = ColorScheme.class)
public class AesUtilsTest {

    @Test
    public void theConfigsSignDecryptsToTheContentKeyAndGarbageToNull() throws IOException {
        // The expected key is read from the seed, so the test follows whatever key the seed holds.
        String contentKey = BackendServer.shared().state.seed.getAsJsonObject("rules").get("contentKey").getAsString();
        ConfigBean config = ApiServiceHolder.getInstance().getService().init()
                .compose(IoScheduler.<ConfigBean>getScheduler()).blockingFirst();

        assertEquals(contentKey, AesUtils.decrypt(config.getConfig().getSign(), "YOUR_AES_KEY_HERE"));
        // decrypt returns null, not an exception, for input it cannot decrypt.
        assertNull(AesUtils.decrypt("bm90IGEgc2lnbg==", "YOUR_AES_KEY_HERE"));
    }
}
