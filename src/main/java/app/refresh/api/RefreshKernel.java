/*
 * Control surface that a refresh widget receives in onInitialized. Four of its six methods return
 * the kernel for chaining. animateTo returns a ValueAnimator for the given offset, and
 * getRefreshContent returns the content.
 */
package app.refresh.api;

import android.animation.ValueAnimator;

import com.scwang.smart.refresh.layout.constant.RefreshState;

public interface RefreshKernel {

    RefreshKernel attachLayout(RefreshWidget widget, int extendHeight);

    RefreshKernel setDragEnabled(int flags, boolean setDrag);

    RefreshKernel setState(RefreshState state);

    RefreshKernel startRefresh();

    RefreshContent getRefreshContent();

    ValueAnimator animateTo(int offset);
}
