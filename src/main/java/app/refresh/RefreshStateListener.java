/*
 * Receives the content together with the previous and the new RefreshState on each change.
 */
package app.refresh;

import com.scwang.smart.refresh.layout.constant.RefreshState;

import app.refresh.api.RefreshContent;

public interface RefreshStateListener {

    // 状态切换回调
    void onStateChanged(RefreshContent content, RefreshState oldState, RefreshState newState);
}
