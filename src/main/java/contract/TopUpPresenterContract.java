package contract;

import com.teltavik.comics.page_topStories.mine_topStories.bean_topStories.ProductData;

import mvp.BasePresenter;

/**
 * The top-up page: a channel's coin packs, an order for a pack on a third-party channel, and the
 * feedback after a cancelled payment.
 */
public interface TopUpPresenterContract extends BasePresenter {

    void loadProducts(int payChannel);

    void purchaseProduct(ProductData.ItemsBean item, int payChannel);

    void selectPayment(int reason, String content);
}
