/*
 * Callbacks of the top-up page: a channel's products, a created order id, then a Google Pay
 * success or cancel.
 */
package contract;

import com.teltavik.comics.page_topStories.mine_topStories.bean_topStories.ProductData;

import mvp.MvpView;

public interface TopUpView extends MvpView {

    void setProductData(ProductData productData);

    void onOrderId(String orderId);

    void onGooglePaySuccess(String productId, String orderId);

    void onGooglePayCancel();
}
