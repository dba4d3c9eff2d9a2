/*
 * Callbacks for the paged purchase history: the first or the next page, each with a flag telling
 * whether more pages remain.
 */
package contract;

import com.teltavik.comics.page_topStories.mine_topStories.bean_topStories.PurchaseHistoryBean;

import java.util.List;

import mvp.MvpView;

public interface PurchaseView extends MvpView {

    void onRefreshSuccess(List<PurchaseHistoryBean> data, boolean hasMore);

    void onLoadMoreSuccess(List<PurchaseHistoryBean> data, boolean hasMore);
}
