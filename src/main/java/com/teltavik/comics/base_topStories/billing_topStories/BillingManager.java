/*
 * Holds one shared billing client plus the product details and pending-order records around it.
 * initBillingClient builds and connects the client; once setup reports OK, syncPurchases fetches
 * product types from the backend, onSkuTypesLoaded splits them into subscription and in-app id
 * sets, and querySkus fills skuDetailsMap from the client's detail queries. Purchase updates from
 * the client go to whichever listener was last passed to initBillingClient. Separately, order
 * records kept as a JSON map in cached prefs under "billing_order_list" are re-submitted by a
 * scheduler that the constructor starts. queryPurchases and querySkuDetails dereference
 * billingClient, so initBillingClient must run first.
 */
package com.teltavik.comics.base_topStories.billing_topStories;

import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.vending.billing.PlayStore;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.teltavik.comics.base_topStories.network_topStories.response_topStories.HttpResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import app.typetoken.TypeToken;

import util.AppPrefs;

import app.http.ApiServiceHolder;

import scheduler.MainScheduler;

public class BillingManager {

    /**
     * Null until initBillingClient builds it; later calls to initBillingClient return this same
     * client.
     */
    public BillingClient billingClient;
    /**
     * Null until the first successful product-type load; querySkus checks for that before
     * querying.
     */
    public Set<String> subsSkus;

    public Set<String> inAppSkus;

    /**
     * Volatile so that the unlocked first check in getInstance sees a fully constructed instance.
     */
    public static volatile BillingManager instance;

    /**
     * Static, so all instances share it; it counts disconnects since the last setup callback,
     * which resets it to 0.
     */
    public static volatile AtomicInteger retryCount = new AtomicInteger(0);
    public PurchasesUpdatedListener purchaseListener;

    //保存所有的sku detail信息
    public Map<String, SkuDetails> skuDetailsMap;

    public volatile Map<String, String> purchaseDataMap = new ConcurrentHashMap<>();

    public Gson gson = new Gson();
    /**
     * Lets Gson parse the cached order JSON into a HashMap<String, String>.
     */
    public static final TypeToken<HashMap<String, String>> mapTypeToken = new TypeToken<HashMap<String, String>>() {
    };

    /**
     * Each construction starts its own scheduler, first run after 5 s and then every 5 s;
     * getInstance limits this to one when it is the only caller.
     */
    public BillingManager() {
        skuDetailsMap = new HashMap<>(8);
        //开始进行双端对账
        ScheduledExecutorService service = Executors.newSingleThreadScheduledExecutor();
        service.scheduleAtFixedRate(this::syncUnsavedPurchases, 5, 5, TimeUnit.SECONDS);
    }

    /**
     * Receives purchase updates from the client; they are dropped when no listener has been set.
     */
    private void notifyPurchasesUpdated(BillingResult billingResult, List purchases) {
        if (purchaseListener != null) {
            purchaseListener.onPurchasesUpdated(billingResult, purchases);
        }
    }

    /**
     * 获取单例，双检锁模式
     */
    public static BillingManager getInstance() {
        // Double-checked locking: the lock is taken only while no instance exists, and the second
        // check stops two threads that both passed the first from creating two instances.
        if (instance == null) {
            synchronized (BillingManager.class) {
                if (instance == null) {
                    instance = new BillingManager();
                }
            }
        }
        return instance;
    }

    /**
     * 处理后台返回的商品类型配置
     */
    private void onSkuTypesLoaded(HttpResponse<List<SkuTypeBean>> response) throws Exception {
        // Code 0 means success; on any other code the existing sets are left unchanged. On success
        // both sets are replaced rather than merged, so a product no longer returned by the
        // backend drops out of the next querySkus.
        if (response.getCode() == 0) {
            //加载成功
            inAppSkus = new HashSet<>(8);
            subsSkus = new HashSet<>(8);
            List<SkuTypeBean> list = response.getData();
            for (SkuTypeBean skuTypeBean : list) {
                if (skuTypeBean.isSupportSubs()) {
                    subsSkus.add(skuTypeBean.getProductId());
                } else {
                    inAppSkus.add(skuTypeBean.getProductId());
                }
            }

            //获取所有的sku的详情列表
            querySkus();
        }
    }

