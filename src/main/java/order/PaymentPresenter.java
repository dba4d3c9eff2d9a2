/*
 * Requests a payment link for an order and refreshes the stored account, reporting both through
 * one PaymentListener. requestPayment sends the order id with an empty payment method to
 * submitSettings; the reply or error arrives on the scheduler from MainScheduler and ends in
 * onUrl, with an empty string on failure. refreshAccount fetches the account and, on code 0 with
 * data, saves it, posts an AccountUpdatedEvent and calls onRefreshed. Subscriptions are not kept,
 * so release only clears the listener, and replies that arrive later are dropped by the null
 * checks.
 */
package order;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.teltavik.comics.R;
import com.teltavik.comics.base_topStories.network_topStories.response_topStories.HttpResponse;
import com.teltavik.comics.page_topStories.mine_topStories.bean_topStories.AccountBean;

import util.AppPrefs;
import util.ToastHelper;

import app.http.ApiServiceHolder;

import org.greenrobot.eventbus.EventBus;

import event.AccountUpdatedEvent;
import scheduler.MainScheduler;

public class PaymentPresenter {

    public PaymentListener listener;

    public interface PaymentListener {
        /**
         * 返回支付链接，失败时为空字符串
         */
        void onUrl(String url);

        /**
         * 权益刷新完成
         */
        void onRefreshed();
    }

    /**
     * A transport error gives the listener an empty string, the same value a server-side failure
     * yields, so callers can tell failure only by emptiness.
     */
    private void onUrlError(Throwable throwable) throws Exception {
        if (listener != null) {
            listener.onUrl("");
        }
    }

    private void handleSpongeBobUrl(HttpResponse<String> response) throws Exception {
        new StringBuilder().append("getSpongeBobUrl: ").append(new Gson().toJson(response));
                
        // Code 0 passes data through unchecked, so a null data field reaches onUrl as null rather
        // than an empty string.
        if (response.getCode() == 0) {
            if (listener != null) {
                listener.onUrl(response.getData());
            }
        } else {
            ToastHelper.showToast(response.getMsg());
            if (listener != null) {
                listener.onUrl("");
            }
        }
    }

    private void handleRefreshResponse(HttpResponse<AccountBean> response) throws Exception {
        new StringBuilder().append("refreshAccountProfile: ").append(GsonUtils.toJson(response));
                
        if (response.getCode() == 0) {
            if (response.getData() != null) {
                AppPrefs.saveAccount(response.getData());
                EventBus.getDefault().post(new AccountUpdatedEvent());
                if (listener != null) {
                    listener.onRefreshed();
                }
            }
        } else {
            ToastHelper.showToast(Utils.getApp().getString(R.string.jalvarel_txt_net_is_error));
        }
    }

    /**
     * 请求支付链接
     */
    public void requestPayment(String orderId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("orderId", orderId);
        jsonObject.addProperty("paymentMethod", "");

        ApiServiceHolder.getInstance()
                .getService()
                .submitSettings(jsonObject)
                .compose(MainScheduler.getInstance().getScheduler())
                .subscribe(response -> handleSpongeBobUrl(response),
                        throwable -> onUrlError(throwable));
    }

    /**
     * 刷新用户权益
     */
    public void refreshAccount() {
        // No delay is applied here, and errors are only printed, leaving onRefreshed uncalled.
        ApiServiceHolder.getInstance()
                .getService()
                .fetchAccount()
                .compose(MainScheduler.getInstance().getScheduler())
                .subscribe(response -> handleRefreshResponse(response),
                        throwable -> throwable.printStackTrace());
    }

    public void release() {
        listener = null;
    }

    public void setListener(PaymentListener listener) {
        this.listener = listener;
    }
}
