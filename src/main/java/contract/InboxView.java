/*
 * Receives whether notifications are enabled, as InboxPresenterBase checks it.
 */
package contract;

import mvp.MvpView;

public interface InboxView extends MvpView<InboxPresenterBase> {

    void checkNotifySetting(boolean enabled);
}
