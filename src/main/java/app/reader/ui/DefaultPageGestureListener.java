/*
 * Default gesture actions for PageRecyclerView: taps and swipes at a page position become moves to
 * the neighbouring adapter position, or, at the first or last page, an onPageEdgeReached callback.
 * It reads the recycler's mode, listener and page-turn helper through PageRecyclerView's static
 * accessors. Tap actions run only in mode 4, while swipe actions handle modes 4, 0 and 1.
 */
package app.reader.ui;

import android.content.Context;
import android.view.View;

public class DefaultPageGestureListener extends PageRecyclerView.PageGestureListener {
    public final PageRecyclerView pageRecyclerView;

    public DefaultPageGestureListener(PageRecyclerView pageRecyclerView, Context context) {
        // The qualified super call binds the inner PageGestureListener to this recycler, so its
        // hit tests and gesture detector use this view's size and children.
        pageRecyclerView.super(context);
        this.pageRecyclerView = pageRecyclerView;
    }

    @Override
    public void onTapCenter(View view, int position) {
        // Does nothing when no page event listener has been set.
        if (PageRecyclerView.getPageEventListenerOf(pageRecyclerView) != null) {
            PageRecyclerView.getPageEventListenerOf(pageRecyclerView).onCenterTapped();
        }
    }

    @Override
    public void onTapPrevious(View view, int position) {
        // Tap paging runs only in mode 4 with an adapter attached; in any other mode the tap has
        // no effect here. Position 0 has no previous page, so it reports the start edge with
        // forward false instead of scrolling.
        if (4 == PageRecyclerView.getPageModeOf(pageRecyclerView) && pageRecyclerView.getAdapter() != null) {
            if (position > 0) {
                if (4 == PageRecyclerView.getPageModeOf(pageRecyclerView)) {
                    pageRecyclerView.scrollToPosition(position - 1);
                }
            } else if (PageRecyclerView.getPageEventListenerOf(pageRecyclerView) != null) {
                PageRecyclerView.getPageEventListenerOf(pageRecyclerView).onPageEdgeReached(position, false);
            }
        }
    }

    @Override
    public boolean onTapAutoReadInterrupt(View view, int position) {//点击自动阅读中断
        // While auto read is on, a tap opens the speed dialog and returns true so the caller skips
        // its zone handling; otherwise false lets the tap go on.
        if (PageRecyclerView.isAutoReadEnabled(pageRecyclerView)) {
            PageRecyclerView.triggerAutoReadDialog(pageRecyclerView);
            return true;
        }
        return false;
    }

    @Override
    public void onTapNext(View view, int position) {
        if (4 == PageRecyclerView.getPageModeOf(pageRecyclerView) && pageRecyclerView.getAdapter() != null) {
            // The last index is itemCount - 1. For example, with 10 pages a tap on position 9
            // reports the end edge with forward true instead of scrolling.
            if (position < pageRecyclerView.getAdapter().getItemCount() - 1) {
                if (4 == PageRecyclerView.getPageModeOf(pageRecyclerView)) {
                    pageRecyclerView.scrollToPosition(position + 1);
                }
            } else if (PageRecyclerView.getPageEventListenerOf(pageRecyclerView) != null) {
                PageRecyclerView.getPageEventListenerOf(pageRecyclerView).onPageEdgeReached(position, true);
            }
        }
    }

    @Override
    public void onSwipeNext(View view, int position) {
        // Unlike the tap actions this works in any mode, but it needs an adapter for the item
        // count.
        if (pageRecyclerView.getAdapter() == null) return;
        if (position < pageRecyclerView.getAdapter().getItemCount() - 1) {
            // Mode 4 jumps without animation, mode 0 animates a smooth scroll, and mode 1 lets the
            // page-turn helper run its turn. In any other mode a swipe that has a next page does
            // nothing.
            if (4 == PageRecyclerView.getPageModeOf(pageRecyclerView)) {
                pageRecyclerView.scrollToPosition(position + 1);
            } else if (PageRecyclerView.getPageModeOf(pageRecyclerView) == 0) {
                pageRecyclerView.smoothScrollToPosition(position + 1);
            } else if (PageRecyclerView.getPageModeOf(pageRecyclerView) == 1) {
                PageRecyclerView.getPageLayoutManagerOf(pageRecyclerView).startNextPage();
            }
        } else if (PageRecyclerView.getPageEventListenerOf(pageRecyclerView) != null) {//若不存在下一页
            PageRecyclerView.getPageEventListenerOf(pageRecyclerView).onPageEdgeReached(position, true);
        }
    }

    @Override
    public void onSwipePrevious(View view, int position) {
        // Needs no adapter, since only position 0 is checked; the per-mode handling mirrors
        // onSwipeNext.
        if (position > 0) {
            if (4 == PageRecyclerView.getPageModeOf(pageRecyclerView)) {
                pageRecyclerView.scrollToPosition(position - 1);
            } else if (PageRecyclerView.getPageModeOf(pageRecyclerView) == 0) {
                pageRecyclerView.smoothScrollToPosition(position - 1);
            } else if (PageRecyclerView.getPageModeOf(pageRecyclerView) == 1) {
                PageRecyclerView.getPageLayoutManagerOf(pageRecyclerView).startPrevPage();
            }
        } else if (PageRecyclerView.getPageEventListenerOf(pageRecyclerView) != null) {
            PageRecyclerView.getPageEventListenerOf(pageRecyclerView).onPageEdgeReached(position, false);
        }
    }
}
