/*
 * Wraps the scrolling content. The setters return a RefreshContent, so calls can be chained.
 */
package app.refresh.api;

import android.view.ViewGroup;

public interface RefreshContent {

    ViewGroup getLayout();

    RefreshContent setContentOffset(int offset);

    RefreshContent setEnableScroll(boolean enableScroll);
}
