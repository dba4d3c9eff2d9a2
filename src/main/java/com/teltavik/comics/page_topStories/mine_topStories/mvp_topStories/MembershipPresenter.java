/*
 * Backs a membership screen: it loads VIP products into the view, submits feedback, and starts
 * Google Play purchases. onCreate attaches the pay callback that forwards cancel and success
 * results to the view, so it must run before purchase results can reach the view. Product loading
 * shows an empty-error view on failure and hides it on success. Each request joins the base
 * presenter's disposable set.
 */
package com.teltavik.comics.page_topStories.mine_topStories.mvp_topStories;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.JsonObject;
import com.teltavik.comics.R;
import com.teltavik.comics.base_topStories.beans_topStories.CommonBeanWrapper;
import com.teltavik.comics.base_topStories.billing_topStories.GooglePayManager;
import com.teltavik.comics.base_topStories.mvp_topStories.BasePresenterImp;
import com.teltavik.comics.base_topStories.network_topStories.response_topStories.HttpResponse;
import com.teltavik.comics.page_topStories.mine_topStories.bean_topStories.VIPInfoListModel;

import contract.MembershipPresenterBase;
import contract.MembershipView;

import app.http.ApiServiceHolder;

import io.reactivex.disposables.Disposable;

import background.IoScheduler;
import scheduler.MainScheduler;

public class MembershipPresenter extends BasePresenterImp<MembershipView>
        implements MembershipPresenterBase {

    public MembershipPresenter(MembershipView view) {
        super(view);
    }

    @Override
    public void loadProducts() {
        Disposable disposable = ApiServiceHolder.getInstance().getService().fetchVipInfo()
                .compose(MainScheduler.getInstance().getScheduler())
                .compose(IoScheduler.getScheduler())
                .subscribe(this::handleProductLoaded, this::handleProductError);
        mCompositeDisposable.add(disposable);
    }

    private void handleProductError(Throwable throwable) throws Exception {
        LogUtils.e("getMembershipProduct::" + throwable.getMessage());
        // The error text comes from the app string resources through the application context, so
        // no Activity is needed.
        mView.showEmptyErrorView(Utils.getApp().getString(R.string.jalvarel_txt_net_is_error), "1");
    }

    private void handleProductLoaded(CommonBeanWrapper<VIPInfoListModel> commonBeanWrapper) throws Exception {
        mView.setMembershipProduct(commonBeanWrapper.items);
        // Hiding the error view after setting the products clears any error left over from an
        // earlier failed load.
        mView.hideEmptyErrorView();
    }

    /**
     * create feedback
     *
     * @param type     分類
     * @param describe 描述
     */
    @Override
    public void handleDialogAction(int type, String describe) {
        // The feedback is sent as a JSON object with the keys type and desc.
        JsonObject params = new JsonObject();
        params.addProperty("type", type);
        params.addProperty("desc", describe);
        Disposable disposable = ApiServiceHolder.getInstance().getService().submitFeedback(params)
                .compose(MainScheduler.getInstance().getScheduler())
                .subscribe(this::handleFeedbackResponse, this::handleOrderError);
        mCompositeDisposable.add(disposable);
    }

    private void handleOrderError(Throwable throwable) throws Exception {
        LogUtils.e(throwable.getMessage());
        mView.showMessage(throwable.getMessage());
    }

    private void handleFeedbackResponse(HttpResponse base) throws Exception {
        // Any response that arrives as success shows the submitted message; its code is not
        // checked.
        mView.showMessage(R.string.jalvarel_feedback_has_been_submitted);
    }


    @Override
    public void onCreate(LifecycleOwner owner) {
        super.onCreate(owner);
        // The callback is registered with the lifecycle owner passed in. Each callback checks
        // mView for null and skips delivery when no view is attached.
        GooglePayManager.getInstance().attachToLifecycle(owner, new GooglePayManager.PayCallback() {
            @Override
            public void onGooglePayCancel() {
                if (mView != null) mView.onGooglePayCancel();
            }

            @Override
            public void onGooglePaySuccess(String orderId, String str2) {
                if (mView != null) mView.onGooglePaySuccess(orderId, str2);
            }

            // Result reports are ignored here, so the view hears only about cancel and success.
            @Override
            public void onPayResult(boolean success) {
            }
        });
    }

    @Override
    public void purchaseProduct(Activity activity, VIPInfoListModel goodRole) {
        // A null product starts no purchase and gives the view no feedback.
        if (goodRole != null) {
            GooglePayManager.getInstance().payOrderDefault(activity, goodRole.getType(), goodRole.getTypeName(),
                    goodRole.getProductId(),
                    goodRole.getPrice());
        }
    }
}
