package analytics;

import com.teltavik.comics.page_topStories.mine_topStories.bean_topStories.AccountBean;

/**
 * The app's analytics front: knows the signed-in account whose events it reports.
 */
public class Analytics {

    private static final Analytics INSTANCE = new Analytics();

    public AccountBean account;

    public static Analytics getInstance() {
        return INSTANCE;
    }

    public void setAccount(AccountBean account) {
        this.account = account;
    }

    /** A tap on a customer-service entry; source names the screen it was on. */
    public void logEvent(String source) {
        EventTracker.reportEvent("CustomerService", source);
    }
}
