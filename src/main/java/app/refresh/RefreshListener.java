/*
 * Single-method listener, handed the RefreshContent that is being refreshed.
 */
package app.refresh;

import app.refresh.api.RefreshContent;

public interface RefreshListener {

    // 下拉刷新回调
    void onRefresh(RefreshContent content);
}
