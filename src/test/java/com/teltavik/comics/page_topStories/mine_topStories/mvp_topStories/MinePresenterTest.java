/*
 * Checks the Mine tab's presenter against BackendServer. The profile load caches balances and VIP
 * status in AppPrefs and posts one AccountUpdatedEvent. The tab also shows banners, and the inbox
 * red dot is fed by message refreshes of types 1 and 0. The recording view also subscribes on the
 * default EventBus, so it is registered before loadProfile and unregistered once the looper has
 * delivered everything. MineBackend.setUp gives each test an empty message database, so the dot
 * counts start from zero.
 */
package com.teltavik.comics.page_topStories.mine_topStories.mvp_topStories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.teltavik.comics.page_topStories.discover_topStories.bean_topStories.DiscoverBannerBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import contract.MineView;
import event.AccountUpdatedEvent;
import io.reactivex.plugins.RxJavaPlugins;
import kfs.ColorScheme;
import stubs.backend.Account;
import util.AppPrefs;

/** The Mine tab's calls, as MineFragment makes them, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ColorScheme.class)
public class MinePresenterTest {

    /**
     * unreadCounts keeps every dot update in order, so the tests read its last element as the
     * current dot.
     */
    public static class View implements MineView {
        List<DiscoverBannerBean> banners;
        final List<Integer> unreadCounts = new ArrayList<>();
        int accountEvents;

        @Override
        public void showBanners(List<DiscoverBannerBean> list) {
            banners = list;
        }

        @Override
        public void updateInboxRedDot(int count) {
            unreadCounts.add(count);
        }

        @Subscribe
        public void onAccount(AccountUpdatedEvent event) {
            accountEvents++;
        }
    }

    @Before
    public void setUp() throws Exception {
        MineBackend.setUp();
    }

    @After
    public void reset() {
        RxJavaPlugins.reset();
    }

    @Test
    public void theTabShowsTheAccountTheBannerAndTheInboxDot() throws Exception {
        Account account = MineBackend.guest();
        account.coin = 75;
        account.freePass = 2;
        // Server-side values set before loading so the cached copies can be compared with them; an
        // expiry one day ahead makes the account a VIP.
        account.vipExpireAt = System.currentTimeMillis() + 86400000L;
        View view = new View();
        EventBus.getDefault().register(view);
        MinePresenter presenter = new MinePresenter(view);

        presenter.loadProfile();
        presenter.onFragmentFirstVisible();
        // Both inbox types are refreshed, type 1 and then type 0, before a single idle delivers
        // all the queued answers.
        presenter.refreshMessages(1);
        presenter.refreshMessages(0);
        ShadowLooper.idleMainLooper();
        // The default bus is shared across the whole process, so the view is removed from it to
        // keep later tests from calling it.
        EventBus.getDefault().unregister(view);

        // One profile load produces exactly one account event.
        assertEquals(1, view.accountEvents);
        assertEquals(75, AppPrefs.getIntValue("balance_coin", 0));
        assertEquals(2, AppPrefs.getIntValue("balance_free_pass", 0));
        assertTrue(AppPrefs.isVipUser());
        assertEquals("novelmanga://app/goToNative?page=topUp", view.banners.get(0).getCmd());
        // One message (type 1) and one notification (type 0) are new, neither read yet.
        assertEquals(2, (int) view.unreadCounts.get(view.unreadCounts.size() - 1));
    }

    /**
     * Fetches only type 1 and marks the stored message read. removeMessages over both types then
     * recounts and sends 0 to the dot. Fetching type 0 adds the new unread notification, so the
     * last update is 1.
     */
    @Test
    public void theDotCountsOnlyUnreadMessagesOfTheInboxTypes() throws Exception {
        MineBackend.guest();
        View view = new View();
        MinePresenter presenter = new MinePresenter(view);
        presenter.refreshMessages(1);
        ShadowLooper.idleMainLooper();

        data.MessageStore.getInstance().updateReadStatus(1, true);
        // removeMessages recounts and updates the dot without a new fetch, which is why the read
        // change just made in the store shows up as 0.
        presenter.removeMessages(Arrays.asList(0, 1), false);
        ShadowLooper.idleMainLooper();
        assertEquals(0, (int) view.unreadCounts.get(view.unreadCounts.size() - 1));

        presenter.refreshMessages(0);
        ShadowLooper.idleMainLooper();
        assertEquals(1, (int) view.unreadCounts.get(view.unreadCounts.size() - 1));
    }
}
