package login;

import com.teltavik.comics.base_topStories.account_topStories.LoginResultBean;

import mvp.MvpView;

/**
 * The screen a LoginPresenter signs in for.
 */
public interface LoginView extends MvpView<LoginPresenter> {

    /** loginType is the codeFrom the sign-in was started with (0 guest). */
    void onLoginSuccess(LoginResultBean data, int loginType);
}
