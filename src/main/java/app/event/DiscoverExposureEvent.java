package app.event;

/**
 * Posted when the discover page was shown; the main screen then loads its pop-up.
 */
public class DiscoverExposureEvent {
}
