package contract;

import android.content.Context;

import mvp.BasePresenter;

/**
 * The inbox screen's presenter (InboxPresenter): whether notifications are on.
 */
public interface InboxPresenterBase extends BasePresenter {

    void checkNotify(Context context);
}
