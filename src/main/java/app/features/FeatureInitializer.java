/*
 * Requests app settings asynchronously and, once they arrive, asks the feature manager about five
 * features, enabling the matching component for each one that is on. If CrashShield already has
 * this class on record, initFeatures returns at once. Any throwable raised while issuing the
 * request is reported to CrashShield instead of reaching the caller. The apply helpers only switch
 * components on; none of them ever disables one.
 */
package app.features;

import com.facebook.appevents.ml.ModelManager;
import com.facebook.internal.FeatureManager;
import com.facebook.internal.FetchedAppSettingsManager;

import com.facebook.appevents.aam.MetadataIndexer;
import com.facebook.appevents.eventdeactivation.EventDeactivationManager;
import com.facebook.appevents.restrictivedatafilter.RestrictiveDataManager;
import com.facebook.internal.FetchedAppSettings;

import app.billing.IapLogging;
import app.crash.CrashShield;

public final class FeatureInitializer {

    public static final FeatureInitializer instance = new FeatureInitializer();

    public static final void initFeatures() {
        // Once CrashShield reports this class, every later call skips the whole setup.
        if (CrashShield.isReported(FeatureInitializer.class)) {
            return;
        }
        try {
            FetchedAppSettingsManager.getAppSettingsAsync(
                
                new FetchedAppSettingsManager.FetchedAppSettingsCallback() {
                    
                    // Once the settings are fetched, enable each feature the feature manager reports as on
                    @Override
                    public void onSuccess(FetchedAppSettings fetchedSettings) {
                        // Each checkFeature result goes to its own helper, for example AAM to
                        // MetadataIndexer and PrivacyProtection to ModelManager.
                        FeatureManager.checkFeature(FeatureManager.Feature.AAM, enabled -> applyAam(enabled));
                        FeatureManager.checkFeature(
                            FeatureManager.Feature.RestrictiveDataFiltering,
                            enabled -> applyRestrictiveDataFiltering(enabled));
                        FeatureManager.checkFeature(FeatureManager.Feature.PrivacyProtection, enabled -> applyPrivacyProtection(enabled));
                        FeatureManager.checkFeature(FeatureManager.Feature.EventDeactivation, enabled -> applyEventDeactivation(enabled));
                        FeatureManager.checkFeature(FeatureManager.Feature.IapLogging, enabled -> applyIapLogging(enabled));
                    }
                    
                    // A failed settings fetch is ignored, so no feature is enabled on that path.
                    @Override
                    public void
                    onError() {
                    }
                }
            );
        } catch (Throwable t) {
            // The throwable is reported and then dropped, so callers of initFeatures never see it.
            CrashShield.reportCrash(t, FeatureInitializer.class);
        }
    }

    private static final void applyAam(boolean enabled) {
        if (enabled) {
            MetadataIndexer.enable();
        }
    }

    private static void applyEventDeactivation(boolean z) {
        if (z) {
            EventDeactivationManager.enable();
        }
    }

    private static void applyIapLogging(boolean z) {
        if (z) {
            IapLogging.enable();
        }
    }

    private static void applyPrivacyProtection(boolean z) {
        if (z) {
            ModelManager.enable();
        }
    }

    private static final void applyRestrictiveDataFiltering(boolean enabled) {
        if (enabled) {
            RestrictiveDataManager.enable();
        }
    }
}
