package listener;

import com.teltavik.comics.page_topStories.discover_topStories.bean_topStories.DiscoverModel;

import java.util.List;

/**
 * A paged book list: the first page replaces the list, later pages are appended; hasMore tells
 * whether another page may follow.
 */
public interface ListDataView {

    void onRefreshSuccess(List<DiscoverModel.Items.InnerItems> items, boolean hasMore);

    void onLoadMoreSuccess(List<DiscoverModel.Items.InnerItems> items, boolean hasMore);
}
