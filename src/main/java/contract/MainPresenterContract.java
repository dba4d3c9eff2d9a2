package contract;

import mvp.BasePresenter;

/**
 * The main screen's presenter (MainActivity and MainPresenter).
 */
public interface MainPresenterContract extends BasePresenter {

    /** The start-up pop-ups: the ad dialog, the close cover or the floating cover. */
    void loadPopWindow();

    void loadWelcomeReward();

    /** Reports that the user came back through a recall email. */
    void recallEmail(String userId, String emailRecordId);

    void loadAccount();
}
