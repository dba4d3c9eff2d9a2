package contract;

import mvp.BasePresenter;

/**
 * The delete-account screen's presenter (DeleteAccountPresenter).
 */
public interface IDeleteAccountPresenter extends BasePresenter {

    /** What the account holds and loses with the deletion. */
    void getUserInfo();

    void deleteAccount();
}
