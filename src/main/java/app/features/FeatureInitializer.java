package app.features;

import com.facebook.appevents.ml.ModelManager;
import com.facebook.internal.FeatureManager;
import com.facebook.internal.FetchedAppSettingsManager;

import app.aam.AamManager;
import app.billing.IapLogging;
import app.crash.CrashShield;
import app.deactivation.EventDeactivator;
import app.filtering.RestrictiveDataFilter;
import app.settings.FetchedSettings;

public final class FeatureInitializer {

    public static final FeatureInitializer instance = new FeatureInitializer();

    public static final void initFeatures() {
        // Returns early once CrashShield reports this class, the same key passed to reportCrash
        // below.
        if (CrashShield.isReported(FeatureInitializer.class)) {
            return;
        }
        try {
            FetchedAppSettingsManager.ল(
                
                new FetchedAppSettingsManager.u999_2() {
                    
                    // Once the settings are fetched, enable each feature the feature manager reports as on
                    @Override
                    public void ভ(FetchedSettings fetchedSettings) {
                        // Each feature is registered separately, so one feature's result never
                        // blocks another's.
                        FeatureManager.ঙ(FeatureManager.Feature.AAM, enabled -> applyAam(enabled));
                        FeatureManager.ঙ(
                            FeatureManager.Feature.RestrictiveDataFiltering,
                            enabled -> applyRestrictiveDataFiltering(enabled));
                        FeatureManager.ঙ(FeatureManager.Feature.PrivacyProtection, enabled -> applyPrivacyProtection(enabled));
                        FeatureManager.ঙ(FeatureManager.Feature.EventDeactivation, enabled -> applyEventDeactivation(enabled));
                        FeatureManager.ঙ(FeatureManager.Feature.IapLogging, enabled -> applyIapLogging(enabled));
                    }
                    
                    @Override
                    public void
                    ঙ() {
                    }
                }
            );
        } catch (Throwable t) {
            // Any Throwable, errors included, goes to CrashShield instead of reaching the caller.
            CrashShield.reportCrash(t, FeatureInitializer.class);
        }
    }

    /**
     * Each apply method only switches a feature on; a false value leaves its current state
     * untouched.
     */
    private static final void applyAam(boolean enabled) {
        if (enabled) {
            AamManager.enable();
        }
    }

    private static void applyEventDeactivation(boolean z) {
        if (z) {
            EventDeactivator.enable();
        }
    }

    private static void applyIapLogging(boolean z) {
        if (z) {
            IapLogging.enable();
        }
    }

    private static void applyPrivacyProtection(boolean z) {
        if (z) {
            ModelManager.দ();
        }
    }

    private static final void applyRestrictiveDataFiltering(boolean enabled) {
        if (enabled) {
            RestrictiveDataFilter.enable();
        }
    }
}
