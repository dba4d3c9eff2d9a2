/*
 * Callbacks of the delete-account screen, bound to IDeleteAccountPresenter: the account's info,
 * then whether the deletion succeeded or failed.
 */
package contract;

import com.teltavik.comics.page_topStories.mine_topStories.bean_topStories.AccountCancellationInfo;

import mvp.MvpView;

public interface DeleteAccountView extends MvpView<IDeleteAccountPresenter> {

    void showUserInfo(AccountCancellationInfo info);

    void deleteAccountSuccess();

    void deleteAccountFail();
}
