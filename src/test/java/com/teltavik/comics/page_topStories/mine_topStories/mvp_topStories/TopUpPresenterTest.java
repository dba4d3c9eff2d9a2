/*
 * Covers the top-up screen's presenter on two payment channels. Channel 0 loads Play coin packs,
 * and one is bought through GooglePayManager and PlayStore. The server credits coins and bonus,
 * records the order, and the purchase is consumed. Channel 1 returns packs with a bonus share, and
 * buying one produces an order id rather than a Play flow. Requests run on their usual schedulers,
 * so each step waits in BackendCalls.await. Only the Play test pushes a real FragmentActivity and
 * calls onCreate with it, because the purchase screen is started from that activity.
 */
package com.teltavik.comics.page_topStories.mine_topStories.mvp_topStories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.android.vending.billing.PlayStore;
import com.teltavik.comics.base_topStories.billing_topStories.BillingManager;
import com.teltavik.comics.base_topStories.billing_topStories.GooglePayManager;
import com.teltavik.comics.page_topStories.mine_topStories.bean_topStories.ProductData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import contract.TopUpView;
import kfs.ColorScheme;
import com.teltavik.comics.page_topStories.novel_topStories.mvp_topStories.BackendCalls;
import stubs.backend.Account;
import util.TopActivityStack;
import util.AppPrefs;

/** Top up: a channel's coin packs, Google Play's purchase of one, and a third-party order. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ColorScheme.class)
public class TopUpPresenterTest {

    /**
     * orders collects order ids from onOrderId on the third-party channel, paid collects them from
     * successful Play purchases, and cancelled counts Play cancellations.
     */
    static class View implements TopUpView {
        ProductData products;
        final List<String> orders = new ArrayList<>();
        final List<String> paid = new ArrayList<>();
        int cancelled;

        @Override
        public void setProductData(ProductData productData) {
            products = productData;
        }

        @Override
        public void onOrderId(String orderId) {
            orders.add(orderId);
        }

        @Override
        public void onGooglePaySuccess(String productId, String orderId) {
            paid.add(orderId);
        }

        @Override
        public void onGooglePayCancel() {
            cancelled++;
        }
    }

    @Test
    public void aCoinPackBoughtOnGooglePlayIsCreditedAndConsumed() throws Exception {
        Account account = BackendCalls.guest();
        int coins = account.coin;
        int bonus = account.bonus;
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TopActivityStack.getInstance().push(screen);
        View view = new View();
        TopUpPresenter presenter = new TopUpPresenter(view);
        presenter.onCreate(screen);
        // Waits until BillingManager holds the SKU details for coins_100 before loading products,
        // so the billing side is ready when the pack is bought.
        BackendCalls.await(() -> BillingManager.getInstance().getSkuDetailsMap().containsKey("coins_100"));

        // On channel 0, the first pack's product id is coins_100, matching the SKU awaited above.
        presenter.loadProducts(0);
        BackendCalls.await(() -> view.products != null);
        ProductData.ItemsBean pack = view.products.getItems().get(0);
        assertEquals("coins_100", pack.getProductId());

        PlayStore.setPurchase("coins_100");
        // The purchase goes straight through GooglePayManager with the pack's type, type name,
        // product id and price, not through the presenter; the success still reaches this view's
        // onGooglePaySuccess.
        GooglePayManager.getInstance().payOrderDefault(screen, pack.getType(), pack.getTypeName(), pack.getProductId(), pack.getPrice());
        BackendCalls.purchaseScreen(screen);
        BackendCalls.await(() -> view.paid.size() == 1);

        // The pack credits 100 coins and a bonus of 10 on top of the guest's starting balances,
        // and the cached balance_coin matches the server.
        assertEquals(coins + 100, account.coin);
        assertEquals(bonus + 10, account.bonus);
        assertEquals(account.coin, AppPrefs.getIntValue("balance_coin", 0));
        // The server's first order record has status "2" and carries the same order number that
        // the view received.
        assertEquals("2", account.orders.get(0).get("status").getAsString());
        assertEquals(view.paid.get(0), account.orders.get(0).get("orderNo").getAsString());
        // Consumed: the store holds nothing left to restore.
        List<Object> owned = new ArrayList<>();
        // Asks the billing client for in-app purchases it still holds; the callback adds them to
        // owned, and a consumed purchase adds none.
        BillingManager.getInstance().billingClient.queryPurchasesAsync("inapp", (result, purchases) -> owned.addAll(purchases));
        BackendCalls.await(() -> owned.isEmpty());
    }

    @Test
    public void aPackOnAThirdPartyChannelGetsItsShareAndAnOrder() throws Exception {
        BackendCalls.guest();
        View view = new View();
        TopUpPresenter presenter = new TopUpPresenter(view);
        presenter.loadProducts(1);
        BackendCalls.await(() -> view.products != null);
        ProductData.ItemsBean pack = view.products.getItems().get(0);
        // The server's first channel-1 pack has a handsel ratio of 10 and a coin value of "110",
        // and the product data flags this as a first purchase.
        assertEquals(10, pack.getHandselRatio());
        assertEquals("110", pack.getCoinValue());
        assertTrue(view.products.isIsFirstBuy());

        // Buying on channel 1 answers through onOrderId, and the order id starts with "SO".
        presenter.purchaseProduct(pack, 1);
        BackendCalls.await(() -> view.orders.size() == 1);
        assertTrue(view.orders.get(0).startsWith("SO"));
    }
}
