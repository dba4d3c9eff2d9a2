package contract;

import com.teltavik.comics.page_topStories.mine_topStories.bean_topStories.BikiniBottomBean;

import mvp.MvpView;

/**
 * A screen that offers the pay channels the server switches on.
 */
public interface BikiniBottomView extends MvpView {

    void loadPaymentSuccess(BikiniBottomBean bean);
}
