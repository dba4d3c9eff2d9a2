package contract;

import com.teltavik.comics.base_topStories.account_topStories.LoginResultBean;

import mvp.BasePresenter;
import mvp.MvpView;

/**
 * Email sign-up (RegisterActivity and RegisterPresenter).
 */
public interface RegisterContract {

    interface Presenter extends BasePresenter {
        void register(String email, String captcha, String pwd);
    }

    interface View extends MvpView<Presenter> {
        void onRegisterSuccess(LoginResultBean loginResultBean);

        /** code is the server's error code; message its text. */
        void onRegisterFailed(int code, String message);
    }
}
