/*
 * Backs a web (H5) page in the app: it runs server calls and forwards their results to H5View,
 * writes login, app and device values as cookies for the web base URL, and turns JSON payment
 * payloads from the page into GooglePayManager calls. Each request is subscribed with
 * MainScheduler (some also with IoScheduler), and its Disposable is added to mCompositeDisposable
 * from BasePresenterImp. onCreate attaches a pay callback to the lifecycle owner, and that
 * callback forwards success and cancel to the view only while mView is non-null.
 */
package com.teltavik.comics.page_topStories.h5_topStories.mvp_topStories;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.teltavik.comics.R;
import com.teltavik.comics.base_topStories.billing_topStories.GooglePayManager;
import com.teltavik.comics.base_topStories.mvp_topStories.BasePresenterImp;
import com.teltavik.comics.base_topStories.network_topStories.response_topStories.HttpResponse;
import com.teltavik.comics.page_topStories.h5_topStories.bean_topStories.FilePathBean;
import com.teltavik.comics.page_topStories.h5_topStories.bean_topStories.H5OrderInfoBean;
import com.teltavik.comics.page_topStories.h5_topStories.bean_topStories.ProductInfoBean;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.AddBookshelf;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import util.DeviceUtils;
import util.AppPrefs;
import util.StringHelper;
import util.ToastHelper;

import h5.H5View;

import account.AccountStore;

import app.http.ApiServiceHolder;

import config.ApiConfig;

import io.reactivex.disposables.Disposable;

import scheduler.MainScheduler;

import background.IoScheduler;

public class H5Presenter extends BasePresenterImp<H5View> implements AccountStore {

    public H5Presenter(H5View view) {
        super(view);
    }

    /**
     * The config response is ignored; only a failure is printed.
     */
    public void requestConfig() {
        Disposable getConfigDisposable = ApiServiceHolder.getInstance()
                .getService()
                .fetchConfigJson()
                .compose(MainScheduler.getInstance().getScheduler())
                .subscribe(result -> { }, Throwable::printStackTrace);
        mCompositeDisposable.add(getConfigDisposable);
    }

    /**
     * Same pattern as requestConfig: the result is discarded and errors are printed.
     */
    public void requestUserData() {
        Disposable disposable = ApiServiceHolder.getInstance()
                .getService()
                .resetUserData()
                .compose(MainScheduler.getInstance().getScheduler())
                .subscribe(result -> { }, Throwable::printStackTrace);
        mCompositeDisposable.add(disposable);
    }

