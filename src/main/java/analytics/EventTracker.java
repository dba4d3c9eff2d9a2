package analytics;

/**
 * Sends each event to several analytics trackers, passing the same name, key and value to each.
 */
public class EventTracker {
    /**
     * Only this method also posts to RemoteEventSender, always with value "1". Nothing catches
     * here, so a throw stops the later senders.
     */
    public static void reportEvent(String id, String action) {
        RemoteEventSender.sendEvent(id, action, "1");
        TalkingDataTracker.trackEvent(id, action, "1");
        FirebaseTracker.getInstance().logEventWithParam(id, action, "1");
        FacebookEventLogger.getInstance().logEvent(id, action, "1");
    }

    public static void reportReadingReferenceClick(String b) {
        TalkingDataTracker.trackEvent("ReadingReference", "click", b);
        FirebaseTracker.getInstance().logEventWithParam("ReadingReference", "click", b);
        FacebookEventLogger.getInstance().logEvent("ReadingReference", "click", b);
    }

    public static void reportInviteLoadingShow(String b) {
        TalkingDataTracker.trackEvent("InviteLoading", "page_show", b);
        FirebaseTracker.getInstance().logEventWithParam("InviteLoading", "page_show", b);
        FacebookEventLogger.getInstance().logEvent("InviteLoading", "page_show", b);
    }

    public static void reportLuckyDrawShow(String b) {
        TalkingDataTracker.trackEvent("LuckyDrawLoading", "page_show", b);
        FirebaseTracker.getInstance().logEventWithParam("LuckyDrawLoading", "page_show", b);
        FacebookEventLogger.getInstance().logEvent("LuckyDrawLoading", "page_show", b);
    }

    /**
     * Any exception from a sender is swallowed, so a failure silently skips the senders after it.
     */
    public static void reportEarnBonusShow(String b) {
        try {
            TalkingDataTracker.trackEvent("Earn_Bonus_loading", "Page_show", b);
            FirebaseTracker.getInstance().logEventWithParam("Earn_Bonus_loading", "Page_show", b);
            FacebookEventLogger.getInstance().logEvent("Earn_Bonus_loading", "Page_show", b);
        } catch (Exception e) {
            // ignore
        }
    }

    public static void reportClick(String b) {
        TalkingDataTracker.trackEvent("Library", "click", b);
        FirebaseTracker.getInstance().logEventWithParam("Library", "click", b);
        FacebookEventLogger.getInstance().logEvent("Library", "click", b);
    }

    /**
     * "library" differs from reportClick's "Library" only in case, so they are two separate event
     * names.
     */
    public static void reportLibraryClick(String b) {
        TalkingDataTracker.trackEvent("library", "click", b);
        FirebaseTracker.getInstance().logEventWithParam("library", "click", b);
        FacebookEventLogger.getInstance().logEvent("library", "click", b);
    }

    public static void reportRaw(String a, String b, String c) {
        try {
            TalkingDataTracker.trackEvent(a, b, c);
            FirebaseTracker.getInstance().logEventWithParam(a, b, c);
            FacebookEventLogger.getInstance().logEvent(a, b, c);
        } catch (Exception e) {
            // ignore
        }
    }
}
