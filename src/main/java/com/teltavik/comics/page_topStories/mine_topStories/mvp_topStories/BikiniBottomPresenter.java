/*
 * Fetches payment data from the service on each queryPayment call and hands the result to the
 * view's loadPaymentSuccess. The subscription joins the base presenter's disposable set.
 */
package com.teltavik.comics.page_topStories.mine_topStories.mvp_topStories;

import com.blankj.utilcode.util.GsonUtils;
import com.teltavik.comics.base_topStories.mvp_topStories.BasePresenterImp;
import com.teltavik.comics.page_topStories.mine_topStories.bean_topStories.BikiniBottomBean;

import contract.BikiniBottomView;

import app.http.ApiServiceHolder;

import io.reactivex.disposables.Disposable;

import background.IoScheduler;
import scheduler.MainScheduler;

public class BikiniBottomPresenter extends BasePresenterImp<BikiniBottomView> {

    public BikiniBottomPresenter(BikiniBottomView view) {
        super(view);
    }

    public void queryPayment() {
        Disposable disposable = ApiServiceHolder.getInstance().getService().fetchBikiniBottom()
                .compose(MainScheduler.getInstance().getScheduler())
                .compose(IoScheduler.getScheduler())
                .subscribe(this::handlePaymentBean, BikiniBottomPresenter::ignoreError);
        mCompositeDisposable.add(disposable);
    }

    private void handlePaymentBean(BikiniBottomBean bean) throws Exception {
        String message = "queryPayment: " + GsonUtils.toJson(bean);
        mView.loadPaymentSuccess(bean);
    }


    /**
     * Error handler with an empty body, so a failed query reaches the view in no way and the view
     * keeps its prior state.
     */
    public static void ignoreError(Throwable throwable) throws Exception {

    }
}
