/*
 * Callbacks of the read-history list: paged results with a more-pages flag, then the removal of
 * one entry by id or of the whole history.
 */
package contract;

import com.teltavik.comics.base_topStories.db_topStories.beans_topStories.ReadHistoryBean;

import java.util.List;

import mvp.MvpView;

public interface ReadHistoryView extends MvpView {

    void onRefreshSuccess(List<ReadHistoryBean> data, boolean hasMore);

    void onLoadMoreSuccess(List<ReadHistoryBean> data, boolean hasMore);

    void onDelReadHistorySuccess(int id);

    void onClearReadHistorySuccess();
}
