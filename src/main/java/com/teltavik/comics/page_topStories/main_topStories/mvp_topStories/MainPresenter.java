/*
 * Runs the main screen's network calls and sends the results onward. Each request method asks
 * ApiServiceHolder's service for one call, applies the MainScheduler and then the IoScheduler
 * transformer, subscribes, and adds the Disposable to the inherited mCompositeDisposable. Pop-up
 * and welcome-reward results go to the MainView through private handlers that check for null.
 * Account results go to the static saveAccount, which stores them in AppPrefs and posts an
 * AccountUpdatedEvent. onResume reloads the account on each resume, and every request only prints
 * the stack trace of an error.
 */
package com.teltavik.comics.page_topStories.main_topStories.mvp_topStories;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.JsonObject;
import com.teltavik.comics.base_topStories.mvp_topStories.BasePresenterImp;
import com.teltavik.comics.page_topStories.main_topStories.datasource_topStories.PopBean;
import com.teltavik.comics.page_topStories.main_topStories.datasource_topStories.WelcomeReward;
import com.teltavik.comics.page_topStories.mine_topStories.bean_topStories.AccountBean;

import util.AppPrefs;

import app.http.ApiServiceHolder;

import io.reactivex.disposables.Disposable;

import event.AccountUpdatedEvent;
import contract.MainPresenterContract;
import contract.MainView;
import background.IoScheduler;
import scheduler.MainScheduler;

public class MainPresenter extends BasePresenterImp<MainView> implements MainPresenterContract {

    public MainPresenter(MainView mView) {
        super(mView);
    }

    @Override
    public void loadPopWindow() {
        // The argument 1 is passed to fetchPopups as it is, and the Disposable joins the others in
        // mCompositeDisposable, so every open request of this presenter sits in one container.
        Disposable disposable = ApiServiceHolder.getInstance().getService()
                .fetchPopups(1)
                .compose(MainScheduler.getInstance().getScheduler())
                .compose(IoScheduler.getScheduler())
                .subscribe(this::showPopWindow, Throwable::printStackTrace);

        mCompositeDisposable.add(disposable);
    }

    @Override
    public void loadWelcomeReward() {
        Disposable disposable = ApiServiceHolder.getInstance().getService()
                .claimWelcomeReward()
                .compose(MainScheduler.getInstance().getScheduler())
                .compose(IoScheduler.getScheduler())
                .subscribe(this::showWelcomeReward, Throwable::printStackTrace);

        mCompositeDisposable.add(disposable);
    }

    @Override
    public void recallEmail(String userId, String emailRecordId) {
        // Both ids are sent as JSON strings even when they hold digits, and Gson stores a null id
        // as a JSON null rather than dropping the property.
        JsonObject body = new JsonObject();

        body.addProperty("userId", userId);
        body.addProperty("emailRecordId", emailRecordId);

        Disposable disposable = ApiServiceHolder.getInstance().getService()
                .reportEmailRecall(body)
                .compose(MainScheduler.getInstance().getScheduler())
                .compose(IoScheduler.getScheduler())
                .subscribe(result -> { }, Throwable::printStackTrace);

        mCompositeDisposable.add(disposable);
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        // The base class handles the resume first, and then a fresh account request starts each
        // time the owner resumes.
        super.onResume(owner);

        loadAccount();
    }

    @Override
    public void loadAccount() {
        Disposable disposable = ApiServiceHolder.getInstance().getService()
                .fetchAccount()
                .compose(MainScheduler.getInstance().getScheduler())
                .compose(IoScheduler.getScheduler())
                .subscribe(MainPresenter::saveAccount, Throwable::printStackTrace);

        mCompositeDisposable.add(disposable);
    }

    public static void saveAccount(AccountBean info) throws Exception {
        // A null account changes nothing: there is no save, no event and no log.
        if (info != null) {
            AppPrefs.saveAccount(info);
            // Sent only after AppPrefs.saveAccount, so anything reacting to AccountUpdatedEvent
            // reads the new values.
            org.greenrobot.eventbus.EventBus.getDefault().post(new AccountUpdatedEvent());
            // Logged at error level, so coin 120 and bonus 30 give "coin:120,Bonus:30".
            LogUtils.e("Account", "coin:" + info.getCoin() + ",Bonus:" + info.getBonus());
        }
    }

    /**
     * Declared to throw Exception to fit the Consumer signature, and a null bean leaves the view
     * untouched.
     */
    private void showPopWindow(PopBean popBean) throws Exception {
        if (popBean != null) {
            mView.setPopWindow(popBean.getItems());
        }
    }

    private void showWelcomeReward(WelcomeReward welcomeReward) throws Exception {
        // Both the reward and its emailRecallAward must be non-null, or the view is not asked to
        // show anything.
        if (welcomeReward != null && welcomeReward.emailRecallAward != null) {
            mView.showWelcomeBack(welcomeReward.emailRecallAward);
        }
    }
}