    /**
     * On a non-OK result the map is left as it was, keeping details from earlier queries.
     */
    private void onSkuDetailsResponse(BillingResult billingResult, List skuDetailsList) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            for (SkuDetails detail : (Iterable<SkuDetails>) skuDetailsList) {
                skuDetailsMap.put(detail.getSku(), detail);
            }
        }
    }

    public static BillingClient getBillingClient(BillingManager billingManager) {
        return billingManager.billingClient;
    }

    public static AtomicInteger getRetryCount() {
        return retryCount;
    }

    /**
     * Errors are only printed; the product sets then stay as they were.
     */
    public void syncPurchases() {

        ApiServiceHolder.getInstance()
                .getService()
                .fetchSkuTypes(2)
                .compose(MainScheduler.getInstance().getScheduler())
                .subscribe(this::onSkuTypesLoaded, Throwable::printStackTrace);

    }

    /**
     * The listener is replaced on every call, even when an existing client is returned, so the
     * last caller receives all purchase updates.
     */
    public BillingClient initBillingClient(Context activity, PurchasesUpdatedListener listener) {
        this.purchaseListener = listener;
        BillingClient client = billingClient;
        if (client != null) {
            return client;
        }
        BillingClientStateListener billingClientStateListener = new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                new StringBuilder()
                        .append("初始化链接成功 连接返回code————————>")
                        .append(billingResult.getResponseCode()).append(" msg: ").append(billingResult.getDebugMessage());
                //初始化链接成功，加载对应的权益商品信息
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    syncPurchases();
                }

                //连接回调后重置重连记录
                getRetryCount().set(0);
            }

            @Override
            public void onBillingServiceDisconnected() {
                //断开后重新连接，最多重试5次
                if (getRetryCount().addAndGet(1) < 5) {
                    try {
                        // Passing this reuses the same listener, so the next setup or disconnect
                        // is handled by the same code.
                        getBillingClient(BillingManager.this).startConnection(this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        // Pending purchases are enabled on the builder before build.
        billingClient = PlayStore.newBuilder(activity)
                .enablePendingPurchases()
                .setListener(this::notifyPurchasesUpdated)
                .build();
        billingClient.startConnection(billingClientStateListener);
        return billingClient;
    }

    /**
     * Query purchases across various use cases and deliver
     * the result in a formalized way through a listener
     */
    public void queryPurchases(GooglePayManager.PayCallback payCallback) {
        // Only subscription purchases are queried, so in-app purchases never affect the result.
        QueryPurchasesParams.Builder querySub = QueryPurchasesParams.newBuilder()
                .setProductType("subs");
        QueryPurchasesParams queryParams = querySub.build();
        billingClient.queryPurchasesAsync(queryParams, (BillingResult billingResult, List<Purchase> purchases) -> {
            handlePurchaseQuery(payCallback, billingResult, purchases);
        });

    }

    /**
     * Reports true if at least one purchase is auto-renewing, and false for an empty list;
     * billingResult is not checked.
     */
    public static void handlePurchaseQuery(GooglePayManager.PayCallback payCallback, BillingResult billingResult, List purchases) {

        boolean isAutoRenew = false;
        for (Purchase purchase : (Iterable<Purchase>) purchases) {
            new StringBuilder().append("queryPurchasesState: ")
                    .append(GsonUtils.toJson(purchase));
            new StringBuilder().append("queryPurchasesState: 是否自动续订 ").append(purchase.isAutoRenewing());
            if (purchase.isAutoRenewing()) {
                isAutoRenew = purchase.isAutoRenewing();
            }
        }
        payCallback.onPayResult(isAutoRenew);

    }

    /**
     * 本地记录未上传的订单，savedOnServer为true时移除该订单的记录
     */
    public boolean savePurchaseData(String orderId, String purchaseData, boolean savedOnServer) {
        // Four cases: absent and saved does nothing; absent and unsaved stores the data; present
        // and saved removes the entry; present and unsaved keeps the existing data rather than
        // overwriting it. It returns true in every case. For example, saving order A unsaved and
        // then A saved leaves the map "{}".
        String value = AppPrefs.getCacheString(Utils.getApp(), "billing_order_list", "{}");
        HashMap<String, String> purchaseMap = gson.fromJson(value, mapTypeToken.getType());
        String purchasedOri = purchaseMap.get(orderId);
        if (purchasedOri == null) {
            if (savedOnServer) {
                return true;
            } else {
                purchaseMap.put(orderId, purchaseData);
            }
        } else {
            if (savedOnServer) {
                purchaseMap.remove(orderId);
            } else {
                return true;
            }
        }
        String map = gson.toJson(purchaseMap);
        AppPrefs.putCacheValue(Utils.getApp(), "billing_order_list", map);
        System.out.println("save purchase data: " + map);
        return true;
    }

    /**
     * 自动上传购买凭证
     */
    public void autoSavePurchase(String orderId, String purchaseData) {
        JsonObject json = new JsonObject();
        json.addProperty("orderId", orderId);
        json.addProperty("purchaseData", purchaseData);
        // This removes the entry from the pending map before the request is sent; the "{}"
        // argument is never stored, because the saved path only removes entries.
        savePurchaseData(orderId, "{}", true);
        ApiServiceHolder.getInstance()
                .getService()
                .submitRecordBatch(json)
                .compose(MainScheduler.getInstance().getScheduler())
                .subscribe(responseBean -> onSaveSuccess(orderId, purchaseData, json, responseBean),
                        e -> onAutoSaveError(json, e));
    }

    /**
     * Code 0 is success; the entry was already removed before the request, so this second removal
     * leaves the map unchanged.
     */
    private void onSaveSuccess(String orderId, String purchaseData, JsonObject json, HttpResponse<Void> responseBean) throws Exception {
        if (responseBean.getCode() == 0) {
            savePurchaseData(orderId, purchaseData, true);
            System.out.println("auto saved purchaseData: " + json.toString());
        }
    }

    /**
     * Only logs; the order is not put back into the pending map.
     */
    public static void onAutoSaveError(JsonObject json, Throwable e) throws Exception {
        System.out.println("auto save purchaseData error! " + json.toString() + " e: " + e);
    }

    /**
     * 根据sku类型查询相应的sku信息
     */
    public final void querySkuDetails(List<String> skuIDS, String skuType) {
        new StringBuilder().append("开始查询sku list: ").append(skuIDS);
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuIDS).setType(skuType);
        billingClient.querySkuDetailsAsync(params.build(), (BillingResult billingResult, List<SkuDetails> list) -> {
            onSkuDetailsResponse(billingResult, list);
        });
    }

    /**
     * 返回当前所有的商品信息实体
     */
    public Map<String, SkuDetails> getSkuDetailsMap() {
        System.out.println("total sku details: " + gson.toJson(skuDetailsMap));
        return skuDetailsMap;
    }

    /**
     * Starts up to two async queries, one per non-empty set, with each set copied to the list the
     * params builder takes.
     */
    public final void querySkus() {
        if (subsSkus != null)
            if (subsSkus.size() > 0) {
                querySkuDetails(new ArrayList<>(subsSkus), BillingClient.SkuType.SUBS);
            }
        if (inAppSkus != null) {
            if (inAppSkus.size() > 0) {
                querySkuDetails(new ArrayList<>(inAppSkus), BillingClient.SkuType.INAPP);
            }
        }
    }

    /**
     * 定时任务，上传本地还未保存到服务器的订单记录
     */
    public final void syncUnsavedPurchases() {
        try {
            String value = AppPrefs.getCacheString(Utils.getApp(), "billing_order_list", "{}");
            HashMap<String, String> purchaseMap = gson.fromJson(value, mapTypeToken.getType());
            if (purchaseMap == null || purchaseMap.isEmpty()) {
                return;
            }
            for (Map.Entry<String, String> entry : purchaseMap.entrySet()) {
                autoSavePurchase(entry.getKey(), entry.getValue());
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("auto sync unsaved purchase data error!");
        }

    }
}
