/*
 * Reports two flags on scroll changes: whether the top and the bottom were reached.
 */
package app.refresh;

public interface ScrollStateListener {
    void onScrollStateChanged(boolean reachedTop, boolean reachedBottom);
}
