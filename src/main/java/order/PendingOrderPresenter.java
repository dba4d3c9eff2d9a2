/*
 * Tracks a payment order from submission to verification and keeps unfinished order ids as a JSON
 * list in SPUtils under orderStateKey. submitOrder records orderId and asks the server for a
 * payment URL, which is reported through onResult. verifyPatrick marks that order pending and asks
 * the server to verify it; handleVerifyResponse then either removes it and refreshes the account,
 * or retries every 2000 ms until a limit drops it and resumePendingOrder moves to the first
 * remaining id. A successful account refresh ends in onDone. orderId, retryCount and disposable
 * are shared across these steps, so one instance follows one order at a time.
 */
package order;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.teltavik.comics.R;
import com.teltavik.comics.base_topStories.network_topStories.response_topStories.HttpResponse;
import com.teltavik.comics.page_topStories.mine_topStories.bean_topStories.AccountBean;

import java.util.ArrayList;
import java.util.List;

import util.AppPrefs;
import util.ToastHelper;

import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;

import app.http.ApiServiceHolder;

import org.greenrobot.eventbus.EventBus;

import event.AccountUpdatedEvent;
import scheduler.MainScheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class PendingOrderPresenter {
    public final String orderStateKey = "orderState";//所有的未完成订单
    public Callback listener;
    public Disposable disposable;
    public String orderId = "";
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Counts unverified replies for the current order; it is reset to 0 only when the limit is
     * reached.
     */
    public int retryCount = 0;

    private void handlePatrickUrl(HttpResponse<String> response) throws Exception {
        new StringBuilder().append("getPatrickUrl: ").append(new Gson().toJson(response));
                
        if (response.getCode() == 0) {
            if (listener != null) {
                listener.onResult(response.getData());
            }
        } else {
            ToastHelper.showToast(response.getMsg());
            if (listener != null) {
                listener.onResult("");
            }
        }
    }

    /**
     * 验证订单
     */
    private void handleVerifyResponse(HttpResponse<Boolean> response) throws Exception {
        new StringBuilder().append("verifyPatrick: ").append(new Gson().toJson(response));
                
        if (response.getCode() == 0) {
            Boolean verified = response.getData();
            // The stored list follows each reply: true removes the id, false keeps it listed.
            saveOrderState(orderId, verified);
            if (verified) {
                // 校验成功刷新用户信息
                refreshAccount();
            } else {
                // Trace: false replies 1 to 10 raise retryCount to 10, and each schedules another
                // check 2000 ms later. The 11th false reply resets the count, marks the order
                // complete and resumes with the next stored id, about 20 s after the first reply.
                if (retryCount >= 10) {
                    retryCount = 0;
                    saveOrderState(orderId, true);
                    resumePendingOrder();
                } else {
                    retryCount++;
                    new StringBuilder().append("verifyPatrick: 验证次数 ").append(retryCount);
                    handler.postDelayed(this::verifyPatrick, 2000);
                }
            }
        } else {
            // A non-zero code stops the loop: no retry is scheduled, and the order stays listed
            // for a later resumePendingOrder.
            ToastHelper.showToast(response.getMsg());
        }
    }

    private void onPatrickUrlError(Throwable throwable) throws Exception {
        if (listener != null) {
            listener.onResult("");
        }
    }

    /**
     * 同步获取用户信息，成功后保存并发送给订阅者
     */
    public static void fetchAccountProfile(ObservableEmitter emitter) throws Exception {

        // blockingFirst waits on the calling thread; refreshAccount runs this on Schedulers.io so
        // the main thread is not held.
        HttpResponse<AccountBean> response = ApiServiceHolder.getInstance().getService().fetchAccount().blockingFirst();

        if (response.getCode() == 0) {

            new StringBuilder().append("refreshAccountProfile: ").append(GsonUtils.toJson(response.getCode()));

            if (response.getData() != null) {

                AppPrefs.saveAccount(response.getData());

                EventBus.getDefault().post(new AccountUpdatedEvent());


                // Only success with data emits, and onComplete is never called, so
                // onProfileRefreshed runs at most once and not at all on failure.
                emitter.onNext(response.getData());
            }
        } else ToastHelper.showToast(Utils.getApp().getString(R.string.jalvarel_txt_net_is_error));

    }

    private void onProfileRefreshed(AccountBean accountBean) throws Exception {

        if (listener != null) {
            listener.onDone();
        }
    }

    public void release() {
        this.listener = null;

        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
    }

    /**
     * 存储未完成订单到本地
     */
    public final void saveOrderState(String orderId, Boolean complete) {
        new StringBuilder().append("saveOrderState: 保存未完成订单 orderId = [").append(orderId).append("]");
        
        List<String> listOrderId = GsonUtils.fromJson(SPUtils.getInstance().getString(orderStateKey, ""),
                GsonUtils.getListType(String.class));

        // When nothing is stored, or the stored value does not parse to a list, the method starts
        // from an empty list.
        if (listOrderId == null) listOrderId = new ArrayList<>();

        // 是否存在这个订单号
        int index = -1;
        if (listOrderId.size() > 0)
            index = listOrderId.indexOf(orderId);

        // Example: with [A] stored, saveOrderState(B, false) writes [A, B], then saveOrderState(A,
        // true) writes [B]. Adding an id already present, or removing one that is absent, leaves
        // the list unchanged.
        if (complete) {
            if (index >= 0) {
                listOrderId.remove(index);
                new StringBuilder().append("saveOrderState: 校验成功,并且列表里面有订单号，则删除 ").append(orderId);
            }
        } else {
            if (index < 0) {
                listOrderId.add(orderId);
                new StringBuilder().append("saveOrderState: 校验失败,并且列表里面没有订单号，则添加 ").append(orderId);
            }
        }

        new StringBuilder().append("saveOrderState: 保存未完成订单列表 ").append(GsonUtils.toJson(listOrderId));
        SPUtils.getInstance().put(orderStateKey, GsonUtils.toJson(listOrderId));
    }

    /**
     * 验证当前发起的订单是否成功
     */
    public void verifyPatrick() {
        if (TextUtils.isEmpty(orderId)) return;

        // Listing the order before asking the server keeps it recoverable by resumePendingOrder if
        // no reply comes.
        saveOrderState(orderId, false);

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("orderId", orderId);

        // Network errors go to ignoreError, so a failed request neither retries nor notifies.
        disposable = ApiServiceHolder.getInstance()
                .getService()
                .verifyPayload(jsonObject)
                .compose(MainScheduler.getInstance().getScheduler())
                .subscribe(response -> handleVerifyResponse(response),
                        throwable -> ignoreError(throwable));


    }

    /**
     * 刷新用户信息
     */
    public void refreshAccount() {
        Observable.<AccountBean>create(emitter -> fetchAccountProfile(emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onProfileRefreshed,
                        Throwable::printStackTrace);
    }

    public static void ignoreError(Throwable throwable) throws Exception {
    }

    /**
     * 判断是否有未完成的订单，有就验证
     */
    public void resumePendingOrder() {
        List<String> orders = getPendingOrders();
        new StringBuilder().append("init: 订单未完成 ").append(GsonUtils.toJson(orders));
                

        // getPendingOrders may return null when nothing is stored, so both null and empty lists
        // skip verification. Only the first id is taken; later ones wait for the next resume.
        if (orders != null && orders.size() > 0) {
            orderId = orders.get(0);
            verifyPatrick();
        }
    }

    /**
     * 获取未完成订单列表
     */
    public final List<String> getPendingOrders() {
        List<String> listOrderId = GsonUtils.fromJson(SPUtils.getInstance().getString(orderStateKey, ""),
                GsonUtils.getListType(String.class));

        new StringBuilder().append("getOrderState: 未完成的订单列表 ").append(GsonUtils.toJson(listOrderId));
                

        return listOrderId;
    }

    /**
     * 发起订单
     */
    public void submitOrder(String orderId) {
        // Set first so that a later verifyPatrick checks this order.
        this.orderId = orderId;
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("orderId", orderId);
        // disposable is reassigned here and in verifyPatrick, so release cancels only the latest
        // request.
        disposable = ApiServiceHolder.getInstance()
                .getService()
                .submitDeviceInfo(jsonObject)
                .compose(MainScheduler.getInstance().getScheduler())
                .subscribe(response -> handlePatrickUrl(response),
                        throwable -> onPatrickUrlError(throwable));

    }

    public void setListener(Callback listener) {
        this.listener = listener;
    }

    public interface Callback {
        void onResult(String url);

        void onDone();
    }

}