    /**
     * Writes user, app and device values as cookies for ApiConfig.BASE_WEB_URL. isFromVip switches the
     * app label in X-App-Info between "google" and "Pageturner".
     */
    public void syncCookies(Context context, String url, boolean isFromVip) {
        new StringBuilder().append("flushCookie() called with: context = [").append(context).append("]")
                .append(", url = [").append(url).append("]").append(", isFromVip = [").append(isFromVip)
                .append("]");

        // A user with no cached id yields userId=-1. A missing token, device id or phone yields an
        // empty value, such as token=.
        int userId = AppPrefs.getCacheInt(context, "user_id", -1);
        String token = AppPrefs.getCacheString(context, "user_token", "");
        String cookieUserId = String.format("userId=%d", userId);
        String cookieToken = String.format("token=%s", token);

        // isFromVip true gives X-App-Info=2.5.2/google/android; false gives
        // X-App-Info=2.5.2/Pageturner/android.
        String app = isFromVip ? "google" : "Pageturner";
        String cookieXAppInfo = String.format("X-App-Info=%s", "2.5.2" + "/" + app + "/android");
        String deviceId = AppPrefs.getCacheString(context, "gp_device_id", "");
        String cookieDeviceId = String.format("device=%s", deviceId);
        String version = "2.5.2";
        String cookieVersion = String.format("version=%s", version);
        String cookieDeviceInfo = String.format("device-info=%s", DeviceUtils.getDeviceInfo());
        String phone = AppPrefs.getCacheString(context, "phone_number", "");
        String cookiePhone = String.format("phone=%s", phone);
        String cookieCarrier = String.format("carrier-filter=%s", DeviceUtils.getCarrier());
        String cookieLanguage = String.format("language-filter=%s", Locale.getDefault().getLanguage());
        String cookieCountry = String.format("country-filter=%s", Locale.getDefault().getCountry());
        String cookieTimeZone = String.format("tz-filter=%s", TimeZone.getDefault().getID());
        // The status bar height is in pixels, taken from getStatusBarHeight below.
        String cookieStatusBarHeight = String.format("status-bar-height=%d", getStatusBarHeight());

        List<String> cookies = new ArrayList<>();
        cookies.add(cookieUserId);
        cookies.add(cookieToken);
        cookies.add(cookieXAppInfo);
        cookies.add(cookieDeviceId);
        cookies.add(cookieVersion);
        cookies.add(cookieDeviceInfo);
        cookies.add(cookiePhone);
        cookies.add(cookieCarrier);
        cookies.add(cookieLanguage);
        cookies.add(cookieCountry);
        cookies.add(cookieTimeZone);
        cookies.add(cookieStatusBarHeight);


        // Pairs are joined in list order as name=value; name=value, for example userId=42;
        // token=abc; and so on.
        String cookieValue = StringHelper.join(cookies, "; ");
        CookieSyncManager.createInstance(context);
        CookieManager manager = CookieManager.getInstance();

        String baseUrl = ApiConfig.BASE_WEB_URL;

        // Skip rewriting when the stored cookies already match
        String realCookies = manager.getCookie(baseUrl);
        // The early return happens only when the stored string equals this joined string exactly.
        // Any difference in order or value causes every cookie to be rewritten.
        if (TextUtils.equals(realCookies, cookieValue)) {
            return;
        }
        manager.setAcceptCookie(true);
        // removeAllCookies clears the whole WebView cookie store, not only the cookies for
        // baseUrl, before the new pairs are written.
        manager.removeAllCookies(null);
        manager.setCookie(baseUrl, cookieUserId);
        // setCookie takes one name=value pair per call, so each entry is written separately.
        for (String str : cookies) {
            manager.setCookie(baseUrl, str);
        }
        // flush writes the cookie store to persistent storage.
        manager.flush();
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        super.onCreate(owner);
        // onPayResult is left empty, so only success and cancel reach the view.
        GooglePayManager.getInstance().attachToLifecycle(owner, new GooglePayManager.PayCallback() {
            @Override
            public void onGooglePaySuccess(String orderId, String purchaseToken) {
                if (mView != null) {
                    mView.onGooglePaySuccess(orderId, purchaseToken);
                }
            }

            @Override
            public void onGooglePayCancel() {
                if (mView != null) {
                    mView.onGooglePayCancel();
                }
            }

            @Override
            public void onPayResult(boolean payResult) {
            }
        });
    }

    public void requestOrder(int type) {
        // The given type is sent as a string in the third argument, with every other argument
        // fixed; the response goes only to checkOrderResponse.
        Disposable disposable = ApiServiceHolder.getInstance().getService().createOrder(0, 0, String.valueOf(type), 2, 0)
                .compose(MainScheduler.getInstance().getScheduler())
                .subscribe(H5Presenter::checkOrderResponse, Throwable::printStackTrace);
        mCompositeDisposable.add(disposable);
    }


    public static void checkOrderResponse(HttpResponse httpResponse) throws Exception {
        if (httpResponse.getCode() != 0) {
            httpResponse.getCode();
        }
    }

    /**
     * Expects a JSON object whose value member maps to H5OrderInfoBean.ValueBean. An empty string
     * or a missing value returns without starting a payment.
     */
    public void payWithOrderInfo(Activity activity, String orderInfoStr) {
        if (TextUtils.isEmpty(orderInfoStr)) {
            return;
        }
        Gson gson = new Gson();
        H5OrderInfoBean bean = gson.fromJson(orderInfoStr, H5OrderInfoBean.class);
        H5OrderInfoBean.ValueBean valueBean = bean.getValue();
        if (valueBean == null) {
            return;
        }
        GooglePayManager.getInstance().payOrderDefault(activity, valueBean.getType(), valueBean.getTypeName(), valueBean.getProductId(), valueBean.getPrice());
    }

