/*
 * Lets callers decide, for each scroll view, whether it can scroll and load more.
 */
package app.refresh;

import android.view.View;

public interface ScrollChecker {
    boolean canScroll(View scrollView);
    boolean canLoadMore(View scrollView);
}
