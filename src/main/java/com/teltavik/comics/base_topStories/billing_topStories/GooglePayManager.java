/*
 * Runs the Google Play purchase flow as a process-wide singleton: payOrder creates an order on the
 * server, launchBillingFlow opens Play billing with that server order id attached, and
 * onPurchasesUpdated receives the result. Each purchase is then posted to the server by
 * syncOrderToServer and its order state is polled through queryOrderState and handleOrderStatus.
 * Only after the server reports the order as ready does handlePurchase acknowledge a subscription
 * or consume an in-app item with Play. A successful acknowledge or consume refreshes the account,
 * posts EventBus events and calls the PayCallback success method, while failures report status 1
 * to the server and may show a retry dialog. The steps share mutable fields, chiefly
 * orderIdByService, payState, price and the callback, and attachToLifecycle must run first because
 * it builds billingClient and registers the purchase listener.
 */
package com.teltavik.comics.base_topStories.billing_topStories;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import app.dialog.LoadingDialogManager;

import analytics.AdjustTracker;
import analytics.FacebookEventLogger;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustPlayStoreSubscription;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.SkuType;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.SkuDetails;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.teltavik.comics.R;
import com.teltavik.comics.base_topStories.network_topStories.response_topStories.HttpResponse;
import com.teltavik.comics.kotlin_topStories.deeplink.Web2AppProvider;
import com.teltavik.comics.page_topStories.mine_topStories.bean_topStories.AccountBean;
import com.teltavik.comics.page_topStories.mine_topStories.bean_topStories.OrderStateData;
import com.teltavik.comics.page_topStories.mine_topStories.dialog_topStories.OrderVerifyFailDialog;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import com.blankj.utilcode.util.LogUtils;

import util.TopActivityStack;
import util.AppPrefs;
import util.ToastHelper;

import app.http.ApiServiceHolder;

import org.greenrobot.eventbus.EventBus;

import background.IoScheduler;
import scheduler.MainScheduler;
import io.reactivex.schedulers.Schedulers;
import event.AccountUpdatedEvent;
import pay.PayResultEvent;

import static com.android.billingclient.api.BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED;
import static com.android.billingclient.api.BillingClient.BillingResponseCode.OK;
import static com.android.billingclient.api.BillingClient.BillingResponseCode.USER_CANCELED;

public class GooglePayManager {
    /**
     * Holder class whose static field is initialized on first access, so the outer getInstance
     * creates the single GooglePayManager lazily and only once, relying on the JVM's
     * class-initialization guarantees.
     */
    public static class InstanceHolder {
        public static final GooglePayManager instance = new GooglePayManager();

        public static GooglePayManager getInstance() {
            return instance;
        }
    }

    public static GooglePayManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * 支付回调
     */
    public interface PayCallback {
        /**
         * 取消支付
         */
        void onGooglePayCancel();

        /**
         * 支付成功
         *
         * @param productId      产品ID
         * @param orderIdService 订单ID
         */
        void onGooglePaySuccess(String productId, String orderIdService);

        void onPayResult(boolean isSuccess);
    }

    /**
     * Set by attachToLifecycle and cleared on the owner's ON_DESTROY; uses in this class check it
     * for null, except registerPurchaseListener, which passes it on as is.
     */
    public PayCallback payCallback;

