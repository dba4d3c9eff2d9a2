/*
 * Presenter for a top-up screen that loads purchasable products, creates orders for a chosen item,
 * posts a typed text message to the feedback endpoint and relays Google Play results to the view.
 * Each request goes through the service from ApiServiceHolder, is wrapped by scheduler
 * transformers, and its Disposable is added to mCompositeDisposable from the base presenter.
 * Replies land in private handlers that update mView. Google Play callbacks only arrive after
 * onCreate has attached GooglePayManager to a lifecycle owner. The class also serves as the
 * AccountStore used to look up the user token.
 */
package com.teltavik.comics.page_topStories.mine_topStories.mvp_topStories;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.teltavik.comics.R;
import com.teltavik.comics.base_topStories.billing_topStories.GooglePayManager;
import com.teltavik.comics.base_topStories.mvp_topStories.BasePresenterImp;
import com.teltavik.comics.base_topStories.network_topStories.response_topStories.HttpResponse;
import com.teltavik.comics.page_topStories.mine_topStories.bean_topStories.ProductData;

import analytics.EventTracker;
import io.reactivex.disposables.Disposable;
import background.IoScheduler;
import scheduler.MainScheduler;

import util.ToastHelper;
import util.DebugLog;

import account.UserSession;
import account.AccountStore;

import app.http.ApiServiceHolder;

import contract.TopUpPresenterContract;
import contract.TopUpView;

public class TopUpPresenter extends BasePresenterImp<TopUpView> implements TopUpPresenterContract, AccountStore {

    /**
     * Puts type and content into a JSON body as "type" and "desc" and sends it with
     * submitFeedback. Success shows the submitted-feedback string; failure logs the error and
     * shows its message.
     */
    @Override
    public void selectPayment(int type, String content) {
        JsonObject params = new JsonObject();
        params.addProperty("type", type);
        params.addProperty("desc", content);
        Disposable subscription = ApiServiceHolder.getInstance().getService()
                .submitFeedback(params).compose(MainScheduler.getInstance().getScheduler())
                .subscribe(response -> TopUpPresenter.this.handleSubmitResponse(response), error -> handleError(error));
        mCompositeDisposable.add(subscription);
    }

    @Override
    public void purchaseProduct(ProductData.ItemsBean itemBean, int payType) {
        // Sends the item's type and product id, the fixed values 0 and 2, and payType. Errors only
        // have their stack trace printed, so the view gets no callback on failure.
        Disposable subscription = ApiServiceHolder.getInstance()
                .getService().createOrder(0, itemBean.getType(), itemBean.getProductId(), 2,
                        payType).compose(MainScheduler.getInstance().getScheduler())
                .subscribe(response -> TopUpPresenter.this.handleOrderResponse(response), Throwable::printStackTrace);
        mCompositeDisposable.add(subscription);
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        super.onCreate(owner);
        // GooglePayManager is bound to the given owner, and its callbacks check mView for null
        // before use; onPayResult is left empty.
        GooglePayManager.getInstance().attachToLifecycle(owner, new GooglePayManager.PayCallback() {
            @Override
            public void onPayResult(boolean isSuccess) {

            }

            @Override
            public void onGooglePaySuccess(String orderId, String subscriptionInfo) {
                // The analytics event is reported before the view hears of the success.
                EventTracker.reportEvent("me_click", "TopUpPagePay");
                if (mView != null) {
                    mView.onGooglePaySuccess(orderId, subscriptionInfo);
                }
            }

            @Override
            public void onGooglePayCancel() {
                if (mView != null) {
                    mView.onGooglePayCancel();
                }
            }
        });
    }

    @Override
    public void loadProducts(int orderPageType) {
        // Loads the products for the given page type. Success passes the data to the view and
        // hides the empty/error view; failure shows the network-error text instead.
        Disposable subscription = ApiServiceHolder.getInstance().getService()
                .fetchProductsByPayment(orderPageType).compose(MainScheduler.getInstance().getScheduler())
                .compose(IoScheduler.getScheduler())
                .subscribe(response -> TopUpPresenter.this.handleProductData(response), error -> handleProductListError(error));
        mCompositeDisposable.add(subscription);
    }

    public TopUpPresenter(TopUpView mView) {
        super(mView);
    }

    private void handleSubmitResponse(HttpResponse httpResponse) throws Exception {
        mView.showMessage(R.string.jalvarel_feedback_has_been_submitted);
    }

    private void handleProductData(ProductData productData) throws Exception {
        DebugLog.log("productData ::" + new Gson().toJson(productData));
        mView.setProductData(productData);
        mView.hideEmptyErrorView();
    }

    private void handleOrderResponse(HttpResponse httpResponse) throws Exception {
        new StringBuilder().append("getOrder: ").append(new Gson().toJson(httpResponse));
        // Code 0 counts as success. Its data goes through String.valueOf, so null data reaches the
        // view as the text "null".
        if (httpResponse.getCode() == 0) {
            String data = String.valueOf(httpResponse.getData());
            mView.onOrderId(data);
        } else {
            // Any other code shows the server's message as a toast and sends no order id.
            ToastHelper.showToast(httpResponse.getMsg());
        }
    }

    private void handleError(Throwable throwable) throws Exception {
        LogUtils.e(throwable.getMessage());
        mView.showMessage(throwable.getMessage());
    }

    private void handleProductListError(Throwable throwable) throws Exception {
        LogUtils.e("getProductList::" + throwable.getMessage());
        mView.showEmptyErrorView(Utils.getApp().getString(R.string.jalvarel_txt_net_is_error), "1");
    }

    @Override
    public String getUserToken() {
        // The token lookup receives this presenter as its AccountStore.
        return UserSession.getUserToken(this);
    }
}
