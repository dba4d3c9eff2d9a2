/*
 * Checks MainPresenter's start-up calls against the shared BackendServer: the pop-up windows,
 * account storage and the welcome-back reward. guest() gives every test a new guest on its own
 * device id and returns that guest's server-side record, which the tests edit or read. Only the IO
 * scheduler is trampolined, so answers arrive on the main looper, and each test idles it once
 * after its calls before reading the view.
 */
package com.teltavik.comics.page_topStories.main_topStories.mvp_topStories;

import static org.junit.Assert.assertEquals;

import com.blankj.utilcode.util.Utils;
import com.teltavik.comics.page_topStories.main_topStories.datasource_topStories.PopBean;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Collections;

import account.AccountStore;
import app.http.ApiServiceHolder;
import contract.MainView;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import kfs.ColorScheme;
import stubs.backend.Account;
import stubs.backend.BackendServer;
import util.AppPrefs;

/** The main screen's start-up calls, as MainActivity makes them, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ColorScheme.class)
public class MainPresenterTest {

    /**
     * popups holds the last list delivered; welcomeBacks keeps every bonus reported in order, so a
     * second award would show as a second entry.
     */
    static class View implements MainView {
        List<PopBean.ItemsBean> popups;
        final List<Integer> welcomeBacks = new ArrayList<>();

        @Override
        public void setPopWindow(List<PopBean.ItemsBean> popBeanList) {
            popups = popBeanList;
        }

        @Override
        public void showWelcomeBack(int bonus) {
            welcomeBacks.add(bonus);
        }
    }

    @BeforeClass
    public static void startBackend() throws IOException {
        // Started once for the class; every test uses the same server.
        BackendServer.shared();
    }

    /** The requests run at once and answer on the main looper, so each step ends before the next. */
    @Before
    public void requestsInTurn() {
        // The main-thread scheduler is left as is, which is why results only reach the view after
        // the main looper is idled.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void reset() {
        RxJavaPlugins.reset();
    }

    /** Signs a new guest in, on a device of its own, as the splash does. */
    static Account guest() throws IOException {
        AccountStore store = new AccountStore() {
        };
        // A new device id per call, so each call gets its own device.
        AppPrefs.putCacheValue(Utils.getApp(), "gp_device_id", "main-" + System.nanoTime());
        store.saveAccountInfo(ApiServiceHolder.getInstance().getService().refreshLoginSession().blockingFirst().getData(), true);
        // Looks up the account by the token just stored, so edits to the returned object change
        // what the server answers.
        return BackendServer.shared().state.accountByToken(store.getUserToken());
    }

    @Test
    public void startUpLoadsThePopupsAndStoresTheAccount() throws Exception {
        Account account = guest();
        // Set on the server before loadAccount, so the stored 120 can only come from the server's
        // answer.
        account.coin = 120;
        View view = new View();
        MainPresenter presenter = new MainPresenter(view);

        presenter.loadPopWindow();
        presenter.loadAccount();
        ShadowLooper.idleMainLooper();
        // Two pop-ups, with style codes 0 and 2; the first carries the top-up deep link.
        assertEquals(2, view.popups.size());
        assertEquals(0, view.popups.get(0).getStyleCode());
        assertEquals("novelmanga://app/goToNative?page=topUp", view.popups.get(0).getCmd());
        assertEquals(2, view.popups.get(1).getStyleCode());
        assertEquals(account.userId, AppPrefs.getIntValue("user_id", 0));
        assertEquals(120, AppPrefs.getIntValue("balance_coin", 0));
        // The default of -1 makes a missing key fail even when the account's bonus is 0.
        assertEquals(account.bonus, AppPrefs.getIntValue("balance_bonus", -1));
    }

    @Test
    public void aRecallEmailEarnsOneWelcomeBackRewardOnce() throws Exception {
        Account account = guest();
        int bonus = account.bonus;
        int award = BackendServer.shared().state.seed.getAsJsonObject("home").get("emailRecallAward").getAsInt();
        View view = new View();
        MainPresenter presenter = new MainPresenter(view);

        // Load, recall the same mail twice, then load twice: of all these calls only one award may
        // be reported and credited.
        presenter.loadWelcomeReward();
        presenter.recallEmail(String.valueOf(account.userId), "mail-7");
        presenter.recallEmail(String.valueOf(account.userId), "mail-7");
        presenter.loadWelcomeReward();
        presenter.loadWelcomeReward();
        ShadowLooper.idleMainLooper();

        assertEquals(Collections.singletonList(award), view.welcomeBacks);
        // The server's bonus grows by exactly one award, matching the single entry the view
        // received.
        assertEquals(bonus + award, account.bonus);
    }
}
