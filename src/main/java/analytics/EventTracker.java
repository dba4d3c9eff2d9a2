/*
 * Sends each analytics event to several trackers through static helpers. Every method hands an
 * event name, key and value in turn to TalkingDataTracker, FirebaseTracker and
 * FacebookEventLogger, and reportEvent also posts the event to the server through
 * RemoteEventSender. Most methods fix the event name and key and take only the value, while
 * reportRaw takes all three. The calls run one after another, so a tracker that throws stops the
 * trackers after it.
 */
package analytics;

public class EventTracker {
    /**
     * The action is used as the key and the value is always "1". For example, reportEvent("Home",
     * "open") sends event "Home" with {open: 1} to the server and to each tracker.
     */
    public static void reportEvent(String id, String action) {
        RemoteEventSender.sendEvent(id, action, "1");
        TalkingDataTracker.trackEvent(id, action, "1");
        FirebaseTracker.getInstance().logEventWithParam(id, action, "1");
        FacebookEventLogger.getInstance().logEvent(id, action, "1");
    }

    public static void reportReadingReferenceClick(String value) {
        TalkingDataTracker.trackEvent("ReadingReference", "click", value);
        FirebaseTracker.getInstance().logEventWithParam("ReadingReference", "click", value);
        FacebookEventLogger.getInstance().logEvent("ReadingReference", "click", value);
    }

    public static void reportInviteLoadingShow(String value) {
        TalkingDataTracker.trackEvent("InviteLoading", "page_show", value);
        FirebaseTracker.getInstance().logEventWithParam("InviteLoading", "page_show", value);
        FacebookEventLogger.getInstance().logEvent("InviteLoading", "page_show", value);
    }

    public static void reportLuckyDrawShow(String value) {
        TalkingDataTracker.trackEvent("LuckyDrawLoading", "page_show", value);
        FirebaseTracker.getInstance().logEventWithParam("LuckyDrawLoading", "page_show", value);
        FacebookEventLogger.getInstance().logEvent("LuckyDrawLoading", "page_show", value);
    }

    public static void reportEarnBonusShow(String value) {
        // An exception from any tracker skips the trackers after it, but it is swallowed here
        // instead of reaching the caller.
        try {
            TalkingDataTracker.trackEvent("Earn_Bonus_loading", "Page_show", value);
            FirebaseTracker.getInstance().logEventWithParam("Earn_Bonus_loading", "Page_show", value);
            FacebookEventLogger.getInstance().logEvent("Earn_Bonus_loading", "Page_show", value);
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Event name "Library" differs from reportLibraryClick's "library" only in case, so the two
     * are recorded as separate event names.
     */
    public static void reportClick(String value) {
        TalkingDataTracker.trackEvent("Library", "click", value);
        FirebaseTracker.getInstance().logEventWithParam("Library", "click", value);
        FacebookEventLogger.getInstance().logEvent("Library", "click", value);
    }

    public static void reportLibraryClick(String value) {
        TalkingDataTracker.trackEvent("library", "click", value);
        FirebaseTracker.getInstance().logEventWithParam("library", "click", value);
        FacebookEventLogger.getInstance().logEvent("library", "click", value);
    }

    /**
     * Passes caller-supplied names through unchanged and, like reportEarnBonusShow, swallows any
     * exception.
     */
    public static void reportRaw(String eventName, String key, String value) {
        try {
            TalkingDataTracker.trackEvent(eventName, key, value);
            FirebaseTracker.getInstance().logEventWithParam(eventName, key, value);
            FacebookEventLogger.getInstance().logEvent(eventName, key, value);
        } catch (Exception e) {
            // ignore
        }
    }
}