    /**
     * Payment states: INIT after each resume, PAYING once the billing sheet is launched,
     * PAY_SUCCESS after an OK purchase update, an already-acknowledged purchase or a successful
     * acknowledge or consume, and WAIT_SYNC when Play reports the item as already owned. The
     * resume observer uses PAYING to detect a sheet that closed without success.
     */
    public static final int PAY_STATE_INIT = 0x00;
    public static final int PAY_STATE_PAYING = 0x01;         //调起 Google 支付后为支付中
    public static final int PAY_STATE_PAY_SUCCESS = 0x02;
    public static final int PAY_STATE_WAIT_SYNC = 0x03; //购买返回 ITEM_ALREADY_OWNED 时，需要重新处理未消耗的订单
    public int payState = PAY_STATE_INIT;
    public BillingClient billingClient;
    /**
     * Server-side order id for the purchase in progress; set from the createOrder response,
     * recovered from the purchase JSON when empty, and sent as orderId in the sync, order-state
     * and status-report requests.
     */
    public String orderIdByService;
    /**
     * Parsed from the price string in payOrder and used for the Facebook revenue and Adjust
     * reports; it keeps its old value if parsing fails.
     */
    public double price = 0.0D;
    /**
     * Raw price string and the caller's productId from the last created order, passed to
     * Web2AppProvider once the account refresh succeeds.
     */
    public String chargePrice = "";
    public String chargeType = "";
    /**
     * Counts verify-failure dialogs; once it passes 1, each new dialog is created with its flag
     * set to true.
     */
    public int verifyFailCount = 0;
    /**
     * SkuDetails chosen by launchBillingFlow; its currency code is read when a subscription is
     * reported to Adjust.
     */
    public SkuDetails mSkuDetail;
    /**
     * Main-looper handler used to delay order-state retries.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Must be called before any purchase work: it builds billingClient with onPurchasesUpdated as
     * the listener, then hooks the owner's lifecycle. Each call registers one more observer on the
     * given owner and replaces the callback.
     */
    public void attachToLifecycle(LifecycleOwner owner, PayCallback payCallback) {
        initBillingClient();
        registerLifecycleObserver(owner);
        this.payCallback = payCallback;
    }

    /**
     * Hands the query to BillingManager together with the current callback; no state in this class
     * changes.
     */
    public void registerPurchaseListener() {
        BillingManager.getInstance().queryPurchases(payCallback);
    }

    /**
     * Re-syncs pending purchases of the given kind. It silently does nothing while the client is
     * missing or not yet connected, and passes false so that an empty result shows no toast.
     */
    public void handleUnconsumedPurchases(boolean isSubscribe) {
        if (billingClient != null) {
            if (billingClient.isReady()) {
                LogUtils.i("GooglePayManager handleUnconsumedPurchase retryPay...");
                if (isSubscribe) {
                    queryUnconsumedPurchases("subs", false);
                } else {
                    queryUnconsumedPurchases("inapp", false);
                }
            }
        }
    }

    /**
     * Retry entry for the verify-failure dialog: resends the same purchase through the full sync
     * path.
     */
    private void resyncPurchase(Purchase purchase) {
        syncOrderToServer(purchase);
    }

    /**
     * Target of the delayed retry posted by handleOrderStatus.
     */
    private void retryQueryOrder(Purchase purchase, String orderIdService) {
        queryOrderState(purchase, orderIdService);
    }

