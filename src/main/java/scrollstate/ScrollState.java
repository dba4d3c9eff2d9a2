package scrollstate;

import android.graphics.PointF;
import android.view.View;

import com.scwang.smart.refresh.layout.util.SmartUtil;

import app.refresh.ScrollChecker;

/**
 * Decides from the content's scroll position whether a pull may refresh (content at its top) or
 * load more (content at its bottom). touchPoint is the finger's position in the content; a set
 * listener decides instead.
 */
public class ScrollState implements ScrollChecker {
    public PointF touchPoint;
    public ScrollChecker listener;
    // Whether loading more is allowed while the content does not fill the screen.
    public boolean dragEnabled = true;

    public boolean isOpen(View content) {
        if (listener != null) {
            return listener.canScroll(content);
        }
        return SmartUtil.canRefresh(content, touchPoint);
    }

    public boolean isEnabled(View content) {
        if (listener != null) {
            return listener.canLoadMore(content);
        }
        return SmartUtil.canLoadMore(content, touchPoint, dragEnabled);
    }

    @Override
    public boolean canScroll(View scrollView) {
        return isOpen(scrollView);
    }

    @Override
    public boolean canLoadMore(View scrollView) {
        return isEnabled(scrollView);
    }
}
