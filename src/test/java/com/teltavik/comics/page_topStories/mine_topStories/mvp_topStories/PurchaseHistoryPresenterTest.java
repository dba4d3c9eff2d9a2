package com.teltavik.comics.page_topStories.mine_topStories.mvp_topStories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.teltavik.comics.page_topStories.mine_topStories.bean_topStories.PurchaseHistoryBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import contract.PurchaseView;
import kfs.ColorScheme;
import pay.PayCalls;
import stubs.backend.Account;

/** The membership orders (Membership > records), 20 a page, newest first. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ColorScheme.class)
public class PurchaseHistoryPresenterTest {

    static class View implements PurchaseView {
        final List<PurchaseHistoryBean> orders = new ArrayList<>();
        int pages;
        boolean hasMore = true;

        @Override
        public void onRefreshSuccess(List<PurchaseHistoryBean> data, boolean hasMore) {
            orders.clear();
            orders.addAll(data);
            pages = 1;
            this.hasMore = hasMore;
        }

        @Override
        public void onLoadMoreSuccess(List<PurchaseHistoryBean> data, boolean hasMore) {
            orders.addAll(data);
            pages++;
            this.hasMore = hasMore;
        }
    }

    @Test
    public void theOrdersComeAPageAtATimeNewestFirst() throws Exception {
        Account account = PayCalls.guest();
        for (int i = 1; i <= 25; i++) {
            JsonObject order = new JsonObject();
            order.addProperty("orderNo", "SO9" + i);
            order.addProperty("productType", 1);
            order.addProperty("name", "Membership");
            order.addProperty("price", "9.99");
            order.addProperty("status", "2");
            order.addProperty("paidAt", 1000L * i);
            order.addProperty("effectiveTime", 1000L * i);
            order.addProperty("expireTime", 2000L * i);
            account.orders.add(order);
        }
        View view = new View();
        PurchaseHistoryPresenter presenter = new PurchaseHistoryPresenter(view);

        presenter.refresh();
        PayCalls.await(() -> view.pages == 1);
        assertEquals(20, view.orders.size());
        assertTrue(view.hasMore);
        assertEquals("SO925", view.orders.get(0).getOrderNo());
        assertEquals(2, view.orders.get(0).getPayType());

        presenter.loadMore();
        PayCalls.await(() -> view.pages == 2);
        assertEquals(25, view.orders.size());
        assertFalse(view.hasMore);
        assertEquals("SO91", view.orders.get(24).getOrderNo());
    }
}
