package h5;

import mvp.MvpView;

/**
 * What H5Presenter asks of a screen that shows a web page (H5WebActivity, RewardsFragment): the
 * answers it hands back to the page.
 */
public interface H5View extends MvpView {

    void refreshImage(String url);

    void onGooglePaySuccess(String result, String callback);

    void onGooglePayCancel();

    void reportGoogleRateSuccess();

    void reportNotifySettingSuccess();
}
