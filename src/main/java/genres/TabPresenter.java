/*
 * The Genres tab's actions: fetch its tags and send a feedback text.
 */
package genres;

import mvp.BasePresenter;

public interface TabPresenter extends BasePresenter {

    void requestTabs();

    void sendFeedback(String feedback);
}
