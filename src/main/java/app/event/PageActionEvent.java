package app.event;

/**
 * A page call about the app's own state (stored values, login, videos).
 */
public class PageActionEvent extends PageEvent {
}
