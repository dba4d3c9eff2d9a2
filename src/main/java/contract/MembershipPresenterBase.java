package contract;

import android.app.Activity;

import com.teltavik.comics.page_topStories.mine_topStories.bean_topStories.VIPInfoListModel;

import mvp.BasePresenter;

/**
 * Membership: the VIP products, their purchase, and the feedback after a cancelled payment.
 */
public interface MembershipPresenterBase extends BasePresenter {

    void loadProducts();

    void purchaseProduct(Activity activity, VIPInfoListModel product);

    void handleDialogAction(int reason, String content);
}
