package refreshlistener;

/**
 * Told by a collapsing app bar whether the content may still refresh and load more.
 */
public interface ContentListener {
    void setEnabledRefreshLoadMore(boolean loadMore, boolean refresh);
}
