package event;

/**
 * Tells the open screens that the session ended; BaseMvpActivity finishes on it.
 */
public class LoginOutEvent {
}
