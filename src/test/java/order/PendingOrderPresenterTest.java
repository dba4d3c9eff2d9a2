/*
 * Tests PendingOrderPresenter on orders created through the app's API. submitOrder reports the
 * order's pay page URL to the listener, and verifyPatrick checks the order on the backend,
 * retrying while it is unpaid and calling onDone once it is paid. Each test gets a presenter wired
 * to record URLs in urls and count onDone calls in done; order places the order the way the top-up
 * screen does.
 */
package order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.teltavik.comics.page_topStories.mine_topStories.bean_topStories.ProductData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

import app.http.AppApi;
import app.http.ApiServiceHolder;
import kfs.ColorScheme;
import com.teltavik.comics.page_topStories.novel_topStories.mvp_topStories.BackendCalls;
import stubs.backend.Account;

/** A third-party channel's order (Patrick): its pay page, and verifying it until it is paid. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ColorScheme.class)
public class PendingOrderPresenterTest {

    final List<String> urls = new ArrayList<>();
    int done;

    PendingOrderPresenter presenter() {
        PendingOrderPresenter presenter = new PendingOrderPresenter();
        presenter.setListener(new PendingOrderPresenter.Callback() {
            @Override
            public void onResult(String url) {
                urls.add(url);
            }

            @Override
            public void onDone() {
                done++;
            }
        });
        return presenter;
    }

    /** An order for the first coin pack on channel 1, as the top-up screen places it. */
    static String order() {
        AppApi api = ApiServiceHolder.getInstance().getService();
        ProductData.ItemsBean pack = api.fetchProductsByPayment(1).blockingFirst().getData().getItems().get(0);
        // Fetches the packs for payment 1 and orders the first, blocking on each call; the order
        // number returned is turned into a string.
        return String.valueOf(api.createOrder(0, pack.getType(), pack.getProductId(), 2, 1).blockingFirst().getData());
    }

    @Test
    public void anOrderGetsItsPayPageAndStaysPendingWhileNothingPaysIt() throws Exception {
        Account account = BackendCalls.guest();
        int coins = account.coin;
        String orderNo = order();
        PendingOrderPresenter presenter = presenter();

        presenter.submitOrder(orderNo);
        BackendCalls.await(() -> urls.size() == 1);
        // The pay page URL ends with the order number as its orderId parameter.
        assertTrue(urls.get(0).endsWith("orderId=" + orderNo));

        presenter.verifyPatrick();
        BackendCalls.await(() -> presenter.retryCount == 1);
        // The first check finds the order unpaid; running the main looper 2000 ms ahead lets the
        // retry run, bringing retryCount to 2.
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        BackendCalls.await(() -> presenter.retryCount == 2);
        assertEquals(0, done);
        // Still unpaid after two tries: the order stays pending with status 1 and no coins were
        // added.
        assertTrue(presenter.getPendingOrders().contains(orderNo));
        assertEquals("1", account.orders.get(0).get("status").getAsString());
        assertEquals(coins, account.coin);
        presenter.release();
    }

    @Test
    public void aPaidOrderLeavesTheListAndRefreshesTheAccount() throws Exception {
        Account account = BackendCalls.guest();
        String orderNo = order();
        JsonObject order = account.orders.get(0);
        // Status 2 on the backend marks the order paid before any check is made.
        order.addProperty("status", "2");
        account.coin = 110;
        PendingOrderPresenter presenter = presenter();
        // Set directly so verifyPatrick has an order to check without submitOrder being called.
        presenter.orderId = orderNo;

        presenter.verifyPatrick();
        BackendCalls.await(() -> done == 1);
        assertFalse(presenter.getPendingOrders().contains(orderNo));
        // The account refresh stored the backend's 110 coins.
        assertEquals(110, util.AppPrefs.getIntValue("balance_coin", 0));
    }

    @Test
    public void anUnknownOrderGetsNoPayPage() throws Exception {
        BackendCalls.guest();
        presenter().submitOrder("SO-none");
        BackendCalls.await(() -> urls.size() == 1);
        // An unknown order still calls back once, with an empty URL.
        assertEquals("", urls.get(0));
    }
}
