/*
 * Turns on Facebook SDK in-app purchase auto-logging once enable() has set the shared enabled
 * flag. enableIapLoggingIfSupported picks the logger. When the manifest declares a Play Billing
 * library with major version 2 or more and the IapLoggingLib2 feature is on,
 * InAppPurchaseAutoLogger starts with the application context; otherwise
 * InAppPurchaseActivityLifecycleTracker starts. Each method returns early once CrashShield has a
 * crash recorded for this class or instance, and reports any Throwable to it instead of throwing.
 */
package app.billing;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.facebook.FacebookSdk;
import com.facebook.appevents.iap.InAppPurchaseActivityLifecycleTracker;
import com.facebook.appevents.iap.InAppPurchaseAutoLogger;
import com.facebook.internal.FeatureManager;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.text.StringsKt;

import app.crash.CrashShield;

public final class IapLogging {
    public static final IapLogging INSTANCE = new IapLogging();
    /**
     * Starts false, so calling enableIapLoggingIfSupported before enable() has set it does
     * nothing.
     */
    public static final AtomicBoolean enabled;

    static {
        AtomicBoolean flag = new AtomicBoolean(false);
        enabled = flag;
    }

    public static final void enable() {
        if (CrashShield.isReported(IapLogging.class)) {
            return;
        }
        try {
            // The flag is set before the check below reads it, so the call that follows actually
            // starts logging.
            enabled.set(true);
            enableIapLoggingIfSupported();
        } catch (Throwable e2) {
            CrashShield.reportCrash(e2, IapLogging.class);
        }
    }

    public static final void enableIapLoggingIfSupported() {
        if (CrashShield.isReported(IapLogging.class)) {
            return;
        }
        try {
            if (enabled.get()) {
                if (INSTANCE.isBillingLibraryV2()) {
                    FeatureManager featureManager = FeatureManager.INSTANCE;
                    if (FeatureManager.isEnabled(FeatureManager.Feature.IapLoggingLib2)) {
                        InAppPurchaseAutoLogger loggingV2 = InAppPurchaseAutoLogger.INSTANCE;
                        InAppPurchaseAutoLogger.startIapLogging(FacebookSdk.getApplicationContext());
                        return;
                    }
                }
                // Reached when the billing library is older than 2, its version is absent or
                // unreadable, or the IapLoggingLib2 feature is off.
                InAppPurchaseActivityLifecycleTracker.startIapLogging();
            }
        } catch (Throwable e2) {
            CrashShield.reportCrash(e2, IapLogging.class);
        }
    }

    public final boolean isBillingLibraryV2() {
        boolean isV2 = false;
        if (CrashShield.isReported(this)) {
            return false;
        }
        try {
            Context context = FacebookSdk.getApplicationContext();
            PackageManager packageManager = context.getPackageManager();
            // Flag 128 is PackageManager.GET_META_DATA, without which the metaData bundle is not
            // filled in.
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 128);
            if (applicationInfo != null) {
                Bundle bundle = applicationInfo.metaData;
                String string = bundle.getString("com.google.android.play.billingclient.version");
                if (string == null) {
                    return false;
                }
                // Only the part before the first dot is parsed: "4.0.0" gives 4, so true; "1.1"
                // gives 1, so false.
                if (Integer.parseInt(StringsKt.split(string, new String[]{"."}, false, 0).get(0)) >= 2) {
                    isV2 = true;
                }
                return isV2;
            }
            return false;
        } catch (Exception unused) {
            return false;
        } catch (Throwable e2) {
            CrashShield.reportCrash(e2, this);
            return false;
        }
    }
}
