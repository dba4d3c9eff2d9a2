package contract;

import java.util.List;

import mvp.BasePresenter;

/**
 * The Mine tab's presenter (MinePresenter): the account and the inbox's unread count.
 */
public interface MinePresenterContract extends BasePresenter {

    void loadProfile();

    /** Counts the messages of the push types with the given read flag (false: the unread ones). */
    void removeMessages(List<Integer> pushMessageTypes, boolean isRead);

    /** Fetches the push type's messages newer than the last kept one into the local store. */
    void refreshMessages(int pushMessageType);
}
