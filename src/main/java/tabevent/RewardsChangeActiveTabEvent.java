package tabevent;

/**
 * Asks the rewards page to switch its active tab.
 */
public class RewardsChangeActiveTabEvent {
}
