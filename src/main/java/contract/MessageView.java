/*
 * Callbacks of one inbox tab: a first or a next page of messages, each with a more-pages flag, and
 * the ids just deleted.
 */
package contract;

import com.teltavik.comics.page_topStories.mine_topStories.bean_topStories.MessageBean;

import java.util.List;

import mvp.MvpView;

public interface MessageView extends MvpView<MessagePresenterBase> {

    void onRefreshSuccess(List<MessageBean> data, boolean hasMore);

    void onLoadMoreSuccess(List<MessageBean> data, boolean hasMore);

    void onDeleteSuccess(List<Integer> selectedIds);
}
