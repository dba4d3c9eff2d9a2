package app.event;

/**
 * Selects the rewards tab of the main screen.
 */
public class RewardTabEvent {
}
