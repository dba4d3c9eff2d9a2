/*
 * Checks paging in PurchaseHistoryActivity against orders seeded on a guest account: 25 orders
 * fill a page of 20 and then one of 5, newest first, and an account without orders shows the empty
 * text. BackendCalls.await polls until a condition on the adapter or a view holds, since the
 * loading finishes asynchronously.
 */
package mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import kfs.ColorScheme;
import com.teltavik.comics.page_topStories.novel_topStories.mvp_topStories.BackendCalls;
import stubs.backend.Account;

/** Membership > records: the membership orders, 20 a page, newest first, and the end of the list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ColorScheme.class)
public class PurchaseHistoryActivityTest {

    @Test
    public void theOrdersComeAPageAtATimeNewestFirst() throws Exception {
        Account account = BackendCalls.guest();
        // Order i is paid at 1000 × i, so SO925 is the newest and SO91 the oldest.
        for (int i = 1; i <= 25; i++) {
            JsonObject order = new JsonObject();
            order.addProperty("orderNo", "SO9" + i);
            order.addProperty("productType", 1);
            order.addProperty("name", "Monthly");
            order.addProperty("price", "9.99");
            order.addProperty("status", "2");
            order.addProperty("paidAt", 1000L * i);
            order.addProperty("effectiveTime", 1000L * i);
            order.addProperty("expireTime", 2000L * i);
            account.orders.add(order);
        }
        PurchaseHistoryActivity screen = Robolectric.buildActivity(PurchaseHistoryActivity.class).setup().get();
        // The first page holds 20 of the 25 orders, starting from the newest.
        BackendCalls.await(() -> screen.historyAdapter.items.size() == 20);
        assertEquals("SO925", screen.historyAdapter.items.get(0).getOrderNo());
        assertEquals(View.GONE, screen.emptyErrorView.getVisibility());

        // Loading more adds the remaining 5 at indices 20 to 24, ending with the oldest, SO91, and
        // the adapter then reports no further page.
        screen.onLoadMore(screen.mRefreshLayout);
        BackendCalls.await(() -> screen.historyAdapter.items.size() == 25);
        assertEquals("SO91", screen.historyAdapter.items.get(24).getOrderNo());
        assertFalse(screen.historyAdapter.hasMore);
    }

    @Test
    public void noOrdersShowTheEmptyView() throws Exception {
        BackendCalls.guest();
        PurchaseHistoryActivity screen = Robolectric.buildActivity(PurchaseHistoryActivity.class).setup().get();
        // Shown, not only visible: the loading state hides the empty text's container.
        BackendCalls.await(() -> screen.emptyErrorView.tvEmpty.isShown());
        assertEquals(screen.getString(com.teltavik.comics.R.string.jalvarel_no_purchase_records), screen.emptyErrorView.tvEmpty.getText().toString());
    }
}
