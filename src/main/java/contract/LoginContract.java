package contract;

import mvp.BasePresenter;
import mvp.MvpView;

/**
 * Email login (LoginActivity and LoginPresenter).
 */
public interface LoginContract {

    interface Presenter extends BasePresenter {
        /** emailCode is empty for a password login, the mailed code for a password reset. */
        void login(String email, String emailCode, String pwd);
    }

    interface View extends MvpView<Presenter> {
        void onLoginSuccess();

        /** code is the server's error code; message its text. */
        void onLoginFailed(int code, String message);
    }
}
