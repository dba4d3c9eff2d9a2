/*
 * Walks a membership purchase from start to finish: the products are loaded, a monthly VIP plan is
 * bought through PlayStore and BillingManager, and feedback is sent afterwards. This test does not
 * call MineBackend.setUp, so requests run on their usual schedulers. Each step waits in
 * BackendCalls.await, which idles the main looper until its condition holds or five seconds pass.
 * A real FragmentActivity is pushed onto TopActivityStack and given to the presenter, so the
 * purchase flow has a screen to start from. BackendCalls.purchaseScreen later reads the activity
 * that this screen started.
 */
package com.teltavik.comics.page_topStories.mine_topStories.mvp_topStories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.android.vending.billing.PlayStore;
import com.teltavik.comics.R;
import com.teltavik.comics.base_topStories.billing_topStories.BillingManager;
import com.teltavik.comics.page_topStories.mine_topStories.bean_topStories.VIPInfoListModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import contract.MembershipView;
import kfs.ColorScheme;
import com.teltavik.comics.page_topStories.novel_topStories.mvp_topStories.BackendCalls;
import stubs.backend.Account;
import util.TopActivityStack;
import util.AppPrefs;

/** Membership: the VIP products, a subscription bought on Google Play, and the feedback after cancelling. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ColorScheme.class)
public class MembershipPresenterTest {

    /**
     * paid collects order ids from successful Play purchases, and messages collects string
     * resource ids in the order they are shown.
     */
    static class View implements MembershipView {
        List<VIPInfoListModel> products;
        final List<String> paid = new ArrayList<>();
        final List<Integer> messages = new ArrayList<>();

        @Override
        public void setMembershipProduct(List<VIPInfoListModel> list) {
            products = list;
        }

        @Override
        public void onGooglePaySuccess(String productId, String orderId) {
            paid.add(orderId);
        }

        @Override
        public void onGooglePayCancel() {
        }

        @Override
        public void showMessage(int messageRes) {
            messages.add(messageRes);
        }
    }

    @Test
    public void aMonthBoughtMakesTheAccountAMemberForThirtyDays() throws Exception {
        Account account = BackendCalls.guest();
        int coins = account.coin;
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TopActivityStack.getInstance().push(screen);
        View view = new View();
        MembershipPresenter presenter = new MembershipPresenter(view);
        // onCreate with the screen comes before loadProducts and purchaseProduct, because both
        // later calls use the screen this call set up.
        presenter.onCreate(screen);
        presenter.loadProducts();
        // Two separate sources must both be ready: the presenter's product list and
        // BillingManager's SKU details for member_month.
        BackendCalls.await(() -> view.products != null && BillingManager.getInstance().getSkuDetailsMap().containsKey("member_month"));
        // The first product is taken to be the month plan, and the days assertion confirms it.
        VIPInfoListModel month = view.products.get(0);
        assertEquals(30, month.getDays());

        // Set before purchaseProduct, so the purchase screen started next has member_month to
        // answer with.
        PlayStore.setPurchase("member_month");
        presenter.purchaseProduct(screen, month);
        BackendCalls.purchaseScreen(screen);
        BackendCalls.await(() -> view.paid.size() == 1);

        // One minute is added before truncating to whole days, so the time that passed since the
        // server set the expiry cannot turn 30 days into 29. For example, 30 days minus 200 ms,
        // plus 60000 ms, still truncates to 30.
        long days = TimeUnit.MILLISECONDS.toDays(account.vipExpireAt - System.currentTimeMillis() + 60000);
        assertEquals(30, days);
        // The one-time coin value comes as a string and is parsed before it is added to the
        // starting balance.
        assertEquals(coins + Integer.parseInt(month.getOnceCoinValue()), account.coin);
        assertTrue(AppPrefs.isVipUser());

        // Action 1 with the price string sends the cancellation feedback; exactly one message is
        // expected, the submitted-feedback resource.
        presenter.handleDialogAction(1, "3.99");
        BackendCalls.await(() -> view.messages.size() == 1);
        assertEquals(R.string.jalvarel_feedback_has_been_submitted, (int) view.messages.get(0));
    }
}
