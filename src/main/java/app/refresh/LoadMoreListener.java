/*
 * Single-method listener, handed the RefreshContent whose load-more was triggered.
 */
package app.refresh;

import app.refresh.api.RefreshContent;

public interface LoadMoreListener {
    // 上拉加载更多回调
    void onLoadMore(RefreshContent content);
}
