package account;

/**
 * Posted once a login succeeded.
 */
public class LoginSuccessEvent {
}
