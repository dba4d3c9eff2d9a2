/*
 * Drives GooglePayManager against the backend stub along two paths: a buyer who leaves the store
 * sheet without paying, and a purchase the server will not verify. The screen helper builds an
 * activity and pushes it on TopActivityStack. It then attaches the manager with a callback that
 * records "cancel" and "paid" into events, and waits until the product details for coins_500 are
 * loaded. Order status and coin balance are read from the guest Account that the stub keeps.
 */
package com.teltavik.comics.base_topStories.billing_topStories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.Purchase;
import com.teltavik.comics.page_topStories.mine_topStories.dialog_topStories.OrderVerifyFailDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import kfs.ColorScheme;
import com.teltavik.comics.page_topStories.novel_topStories.mvp_topStories.BackendCalls;
import stubs.backend.Account;
import util.TopActivityStack;

/** Google Play payments: unpaid unless the store sold the purchase, and a purchase the server refuses. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ColorScheme.class)
public class GooglePayManagerTest {

    /**
     * JUnit creates a new test instance for each test, so this list starts empty every time.
     */
    final List<String> events = new ArrayList<>();

    ActivityController<FragmentActivity> screen() throws InterruptedException {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        TopActivityStack.getInstance().push(controller.get());
        GooglePayManager.getInstance().attachToLifecycle(controller.get(), new GooglePayManager.PayCallback() {
            @Override
            public void onGooglePayCancel() {
                events.add("cancel");
            }

            @Override
            public void onGooglePaySuccess(String productId, String orderIdService) {
                events.add("paid");
            }

            @Override
            public void onPayResult(boolean isSuccess) {
            }
        });
        // Waiting here keeps payOrderDefault from running before the coins_500 details are in the
        // map.
        BackendCalls.await(() -> BillingManager.getInstance().getSkuDetailsMap().containsKey("coins_500"));
        return controller;
    }

    @Test
    public void aPurchaseNothingSetIsLeftUnpaidAndReportedCancelled() throws Exception {
        Account account = BackendCalls.guest();
        // The balance before paying, compared at the end to show that no coins were granted.
        int coins = account.coin;
        ActivityController<FragmentActivity> controller = screen();

        GooglePayManager.getInstance().payOrderDefault(controller.get(), 2, "Coins", "coins_500", "4.99");
        // The paying state means the purchase flow has started, with the store sheet now in front.
        BackendCalls.await(() -> GooglePayManager.getInstance().payState == GooglePayManager.PAY_STATE_PAYING);
        // The store's sheet covered the screen; the buyer comes back without paying.
        controller.pause().resume();

        // Only a cancel is recorded and no paid event; the stub's order is at status 1, and the
        // coins are unchanged.
        assertEquals(List.of("cancel"), events);
        assertEquals("1", account.orders.get(0).get("status").getAsString());
        assertEquals(coins, account.coin);
    }

    @Test
    public void aPurchaseTheStoreDidNotSellFailsTheOrderAndOffersARetry() throws Exception {
        Account account = BackendCalls.guest();
        int coins = account.coin;
        ActivityController<FragmentActivity> controller = screen();
        GooglePayManager manager = GooglePayManager.getInstance();
        manager.payOrderDefault(controller.get(), 2, "Coins", "coins_500", "4.99");
        BackendCalls.await(() -> manager.payState == GooglePayManager.PAY_STATE_PAYING);
        controller.pause().resume();
        // Built by hand from JSON with an empty signature, not obtained from the billing client.
        Purchase forged = new Purchase("{\"orderId\":\"GPA.9\",\"packageName\":\"com.teltavik.comics\",\"productId\":\"coins_500\","
                + "\"purchaseTime\":1,\"purchaseState\":0,\"purchaseToken\":\"forged\"}", "");
        // Resetting the failure count makes this sync the first failure, which shows the dialog
        // with the feedback button hidden.
        manager.verifyFailCount = 0;

        manager.syncOrderToServer(forged);
        // The verify-fail dialog appearing marks the end of the failed sync.
        BackendCalls.await(() -> dialog(controller) != null);
        // The order is at status 3, and no coins were added.
        assertEquals("3", account.orders.get(0).get("status").getAsString());
        assertEquals(coins, account.coin);
        assertEquals(View.GONE, dialog(controller).binding.btnFeedback.getVisibility());

        // Closing syncs again; a second failure also offers feedback.
        dialog(controller).binding.btnClose.performClick();
        // Waits for the dialog shown after the second failed sync; its visible feedback button
        // tells it apart from the first.
        BackendCalls.await(() -> dialog(controller) != null && dialog(controller).binding.btnFeedback.getVisibility() == View.VISIBLE);
        // Neither failure reaches onGooglePaySuccess.
        assertFalse(events.contains("paid"));
    }

    static OrderVerifyFailDialog dialog(ActivityController<FragmentActivity> controller) {
        OrderVerifyFailDialog dialog = (OrderVerifyFailDialog) controller.get().getSupportFragmentManager().findFragmentByTag("OrderVerifyFailDialog");
        // Returns null until the dialog is attached and its binding is set, so callers can poll
        // with it without touching a view that is not ready.
        return dialog == null || dialog.binding == null || !dialog.isAdded() ? null : dialog;
    }
}
