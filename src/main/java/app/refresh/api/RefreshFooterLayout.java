/*
 * Footer widget that adds, on top of RefreshWidget, a no-more-data switch returning a boolean.
 */
package app.refresh.api;

public interface RefreshFooterLayout extends RefreshWidget {

    boolean setNoMoreData(boolean noMoreData);
}
