package login;

/**
 * Posted after the forced-login dialog signed the user in; web pages reload on it.
 */
public class ForceLoginEvent {
}
