// Stand-in for the Play Store app (com.android.vending), which answers Play Billing's requests on a
// device and can't be had here. BillingManager builds its client through PlayStore.newBuilder: where
// the Play Store is installed, Play Billing's own client is built; elsewhere this client answers.
// It describes any product the app asks about (no price). A purchase flow shows the store's purchase
// screen over the app (PurchaseActivity), which ends at once with the flow's answer: unpaid
// (USER_CANCELED) unless a test's own call to setPurchase has let that product be bought once; such
// a purchase stays owned until it is consumed, and the backend stand-in checks its token here as the
// server checks one with Google.
package com.android.vending.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.InAppMessageParams;
import com.android.billingclient.api.InAppMessageResponseListener;
import com.android.billingclient.api.PriceChangeConfirmationListener;
import com.android.billingclient.api.PriceChangeFlowParams;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchaseHistoryParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class PlayStore {

    /** Products that the next purchase flow may buy, each once: only setPurchase adds one. */
    private static final Set<String> purchasable = ConcurrentHashMap.newKeySet();
    /** Every purchase made, by token: its JSON as Play Billing reads it, and whether it was consumed. */
    private static final Map<String, JSONObject> purchases = new ConcurrentHashMap<>();
    private static final Set<String> consumed = ConcurrentHashMap.newKeySet();
    private static final AtomicInteger orders = new AtomicInteger();
    /** The answer of the purchase flow launched last, given as its purchase screen ends. */
    private static Runnable flow;

    /** A test's own call: the next purchase flow for this product is paid. */
    public static void setPurchase(String productId) {
        purchasable.add(productId);
    }

    /** A test's own call: another device, whose Play account has bought nothing. */
    public static void reset() {
        purchasable.clear();
        purchases.clear();
        consumed.clear();
        flow = null;
    }

    /** The purchase screen ends: the flow launched last gets its answer. */
    static void answerFlow() {
        Runnable answer = flow;
        flow = null;
        if (answer != null) {
            answer.run();
        }
    }

    /** The product a purchase token was bought for, or null when the store never sold it. */
    public static String productOf(String purchaseToken) {
        JSONObject purchase = purchaseToken == null ? null : purchases.get(purchaseToken);
        return purchase == null ? null : purchase.optString("productId");
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    /** BillingClient.Builder's calls; build() gives Play Billing's client where the Play Store is. */
    public static class Builder {
        private final Context context;
        private final BillingClient.Builder billing;
        private PurchasesUpdatedListener listener;

        Builder(Context context) {
            this.context = context;
            billing = BillingClient.newBuilder(context);
        }

        public Builder enablePendingPurchases() {
            billing.enablePendingPurchases();
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            billing.setListener(listener);
            return this;
        }

        public BillingClient build() {
            Intent service = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
            boolean installed = !context.getPackageManager().queryIntentServices(service, 0).isEmpty();
            return installed ? billing.build() : new Client(context, listener);
        }
    }

    private static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    /** The client that the Play Store answers here. */
    static class Client extends BillingClient {
        private final Context context;
        private final PurchasesUpdatedListener listener;
        private final Handler main = new Handler(Looper.getMainLooper());
        private boolean ready;

        Client(Context context, PurchasesUpdatedListener listener) {
            this.context = context.getApplicationContext();
            this.listener = listener;
        }

        @Override
        public void startConnection(BillingClientStateListener stateListener) {
            ready = true;
            main.post(() -> stateListener.onBillingSetupFinished(result(BillingResponseCode.OK)));
        }

        @Override
        public void endConnection() {
            ready = false;
        }

        @Override
        public boolean isReady() {
            return ready;
        }

        @Override
        public int getConnectionState() {
            return ready ? ConnectionState.CONNECTED : ConnectionState.DISCONNECTED;
        }

        @Override
        public BillingResult isFeatureSupported(String feature) {
            return result(BillingResponseCode.FEATURE_NOT_SUPPORTED);
        }

        @Override
        public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener detailsListener) {
            List<SkuDetails> details = new ArrayList<>();
            try {
                for (String sku : params.getSkusList()) {
                    JSONObject json = new JSONObject().put("productId", sku).put("type", params.getSkuType())
                            .put("title", sku).put("description", "").put("price", "")
                            .put("price_amount_micros", 0).put("price_currency_code", "USD");
                    details.add(new SkuDetails(json.toString()));
                }
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            main.post(() -> detailsListener.onSkuDetailsResponse(result(BillingResponseCode.OK), details));
        }

        /** Shows the purchase screen, whose end answers the flow. */
        @Override
        public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
            SkuDetails sku = (SkuDetails) params.zze().get(0);
            flow = () -> answer(sku, params);
            activity.startActivity(new Intent(activity, PurchaseActivity.class));
            return result(BillingResponseCode.OK);
        }

        /** Pays only a product that setPurchase allowed; otherwise the buyer backs out. */
        private void answer(SkuDetails sku, BillingFlowParams params) {
            if (!purchasable.remove(sku.getSku())) {
                listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null);
                return;
            }
            Purchase purchase;
            try {
                JSONObject json = new JSONObject()
                        .put("orderId", "GPA.0000-" + orders.incrementAndGet())
                        .put("packageName", context.getPackageName())
                        .put("productId", sku.getSku())
                        .put("purchaseTime", System.currentTimeMillis())
                        .put("purchaseState", 0)
                        .put("purchaseToken", UUID.randomUUID().toString())
                        .put("obfuscatedAccountId", params.zzb())
                        .put("autoRenewing", SkuType.SUBS.equals(sku.getType()))
                        .put("acknowledged", false)
                        .put("type", sku.getType());
                purchases.put(json.getString("purchaseToken"), json);
                purchase = new Purchase(json.toString(), "");
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            listener.onPurchasesUpdated(result(BillingResponseCode.OK), Collections.singletonList(purchase));
        }

        /** The purchases of the type still owned: neither consumed nor (for subscriptions) ended. */
        @Override
        public void queryPurchasesAsync(String skuType, PurchasesResponseListener purchasesListener) {
            List<Purchase> owned = new ArrayList<>();
            try {
                for (Map.Entry<String, JSONObject> entry : purchases.entrySet()) {
                    if (skuType.equals(entry.getValue().optString("type")) && !consumed.contains(entry.getKey())) {
                        owned.add(new Purchase(entry.getValue().toString(), ""));
                    }
                }
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            main.post(() -> purchasesListener.onQueryPurchasesResponse(result(BillingResponseCode.OK), owned));
        }

        @Override
        public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener purchasesListener) {
            queryPurchasesAsync(params.zza(), purchasesListener);
        }

        @Override
        public void consumeAsync(ConsumeParams params, ConsumeResponseListener consumeListener) {
            String token = params.getPurchaseToken();
            int code = purchases.containsKey(token) && consumed.add(token)
                    ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED;
            main.post(() -> consumeListener.onConsumeResponse(result(code), token));
        }

        @Override
        public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener ackListener) {
            JSONObject purchase = purchases.get(params.getPurchaseToken());
            int code = BillingResponseCode.ITEM_NOT_OWNED;
            if (purchase != null) {
                try {
                    purchase.put("acknowledged", true);
                    code = BillingResponseCode.OK;
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
            int answer = code;
            main.post(() -> ackListener.onAcknowledgePurchaseResponse(result(answer)));
        }

        @Override
        public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener detailsListener) {
            main.post(() -> detailsListener.onProductDetailsResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED), new ArrayList<>()));
        }

        @Override
        public void queryPurchaseHistoryAsync(QueryPurchaseHistoryParams params, PurchaseHistoryResponseListener historyListener) {
            main.post(() -> historyListener.onPurchaseHistoryResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED), null));
        }

        @Override
        public void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener historyListener) {
            main.post(() -> historyListener.onPurchaseHistoryResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED), null));
        }

        @Override
        public void launchPriceChangeConfirmationFlow(Activity activity, PriceChangeFlowParams params, PriceChangeConfirmationListener changeListener) {
            main.post(() -> changeListener.onPriceChangeConfirmationResult(result(BillingResponseCode.FEATURE_NOT_SUPPORTED)));
        }

        @Override
        public BillingResult showInAppMessages(Activity activity, InAppMessageParams params, InAppMessageResponseListener messageListener) {
            return result(BillingResponseCode.FEATURE_NOT_SUPPORTED);
        }
    }
}