    /**
     * An empty string, or JSON that Gson turns into null (such as the literal null), returns
     * without paying.
     */
    public void payWithProductInfo(Activity activity, String productInfoStr) {
        if (TextUtils.isEmpty(productInfoStr)) {
            return;
        }
        Gson gson = new Gson();
        ProductInfoBean productInfoBean = gson.fromJson(productInfoStr, ProductInfoBean.class);
        if (productInfoBean == null) {
            return;
        }
        // Unlike payWithOrderInfo, this path also passes chargeType and calls payOrder rather than
        // payOrderDefault.
        GooglePayManager.getInstance().payOrder(activity, productInfoBean.getChargeType(), productInfoBean.getType(), productInfoBean.getTypeName(), productInfoBean.getProductId(), productInfoBean.getPrice());
    }

    /**
     * Calls requestBookshelfSync. Any successful response, whatever its content, triggers
     * reportGoogleRateSuccess on the view.
     */
    public void reportGoogleRate() {
        Disposable disposable = ApiServiceHolder.getInstance()
                .getService()
                .requestBookshelfSync()
                .compose(MainScheduler.getInstance().getScheduler())
                .compose(IoScheduler.getScheduler())
                .subscribe(this::onGoogleRateChecked, Throwable::printStackTrace);
        mCompositeDisposable.add(disposable);
    }

    private void onGoogleRateChecked(AddBookshelf result) throws Exception {
        mView.reportGoogleRateSuccess();
    }

    /**
     * Calls clearLocalData. Any successful response triggers reportNotifySettingSuccess on the
     * view.
     */
    public void checkNotifySetting() {
        Disposable checkNotifySettingDisposable = ApiServiceHolder.getInstance().getService().clearLocalData()
                .compose(MainScheduler.getInstance().getScheduler())
                .subscribe(this::onNotifySettingChecked, Throwable::printStackTrace);
        mCompositeDisposable.add(checkNotifySettingDisposable);
    }

    /**
     * Shows a fixed upload-error toast from a string resource without touching the view.
     */
    public static void onUploadError(Throwable throwable) throws Exception {
        ToastHelper.showToastRes(R.string.jalvarel_txt_upload_pic_error);
    }

    public void uploadImage(File file) {
        // The file is sent as a single multipart part named image, carrying the file's own name.
        // On success, the returned full path is passed to refreshImage.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part param = MultipartBody.Part.createFormData("image", file.getName(), requestBody);
        Disposable uploadImageDisposable = ApiServiceHolder.getInstance()
                .getService().uploadImage(param)
                .compose(MainScheduler.getInstance().getScheduler())
                .compose(IoScheduler.getScheduler())
                .subscribe(this::onImageUploaded, H5Presenter::onUploadError);
        mCompositeDisposable.add(uploadImageDisposable);
    }

    private void onImageUploaded(FilePathBean result) throws Exception {
        mView.refreshImage(result.getFullPath());
    }

    @Override
    public String getUserToken() {
        return AccountStore.super.getUserToken();
    }

    /**
     * Unlike GenresTabPresenter.sendFeedback, the type comes from the caller. Any successful
     * response shows the fixed submitted message without checking its code, and a failure shows
     * the throwable's message.
     */
    public void submitFeedback(int type, String description) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("type", type);
        jsonObject.addProperty("desc", description);
        Disposable disposable = ApiServiceHolder.getInstance().getService().submitFeedback(jsonObject)
                .compose(MainScheduler.getInstance().getScheduler())
                .subscribe(this::onFeedbackSubmitted, this::showErrorMessage);
        mCompositeDisposable.add(disposable);
    }

    private void onFeedbackSubmitted(HttpResponse resp) throws Exception {
        mView.showMessage(R.string.jalvarel_feedback_has_been_submitted);
    }

    private void showErrorMessage(Throwable throwable) throws Exception {
        LogUtils.e(throwable.getMessage());
        mView.showMessage(throwable.getMessage());
    }

    /**
     * Looks up the platform's status_bar_height dimension by name in the android package and
     * returns it in whole pixels. It reads from the application context rather than from an
     * activity.
     */
    public final int getStatusBarHeight() {
        Context context = Utils.getApp();
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    private void onNotifySettingChecked(HttpResponse httpResponse) throws Exception {
        mView.reportNotifySettingSuccess();
    }
}
