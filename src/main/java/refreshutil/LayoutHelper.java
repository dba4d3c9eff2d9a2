package refreshutil;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import app.refresh.api.RefreshKernel;
import refreshlistener.ContentListener;

public class LayoutHelper {

    /**
     * When the content is a CoordinatorLayout with an app bar, refreshing is allowed only while the
     * bar is fully expanded and loading more only while it is fully collapsed.
     */
    public static void checkLayout(View content, RefreshKernel kernel, ContentListener listener) {
        if (!(content instanceof CoordinatorLayout)) {
            return;
        }
        ViewGroup layout = (ViewGroup) content;
        for (int i = layout.getChildCount() - 1; i >= 0; i--) {
            View child = layout.getChildAt(i);
            if (child instanceof AppBarLayout) {
                ((AppBarLayout) child).addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (bar, offset) ->
                        listener.setEnabledRefreshLoadMore(bar.getTotalScrollRange() + offset <= 0, offset >= 0));
            }
        }
    }
}
