/*
 * Screen callbacks of the auto-unlock list: each page arrives with hasMore, and a switch success
 * reports the changed row's position.
 */
package contract;

import com.teltavik.comics.page_topStories.mine_topStories.bean_topStories.AutoUnlockConfigBean;

import java.util.List;

import mvp.MvpView;

public interface AutoUnlockListView extends MvpView {

    void onRefreshSuccess(List<AutoUnlockConfigBean> data, boolean hasMore);

    void onLoadMoreSuccess(List<AutoUnlockConfigBean> data, boolean hasMore);

    void onSwitchAutoUnlockSuccess(int position);
}
