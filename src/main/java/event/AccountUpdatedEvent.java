package event;

/**
 * Posted after the account saved in prefs was refreshed; screens redraw balances and flags.
 */
public class AccountUpdatedEvent {
}
