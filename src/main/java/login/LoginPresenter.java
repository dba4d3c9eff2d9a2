package login;

import mvp.BasePresenter;

/**
 * The splash's sign-in panel and the force-login dialog: guest, Google/Facebook (code) sign-in.
 */
public interface LoginPresenter extends BasePresenter {

    /**
     * code is the sign-in's token; codeFrom its source (2 Facebook, 4 Google), handed back to
     * LoginView.onLoginSuccess.
     */
    void loginByCode(String code, int codeFrom);

    void guestLogin(int codeFrom);

    void fetchUserInfo(String token);

    /** Reports a tap on the splash ad with the ad's id. */
    void reportSplashClick(String id);
}