    /**
     * An exception from BillingManager is printed and swallowed, so billingClient keeps its
     * previous value, which is null on first use.
     */
    public final void initBillingClient() {
        try {
            billingClient = BillingManager.getInstance().initBillingClient(Utils.getApp(), this::onPurchasesUpdated);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 购买结果回调
     *
     * @param billingResult 返回结果
     * @param purchases     购买结果
     */
    private void onPurchasesUpdated(BillingResult billingResult,
                                    List<Purchase> purchases) {
        LogUtils.i("GooglePayManager 购买完成 ==" + billingResult.getResponseCode()
                + " msg: " + billingResult.getDebugMessage()
                + " purchase: " + new Gson().toJson(purchases));
        // On OK, each returned purchase goes to syncOrderToServer; an exception from one stops the
        // loop for the rest and is ignored. The state moves to PAY_SUCCESS even for a null list,
        // so the resume observer does not report a cancel. Other codes, including USER_CANCELED,
        // change nothing here, so payState stays PAYING and the resume observer reports the
        // cancel.
        if (billingResult.getResponseCode() == OK) {
            if (purchases != null) {
                try {
                    for (Purchase purchase : purchases) {
                        syncOrderToServer(purchase);
                    }
                } catch (Exception ignored) {
                }
            }
            payState = PAY_STATE_PAY_SUCCESS;
        } else if (billingResult.getResponseCode() == ITEM_ALREADY_OWNED) {
            LogUtils.d("GooglePayManager The current product has been purchased");
            ToastHelper.showToast("The current product has been purchased");
            // An already owned item is pushed back through the sync path by the in-app
            // unconsumed-purchase query below.
            payState = PAY_STATE_WAIT_SYNC;
            LoadingDialogManager.getInstance().dismissLoading();
            handleUnconsumedPurchases(false);
        }
    }

    /**
     * 同步订单给服务端
     */
    public final void syncOrderToServer(Purchase purchase) {

        // The SKU type comes from BillingManager's cached SkuDetails, keyed by the first product
        // id; an unknown product is treated as in-app. Only the first product of a purchase is
        // used anywhere in this class.
        SkuDetails skuDetails = BillingManager.getInstance().getSkuDetailsMap().get(purchase.getProducts().get(0));
        String s = skuDetails != null ? skuDetails.getType() : SkuType.INAPP;

        // Subscriptions that Play reports as acknowledged are not sent again; in-app purchases are
        // always sent.
        if (s.equals(SkuType.SUBS) && purchase.isAcknowledged()) {
            LogUtils.i("to sync order info to server: purchaseAcknowledged");
            return;
        }
        //商品id
        String productId = purchase.getProducts().get(0);
        //订户包名
        String packageName = purchase.getPackageName();
        //订单id
        String orderId = purchase.getOrderId();
        //来自 google play服务
        String purchaseToken = purchase.getPurchaseToken();
        String obfuscatedAccountId = purchase.getOriginalJson();

        boolean isSubscribe = SkuType.SUBS.equals(s);
        //服务端订单号为空时，从购买数据中取回
        fillObfuscatedAccountId(obfuscatedAccountId);
        // Without a server order id the purchase cannot be tied to an order, so it is dropped here
        // and is only picked up again by a later retry query.
        if (TextUtils.isEmpty(orderIdByService)) {
            LogUtils.i("to sync order info to server: orderIdByService is empty...");
            return;
        }
        // The body has the shape {"orderId": server id, "purchaseData": JSON text}; purchaseData
        // is embedded as a string rather than as a nested object, and autoRenew is true only for
        // SUBS.
        JsonObject body = new JsonObject();
        body.addProperty("orderId", orderIdByService);
        JsonObject purchaseData = new JsonObject();
        purchaseData.addProperty("packageName", packageName);
        purchaseData.addProperty("productId", productId);
        purchaseData.addProperty("purchaseToken", purchaseToken);
        purchaseData.addProperty("autoRenew", isSubscribe);
        purchaseData.addProperty("originalTransactionId", orderId);
        purchaseData.addProperty("url", "pay/googlePay");
        String purchaseDataStr = purchaseData.toString();
        body.addProperty("purchaseData", purchaseDataStr);
        LogUtils.i("to sync order info to server: " + body);
        // Handed to NoPayOrderCache, keyed by the server order id, before the request is sent.
        NoPayOrderCache.saveOrderCache(orderIdByService, purchaseDataStr, productId);
        // Success and failure both continue in the handlers below; the sync itself never
        // acknowledges or consumes with Play.
        ApiServiceHolder.getInstance().getService().submitRecordBatch(body)
                .compose(MainScheduler.getInstance().getScheduler())
                .subscribe(res -> onSaveOrderResponse(purchase, purchaseDataStr, body, res),
                        e -> onSaveOrderError(body, purchaseDataStr, purchase, e));
    }


    /**
     * Code 0 means the server stored the purchase: the order state is then polled and status 0 is
     * reported. Any other code reports status 1 and shows the verify-failure dialog, which lets
     * the user resend the same purchase.
     */
    private void onSaveOrderResponse(Purchase purchase, String purchaseDataStr, JsonObject body, HttpResponse response) throws Exception {
        //0表示成功
        if (response.getCode() == 0) {
            LogUtils.i("GooglePayManager googlePay success,orderIdByService = " + orderIdByService);
            FacebookEventLogger.getInstance().logEvent("purchased");
            queryOrderState(purchase, orderIdByService);
            reportOrderStatus(orderIdByService, 0, purchaseDataStr);
        } else {
            LogUtils.e("GooglePayManager save purchaseData to server failed, body: " + body + " res: " + response.getMsg());
            ToastHelper.showToast(response.getMsg());
            LoadingDialogManager.getInstance().dismissLoading();
            reportOrderStatus(orderIdByService, 1, purchaseDataStr);
            showVerifyFailDialog(purchase);
        }
    }

    /**
     * On a request failure the body is stored in preferences under "key", status 1 is reported and
     * the retry dialog is shown.
     */
    private void onSaveOrderError(JsonObject body, String purchaseDataStr, Purchase purchase, Throwable e) throws Exception {
        LogUtils.e("GooglePayManager save purchaseData to server error! body:"
                + body + " e:" + e);
        AppPrefs.putSerialized(Utils.getApp(), "key", body);
        LoadingDialogManager.getInstance().dismissLoading();
        reportOrderStatus(orderIdByService, 1, purchaseDataStr);
        showVerifyFailDialog(purchase);
    }

    /**
     * Last step of a successful payment. A null account skips the local save and
     * AccountUpdatedEvent, but the loading dialog is still dismissed, PayResultEvent(true) is
     * still posted, Web2AppProvider still gets its report and the success callback still runs.
     */
    private void onAccountProfileLoaded(String productId, String orderIdService, AccountBean accountBean) throws Exception {
        if (accountBean != null) {
            AppPrefs.saveAccount(accountBean);
            EventBus.getDefault().post(new AccountUpdatedEvent());
            LogUtils.i("GooglePayManager accountProfile coin:" + accountBean.getCoin()
                    + ",Bonus:" + accountBean.getBonus());
        }
        LoadingDialogManager.getInstance().dismissLoading();

        EventBus.getDefault().post(new PayResultEvent(true));

        Web2AppProvider.INSTANCE.reportPurchaseEvent(productId, orderIdService, chargePrice, chargeType);

        if (payCallback != null) {
            LogUtils.i("GooglePayManager onGooglePaySuccess callback, productId = "
                    + productId + " orderIdService = " + orderIdService);
            payCallback.onGooglePaySuccess(productId, orderIdService);
        }
    }

    /**
     * Runs when the account refresh fails after Play has already confirmed the acknowledge or
     * consume; it still reports success through the callback and PayResultEvent(true).
     */
    private void onVerifyOrderError(String orderIdService, String productId, Throwable throwable) throws Exception {
        LoadingDialogManager.getInstance().dismissLoading();
        LogUtils.e("GooglePayManager throwable orderIdService = " + orderIdService);

        if (payCallback != null) {
            payCallback.onGooglePaySuccess(productId, orderIdService);
        }

        EventBus.getDefault().post(new PayResultEvent(true));
    }

    /**
     * Acts only when no server order id is held: the purchase's original JSON is parsed into
     * OrderIdBean and a non-empty order id from it is adopted. Parse errors are printed and leave
     * the field as it was.
     */
    public final void fillObfuscatedAccountId(String obfuscatedAccountId) {
        try {
            if (TextUtils.isEmpty(orderIdByService) && !TextUtils.isEmpty(obfuscatedAccountId)) {
                LogUtils.w("GooglePayManager orderIdByService is empty...");
                OrderIdBean orderIdBean = GsonUtils.fromJson(obfuscatedAccountId, OrderIdBean.class);
                if (orderIdBean != null) {
                    String orderIdCache = orderIdBean.getOrderId();
                    LogUtils.i("GooglePayManager obfuscatedAccountId = " + orderIdCache);
                    if (!TextUtils.isEmpty(orderIdCache)) {
                        orderIdByService = orderIdCache;
                    }
                }
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Asks Play for the current purchases of the type ("inapp" or "subs") and forwards them to
     * onRetryPurchasesUpdated; a null billingClient or any other exception is printed and nothing
     * is queried.
     */
    public void queryUnconsumedPurchases(String skuType, boolean showEmptyToast) {
        try {
            QueryPurchasesParams queryPurchaseParam = QueryPurchasesParams.newBuilder()
                    .setProductType(skuType).build();
            billingClient.queryPurchasesAsync(queryPurchaseParam, (billingResult, list) -> onRetryPurchasesUpdated(skuType, showEmptyToast, billingResult, list));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Polls the server for the order's state; a failed request only shows a network toast and
     * closes the loading dialog, so no further retry follows.
     */
    public void queryOrderState(Purchase purchase, String orderIdService) {
        ApiServiceHolder.getInstance().getService().fetchOrderState(orderIdService)
                .compose(MainScheduler.getInstance().getScheduler())
                .subscribe(res -> onOrderStateResponse(orderIdService, purchase, res),
                        GooglePayManager::onNetworkError);
    }

    public static void onNetworkError(Throwable throwable) throws Exception {
        LogUtils.e(throwable.getMessage());
        ToastHelper.showToastRes(R.string.jalvarel_txt_net_is_error);
        LoadingDialogManager.getInstance().dismissLoading();
    }

    /**
     * Server codes 0 and 200 both count as success; the data string then decides the next step in
     * handleOrderStatus.
     */
    private void onOrderStateResponse(String orderIdService, Purchase purchase, OrderStateData orderStateData) throws Exception {
        if (orderStateData.getCode() == 0
                || orderStateData.getCode() == 200) {
            LogUtils.i("GooglePayManager orderState success, orderIdService = "
                    + orderIdService);
            handleOrderStatus(purchase, orderIdService, orderStateData.getData());
        } else {
            LogUtils.e("GooglePayManager orderState failed, errorMsg = "
                    + orderStateData.getMsg());
            ToastHelper.showShortToast(orderStateData.getMsg());
            LoadingDialogManager.getInstance().dismissLoading();
        }
    }

    /**
     * Runs once the server reports the order as ready. An already acknowledged purchase only marks
     * success and stops. Otherwise the purchase data is rebuilt for status reports (url
     * "client/nativePayment" instead of the sync path's "pay/googlePay"), then a SUBS item is
     * acknowledged and anything else is consumed; Play's result arrives in onSubsPurchaseResponse
     * or onInAppPurchaseResponse.
     */
    public final void handlePurchase(Purchase purchase, String orderIdService) {
        LogUtils.e("购买成功,准备消费: " + new Gson().toJson(purchase));
        //没有确认的才确认
        if (purchase.isAcknowledged()) {
            payState = PAY_STATE_PAY_SUCCESS;
            return;
        }
        JsonObject body = new JsonObject();
        body.addProperty("orderId", orderIdService);
        JsonObject purchaseData = new JsonObject();
        purchaseData.addProperty("packageName", purchase.getPackageName());
        purchaseData.addProperty("productId", purchase.getProducts().get(0));
        purchaseData.addProperty("purchaseToken", purchase.getPurchaseToken());
        purchaseData.addProperty("originalTransactionId", purchase.getOrderId());
        boolean isSubscribe = SkuType.SUBS.equals(BillingManager.getInstance()
                .getSkuDetailsMap().get(purchase.getProducts().get(0)).getType());
        purchaseData.addProperty("autoRenew", isSubscribe);
        purchaseData.addProperty("url", "client/nativePayment");
        String purchaseDataStr = purchaseData.toString();
        body.addProperty("purchaseData", purchaseDataStr);
        LogUtils.d("GooglePayManager handlePurchase: productId=" + purchase.getProducts().get(0));
        SkuDetails skuDetails = BillingManager.getInstance().getSkuDetailsMap().get(purchase.getProducts().get(0));
        String type = skuDetails != null ? skuDetails.getType() : SkuType.SUBS;
        LogUtils.d("GooglePayManager handlePurchase: type=" + type);
        if (SkuType.SUBS.equals(type)) {
            AcknowledgePurchaseParams acknowledgeParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();

            billingClient.acknowledgePurchase(acknowledgeParams,
                    c -> onSubsPurchaseResponse(purchase, orderIdService, purchaseDataStr, c));
        } else {
            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();

            ConsumeResponseListener consumeResponseListener = (c, s) -> onInAppPurchaseResponse(purchase, orderIdService, purchaseDataStr, c, s);

            billingClient.consumeAsync(consumeParams, consumeResponseListener);
        }
    }

    /**
     * On OK the state becomes PAY_SUCCESS, revenue goes to Facebook and Adjust, the account is
     * refreshed (this ends in the success callback) and status 0 is reported. A cancel only logs,
     * and any other code reports status 1. mSkuDetail must already be set by launchBillingFlow for
     * the Adjust subscription record.
     */
    private void onSubsPurchaseResponse(Purchase purchase, String orderIdService, String purchaseDataStr, BillingResult c) {
        LogUtils.e("支付返回Code==" + c.getResponseCode() + " debugInfo: " + c.getDebugMessage() + " token: " + purchase.getPurchaseToken());
        if (c.getResponseCode() == OK) {
            payState = PAY_STATE_PAY_SUCCESS;
            FacebookEventLogger.getInstance().reportRevenue(price);
            fetchAccountProfile(purchase.getProducts().get(0), orderIdService);

            AdjustTracker.trackPurchase(purchase.getProducts().get(0), price);

            AdjustPlayStoreSubscription subscription =
                    new AdjustPlayStoreSubscription((long) price,
                            mSkuDetail.getPriceCurrencyCode(),
                            purchase.getProducts().get(0), purchase.getOrderId(), purchase.getSignature(), purchase.getPurchaseToken());
            subscription.setPurchaseTime(purchase.getPurchaseTime());
            Adjust.trackPlayStoreSubscription(subscription);
            reportOrderStatus(orderIdService, 0, purchaseDataStr);
        } else if (c.getResponseCode() == USER_CANCELED) {
            LogUtils.w("GooglePayManager 取消付款: debug message = "
                    + c.getDebugMessage());
        } else {
            LogUtils.e("GooglePayManager 验证付款失败: " + purchase.getPurchaseToken());
            reportOrderStatus(orderIdService, 1, purchaseDataStr);
        }
    }

    /**
     * Status report that the caller does not wait on: status 0 follows a successful step and 1 a
     * failed one, msg carries the purchase JSON string, and userId comes from preferences (0 if
     * absent). It runs on the io scheduler; results are ignored and errors are only printed.
     */
    public void reportOrderStatus(String orderId, int status, String purchaseData) {
        try {
            int userId = AppPrefs.getIntValue("user_id", 0);
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("orderId", orderId);
            jsonObject.addProperty("userId", userId);
            jsonObject.addProperty("status", status);
            jsonObject.addProperty("msg", purchaseData);
            ApiServiceHolder.getInstance().getService().checkJsonFlag(jsonObject)
                    .subscribeOn(Schedulers.io())
                    .subscribe(result -> { }, Throwable::printStackTrace);
        } catch (Exception ignored) {
        }
    }

    /**
     * Handles outcomes as the subscription branch does, minus the Adjust subscription record and
     * with toasts for cancel and failure; s is the purchase token that Play returns for the
     * consume.
     */
    private void onInAppPurchaseResponse(Purchase purchase, String orderIdService, String purchaseDataStr, BillingResult c, String s) {
        LogUtils.e("支付返回Code==" + c.getResponseCode() + " debugInfo: " + c.getDebugMessage() + " token: " + s);
        if (c.getResponseCode() == OK) {
            payState = PAY_STATE_PAY_SUCCESS;
            LogUtils.e("支付返回Code---------->OK, token: " + s);
            FacebookEventLogger.getInstance().reportRevenue(price);
            fetchAccountProfile(purchase.getProducts().get(0), orderIdService);

            AdjustTracker.trackPurchase(purchase.getProducts().get(0), price);

            reportOrderStatus(orderIdService, 0, purchaseDataStr);
        } else if (c.getResponseCode() == USER_CANCELED) {
            LogUtils.e("取消付款 purchaseToken = " + s);
            ToastHelper.showToast("The payment has been successfully cancelled");
        } else {
            ToastHelper.showToast("Payment failed, please try again later");
            LogUtils.e("验证付款失败: " + s);
            reportOrderStatus(orderIdService, 1, purchaseDataStr);
        }
    }

    /**
     * Refreshes the user's account after Play confirms the purchase; success goes to
     * onAccountProfileLoaded and failure to onVerifyOrderError, and both end with the success
     * callback when one is set.
     */
    public void fetchAccountProfile(String productId, String orderIdService) {
        ApiServiceHolder.getInstance().getService().fetchAccount()
                .compose(MainScheduler.getInstance().getScheduler())
                .compose(IoScheduler.getScheduler())
                .subscribe(accountBean -> onAccountProfileLoaded(productId, orderIdService, accountBean),
                        e -> onVerifyOrderError(orderIdService, productId, e));
    }

    /**
     * Server status strings: "1" re-queries after 300 ms and keeps doing so while the server
     * returns "1", "2" moves on to acknowledge or consume with Play, "3" shows the payment-failure
     * toast, and "-1" or any other value shows the abnormal-payment toast. For example, the
     * replies "1", "1", "2" give two delayed re-queries and then handlePurchase.
     */
    public void handleOrderStatus(Purchase purchase, String orderIdService, String status) {
        if (status.equals("1")) {
            mainHandler.postDelayed(() -> retryQueryOrder(purchase, orderIdService), 300);

        } else if (status.equals("2")) {
            handlePurchase(purchase, orderIdService);
        } else if (status.equals("-1")) {
            ToastHelper.showToastRes(R.string.jalvarel_pay_the_abnormal);
        } else if (status.equals("3")) {
            ToastHelper.showToastRes(R.string.jalvarel_payment_failure);
        } else {
            ToastHelper.showToastRes(R.string.jalvarel_pay_the_abnormal);
        }
    }

    /**
     * Code 0 means the server created the order: its data becomes orderIdByService, and the price
     * string and the caller's productId are kept for later reporting before the billing sheet
     * opens. Any other code only shows the server's message.
     */
    private void onCreateOrderResponse(String price, String productId, Activity activity, String skuProductId, HttpResponse tHttpResponse) throws Exception {
        LogUtils.i("GooglePayManager payOrder refreshBean = " + new Gson().toJson(tHttpResponse));

        if (tHttpResponse.getCode() == 0) {
            this.orderIdByService = "" + tHttpResponse.getData();
            this.chargePrice = price;
            this.chargeType = productId;
            launchBillingFlow(activity, skuProductId);
        } else {
            ToastHelper.showToast(tHttpResponse.getMsg());
        }
    }

    /**
     * Same as payOrder with productIdIntType 0.
     */
    public void payOrderDefault(Activity activity, int productType, String productId, String skuProductId, String price) {
        payOrder(activity, 0, productType, productId, skuProductId, price);
    }

    /**
     * [payOrder description]先向服务端创建订单，成功后调起 Google 支付
     */

    public void payOrder(Activity activity, int productIdIntType, int productType, String productId, String skuProductId, String price) {
        // A price string that does not parse, such as an empty one, leaves this.price unchanged
        // and the order is still created; "4.99" sets it to 4.99.
        try {
            this.price =
                    Double.parseDouble(price);
            LogUtils.i("GooglePayManager payOrder price = " + this.price + " chargeType = " + productIdIntType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // skuProductId is both sent to createOrder and later matched against SkuDetails, while
        // productId is only kept as chargeType. A request error is printed and nothing else
        // happens, so no billing sheet opens.
        ApiServiceHolder.getInstance().getService().createOrder(productIdIntType,
                        productType,
                        skuProductId,
                        2,
                        0)
                .compose(MainScheduler.getInstance().getScheduler())
                .subscribe(tHttpResponse ->
                        onCreateOrderResponse(price, productId, activity, skuProductId, tHttpResponse), Throwable::printStackTrace);

    }

    public final void launchBillingFlow(Activity activity, String productId) {
        Map<String, SkuDetails> detailMap = BillingManager.getInstance().getSkuDetailsMap();
        LogUtils.i("GooglePayManager billingClient = " + (billingClient == null) + " detailList: " + (detailMap == null ? -1 : detailMap.toString()));
        // Clearing mSkuDetail first makes sure a previous product is not reused when this id is
        // not found.
        mSkuDetail = null;
        // Requires a client and a non-empty SkuDetails map from BillingManager; the product is
        // found by a linear scan comparing getSku.
        if (billingClient != null && detailMap != null && detailMap.size() > 0) {
            Collection<SkuDetails> deta = detailMap.values();
            for (SkuDetails data : deta) {
                if (data.getSku().equals(productId)) {
                    mSkuDetail = data;
                    break;
                }
            }
            if (mSkuDetail == null) {
                LogUtils.e("GooglePayManager mSkuDetail is null...");
                ToastHelper.showToast("The current goods are not available for purchase");
                return;
            }

            if (TextUtils.isEmpty(orderIdByService)) {
                LogUtils.e("GooglePayManager orderIdByService is empty...");
                ToastHelper.showToast("Purchase order creation failed. Please try again later");
                return;
            }

            BillingFlowParams billingFlowParams = BillingFlowParams
                    .newBuilder()
                    .setSkuDetails(mSkuDetail)
                    .setObfuscatedAccountId(orderIdByService)
                    .build();

            // The launch result is only logged: the state moves to PAYING and the loading dialog
            // is shown whatever it returns, and the resume observer dismisses the dialog and
            // reports a cancel if the state is still PAYING by then.
            BillingResult responseCode = billingClient.launchBillingFlow(activity, billingFlowParams);
            FacebookEventLogger.getInstance().logEvent("initiatedCheckout");
            payState = PAY_STATE_PAYING;
            LogUtils.i("show buy item response code: " + responseCode.getResponseCode() + " debugMsg: " + responseCode.getDebugMessage());
            LoadingDialogManager.getInstance().showLoading("");
        } else {
            LogUtils.e("No commodity information");
            ToastHelper.showToast("No commodity information");
        }

    }

    public static void showNothingToRestore() {
        ToastHelper.showShortToast("Nothing to restore!");
    }


    /**
     * For subscriptions only unacknowledged purchases are re-synced; for in-app purchases every
     * returned purchase is. A null or empty list shows the nothing-to-restore toast on the UI
     * thread, and only when showEmptyToast is true.
     */
    private void onRetryPurchasesUpdated(String skuType, boolean showEmptyToast, BillingResult billingResult, List<Purchase> list) {
        if (CollectionUtils.isNotEmpty(list)) {
            LogUtils.i("GooglePayManager retryPay productType = " + skuType + " list.size = " + list.size());
            for (Purchase purchase : list) {
                if (skuType.equals("subs")) {
                    if (!purchase.isAcknowledged()) {
                        syncOrderToServer(purchase);
                    }
                } else {
                    syncOrderToServer(purchase);
                }
            }
        } else if (showEmptyToast) {
            ThreadUtils.runOnUiThread(GooglePayManager::showNothingToRestore);
        }
    }

    /**
     * The top activity must be a FragmentActivity for the cast. The pre-increment gives the first
     * dialog false and every later one true; the dialog's listener resends the same purchase.
     */
    public final void showVerifyFailDialog(Purchase purchase) {
        Activity activity = TopActivityStack.getInstance().getTopActivity();
        OrderVerifyFailDialog dialog = OrderVerifyFailDialog.newInstance(++verifyFailCount > 1);
        dialog.show(((FragmentActivity) activity).getSupportFragmentManager(), "OrderVerifyFailDialog");
        dialog.setListener(() -> resyncPurchase(purchase));
    }

    /**
     * Each call adds a new observer. ON_DESTROY drops the callback, so the singleton stops calling
     * into a destroyed screen. ON_RESUME treats a state still at PAYING as a cancelled sheet, then
     * resets the state to INIT in every case, including WAIT_SYNC and PAY_SUCCESS.
     */
    public final void registerLifecycleObserver(LifecycleOwner owner) {
        owner.getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            public void onDestroy() {
                LogUtils.d("GooglePayManager ON_DESTROY");
                payCallback = null;
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            public void onResume() {
                if (payState == PAY_STATE_PAYING) {
                    LoadingDialogManager.getInstance().dismissLoading();
                    if (payCallback != null) {
                        payCallback.onGooglePayCancel();
                    } else {
                        ToastHelper.showToastRes(R.string.jalvarel_you_have_cancelled_the_payment);
                    }
                }
                payState = PAY_STATE_INIT;
            }
        });
    }
}
