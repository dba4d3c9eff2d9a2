/*
 * Robolectric test that the installation id is 32 lowercase hex characters and stays the same
 * after its in-memory copy is cleared.
 */
package util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The device id the splash stores when there is no advertising id. */
@RunWith(RobolectricTestRunner.class)
public class InstallationIdTest {

    @Test
    public void oneIdPerInstallKeptAcrossStarts() {
        Context context = RuntimeEnvironment.getApplication();
        String id = InstallationId.getInstallationId(context);
        assertTrue(id, id.matches("[0-9a-f]{32}"));

        // Clearing the cached field makes the next call read the stored id, as a new start would.
        InstallationId.installationId = null;
        assertEquals(id, InstallationId.getInstallationId(context));
    }
}
