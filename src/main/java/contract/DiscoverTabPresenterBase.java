package contract;

import mvp.BasePresenter;

public interface DiscoverTabPresenterBase extends BasePresenter {

    /**
     * Loads the channel tabs.
     */
    void loadMessages();

    /**
     * Fetches the push messages of one type that came after the last stored one.
     */
    void loadPage(int pushMessageType);
}
