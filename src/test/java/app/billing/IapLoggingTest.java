/*
 * Tests how IapLogging decides whether the Play billing library is version 2 or later. It reads
 * the version string from the application's manifest meta-data, so the test writes that meta-data
 * into Robolectric's package info and then checks two versions.
 */
package app.billing;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import kfs.ColorScheme;

/** Purchase logging picks the billing library's generation from its version's major number. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ColorScheme.class)
public class IapLoggingTest {

    /**
     * Replaces the whole meta-data bundle of the app's package info, so each call overrides the
     * one before it.
     */
    private static void billingVersion(String version) {
        Application app = RuntimeEnvironment.getApplication();
        Bundle metaData = new Bundle();
        metaData.putString("com.google.android.play.billingclient.version", version);
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = metaData;
    }

    @Test
    public void theMajorVersionBeforeTheFirstDotDecides() {
        // "12.0.1" counts as the newer generation and "1.2" does not, so the whole number before
        // the dot is compared, not just its first digit.
        billingVersion("12.0.1");
        assertTrue(IapLogging.INSTANCE.isBillingLibraryV2());
        billingVersion("1.2");
        assertFalse(IapLogging.INSTANCE.isBillingLibraryV2());
    }
}
