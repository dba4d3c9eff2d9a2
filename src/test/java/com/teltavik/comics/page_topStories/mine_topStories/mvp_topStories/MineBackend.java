package com.teltavik.comics.page_topStories.mine_topStories.mvp_topStories;

import java.io.IOException;

import com.teltavik.comics.base_topStories.db_topStories.NovelsEDatabase;
import com.teltavik.comics.page_topStories.novel_topStories.mvp_topStories.BackendCalls;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import stubs.backend.Account;
import stubs.backend.BackendServer;

/** The Mine presenters' tests: a signed-in guest of the backend stand-in, requests run in turn. */
public final class MineBackend {

    private MineBackend() {
    }

    /** Requests run at once and answer on the main looper; a fresh database for the inbox. */
    public static void setUp() throws IOException {
        BackendServer.shared();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        NovelsEDatabase.instance = null;
    }

    /** Signs a new guest in, on a device of its own, as the splash does. */
    public static Account guest() throws IOException {
        return BackendCalls.guest();
    }
}
