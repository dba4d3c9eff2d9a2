/*
 * Callbacks of the membership screen: the VIP products to list, then a Google Pay result, either
 * success with product and order ids or cancel.
 */
package contract;

import com.teltavik.comics.page_topStories.mine_topStories.bean_topStories.VIPInfoListModel;

import java.util.List;

import mvp.MvpView;

public interface MembershipView extends MvpView {

    void setMembershipProduct(List<VIPInfoListModel> products);

    void onGooglePaySuccess(String productId, String orderId);

    void onGooglePayCancel();
}
