package recommend;

/**
 * Asks the recommendation lists to reload, e.g. after a login.
 */
public class RecommendRefreshDataEvent {
}
