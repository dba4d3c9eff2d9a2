package event;

/**
 * Posted when a push message arrived; the inbox dots show on it.
 */
public class PushMessageEvent {
}
