/*
 * Wraps one FirebaseAnalytics instance, obtained for the application context when the holder class
 * first loads, and logs events that carry a single string parameter.
 */
package analytics;

import android.os.Bundle;

import com.blankj.utilcode.util.Utils;
import com.google.firebase.analytics.FirebaseAnalytics;

public class FirebaseTracker {

    public static FirebaseTracker getInstance() {
        return FirebaseTracker.SingletonHolder.get();
    }

    public FirebaseAnalytics analytics;

    public FirebaseTracker() {
        analytics = FirebaseAnalytics.getInstance(Utils.getApp());
    }

    public void logEventWithParam(String event, String paramName, String paramValue) {
        Bundle bundle = new Bundle();
        bundle.putString(paramName, paramValue);
        analytics.logEvent(event, bundle);
    }

    public static class SingletonHolder {
        public static FirebaseTracker get() {
            return INSTANCE;
        }

        /**
         * Created eagerly when SingletonHolder is initialized. The JVM does this once,
         * thread-safely, on the first access through get().
         */
        public static final FirebaseTracker INSTANCE = new FirebaseTracker();
    }
}
