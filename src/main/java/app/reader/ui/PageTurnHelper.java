/*
 * Shows one page at a time from a RecyclerView and turns pages with a drag, a tap or a
 * programmatic call, handing the drawing to a PageAnimator. onLayoutChildren lays out the current
 * page and, when the animator has a direction, the neighbouring page in that direction. The item
 * touch listener intercepts a drag once it passes the touch slop, picks the direction on the first
 * move, requests layout so the neighbour exists, and on release runs a ValueAnimator that moves
 * the animator's touch point. PageAnimListener then scrolls to the neighbour and notifies the page
 * listener. The public fields carry gesture state between the touch listener, the update lambdas
 * and the end listener.
 */
package app.reader.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;

import util.DebugLog;

public class PageTurnHelper extends RecyclerView.LayoutManager {

    /**
     * Page size handed to the PageAnimator; viewWidth/2 is the tap split line, and viewHeight/2 is
     * the base of targetY for programmatic turns.
     */
    public int viewWidth;
    public int viewHeight;
    public PageAnimator pageAnimator;
    /**
     * True once the tracked pointer has moved more than touchSlop from its down point;
     * onTouchEvent ignores events while this is false.
     */
    public boolean touchMoved = false;
    /**
     * Chosen on the first handled move from the sign of x - downX; zero displacement counts as a
     * next-page turn.
     */
    public boolean movingNext = false;
    /**
     * True when the latest move step went against the turn direction; it marks the turn as
     * cancelled, so onAnimationEnd keeps the current page.
     */
    public boolean movingRight = false;
    /**
     * Set when a drag heads toward a side with no page; release then skips the turn animation and
     * reports the edge instead.
     */
    public boolean dragActive = false;

    public PageRecyclerView pageView;
    public View currentView;
    public View nextView;
    public int downX = 0;
    public int downY = 0;

    /**
     * Both zero means no move has been handled since the last down, which sends onTouchEvent into
     * its direction-choosing branch.
     */
    public int lastX = 0;
    public int lastY = 0;

    /**
     * Offset returned by getAnimationOffset; the turn animation moves the touch point from its
     * start by this amount.
     */
    public float deltaY;
    public float deltaX;
    /**
     * End point of the current turn animation; cancelPageAnim snaps the touch point here.
     */
    public float targetY;
    public float targetX;


    /**
     * A new animator is created for every turn, so this always holds the most recent one.
     */
    public ValueAnimator animator;
    public PageAnimListener animListener = new PageAnimListener();
    /**
     * Position last passed to scrollToPosition by onAnimationEnd.
     */
    public int pendingPosition;
    public int touchSlop;

    /**
     * pageView must be assigned before attachTouchListeners, which reads its context and registers
     * on it.
     */
    public PageTurnHelper(PageRecyclerView pageView, int viewWidth, int viewHeight) {
        this.pageView = pageView;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        pageAnimator = new PageAnimator(viewWidth, viewHeight);
        attachTouchListeners();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    // add scrap views for recycler
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Held references are removed by hand after scrapping so a page from the previous layout
        // is not kept as current or neighbour.
        detachAndScrapAttachedViews(recycler);
        removeView(nextView);
        nextView = null;
        removeView(currentView);
        currentView = null;
        //if the adapter has no items, no need to layout children here
        if (getItemCount() == 0) {
            return;
        }
        // An exception while fetching or laying out views is caught and ignored, so layout ends
        // with whatever views were added before it.
        try {
            // The neighbour is added before the current page, and every page sits at (0,0) in one
            // stack. Example: last selected 5 with direction pre lays out positions 4 and 5.
            switch (pageAnimator.getDirection()) {
                case next:
                    if (pageView.hasNextPage()) {
                        nextView = recycler.getViewForPosition(pageView.getLastSelectedPosition() + 1);
                        addView(nextView);
                        measureChildWithMargins(nextView, 0, 0);
                        layoutDecoratedWithMargins(nextView, 0, 0, nextView.getMeasuredWidth(), nextView.getMeasuredHeight());
                    }
                    currentView = recycler.getViewForPosition(pageView.getLastSelectedPosition());
                    addView(currentView);
                    measureChildWithMargins(currentView, 0, 0);
                    layoutDecoratedWithMargins(currentView, 0, 0, currentView.getMeasuredWidth(), currentView.getMeasuredHeight());
                    break;
                case pre:
                    if (pageView.hasPreviousPage()) {
                        nextView = recycler.getViewForPosition(pageView.getLastSelectedPosition() - 1);
                        addView(nextView);
                        measureChildWithMargins(nextView, 0, 0);
                        layoutDecoratedWithMargins(nextView, 0, 0, nextView.getMeasuredWidth(), nextView.getMeasuredHeight());
                    }

                    currentView = recycler.getViewForPosition(pageView.getLastSelectedPosition());
                    addView(currentView);
                    measureChildWithMargins(currentView, 0, 0);
                    layoutDecoratedWithMargins(currentView, 0, 0, currentView.getMeasuredWidth(), currentView.getMeasuredHeight());
                    break;
                // none falls through to default and lays out only the current page.
                case none:

                default:
                    currentView = recycler.getViewForPosition(pageView.getLastSelectedPosition());
                    addView(currentView);
                    measureChildWithMargins(currentView, 0, 0);
                    layoutDecoratedWithMargins(currentView, 0, 0, currentView.getMeasuredWidth(), currentView.getMeasuredHeight());
                    break;
            }
        } catch (Exception e) {

        }

    }


    /**
     * Without a direction the next layout holds only the current page; the null check covers calls
     * after release.
     */
    public void clearDirection() {
        if (pageAnimator != null) {
            pageAnimator.setDirection(PageAnimation.Direction.none);
        }

    }

    /**
     * Turns forward without a touch, starting from the right edge of the screen at mid-height.
     * Touch and start are set to the same point, the direction is set to next and layout requested
     * so the next page is added, then a 200 ms animation moves the touch point by the animation
     * offset. If there is no next page nothing happens.
     */
    public void startNextPage() {
        if (!pageView.hasNextPage()) {
            return;
        }
        float x = ScreenUtils.getScreenWidth();
        float y = ScreenUtils.getScreenHeight() / 2.0f;
        pageAnimator.setTouch(x, y);
        pageAnimator.setStart(x, y);

        if (pageView.hasNextPage()) {
            pageAnimator.setDirection(PageAnimation.Direction.next);
            requestLayout();
        }
        //计算目标坐标点
        int[] pos = pageAnimator.getAnimationOffset();
        deltaX = pos[0];
        deltaY = pos[1];
        targetX = x + deltaX;
        // Example: viewHeight 1600 with an offset Y of 40 gives targetY 840.
        targetY = (viewHeight / 2.0f) + deltaY;
        animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(200);
        if (animator.getListeners() == null || animator.getListeners().isEmpty()) {
            animator.addUpdateListener(animation -> onNextAnimationUpdate(animation));
            animator.addListener(animListener);
        }
        animator.start();
    }


    /**
     * Detaches the touch listener and drops the page view and animator references.
     */
    public void release() {
        // Listeners are removed before cancel because cancel delivers onAnimationEnd, which would
        // otherwise try to turn the page. After this, methods that use pageView or pageAnimator
        // without a null check must not be called.
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
            animator.cancel();
        }
        if (pageView != null) {
            pageView.removeOnItemTouchListener(touchListener);
        }
        touchListener = null;
        pageView = null;
        pageAnimator = null;
    }


    /**
     * Mirror of startPrevPage's forward counterpart: the direction is set to pre and the touch
     * point is driven by onPrevAnimationUpdate. No duration is set, so the ValueAnimator default
     * applies.
     */
    public void startPrevPage() {
        if (!pageView.hasPreviousPage()) {
            return;
        }

        float x = ScreenUtils.getScreenWidth();
        float y = ScreenUtils.getScreenHeight() / 2.0f;
        pageAnimator.setTouch(x, y);
        pageAnimator.setStart(x, y);

        if (pageView.hasPreviousPage()) {
            pageAnimator.setDirection(PageAnimation.Direction.pre);
            requestLayout();
        }
        int[] pos = pageAnimator.getAnimationOffset();
        deltaX = pos[0];
        deltaY = pos[1];
        targetX = x + deltaX;
        targetY = (viewHeight / 2.0f) + deltaY;
        animator = ValueAnimator.ofFloat(0, 1);
        animator.start();
        if (animator.getListeners() == null || animator.getListeners().isEmpty()) {
            animator.addUpdateListener(animation -> onPrevAnimationUpdate(x, y, animation));
            animator.addListener(animListener);
        }
    }


    /**
     * RecyclerView stops calling onInterceptTouchEvent once it returns true for a gesture and
     * sends the rest of that gesture to onTouchEvent.
     */
    public RecyclerView.OnItemTouchListener touchListener = new RecyclerView.OnItemTouchListener() {

        // Pointer whose moves are followed; -1 until the first down.
        private int activePointerId = -1;
        private int touchDownX;
        private int touchDownY;

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            int action = e.getActionMasked();
            int actionIndex = e.getActionIndex();

            boolean ret = false;
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    // Reset everything
                    activePointerId = e.getPointerId(0);
                    // Adding 0.5 before the cast rounds a positive coordinate, e.g. 10.6 becomes
                    // 11. The value is copied into the outer downX/downY for onTouchEvent.
                    downX = touchDownX = (int) (e.getX() + 0.5);
                    downY = touchDownY = (int) (e.getY() + 0.5);
                    lastX = 0;
                    lastY = 0;
                    touchMoved = false;
                    movingRight = false;
                    dragActive = false;
                    movingNext = false;
                    // ValueAnimator.cancel delivers onAnimationEnd, and movingRight was just
                    // cleared, so a down during a turn animation lets the listener complete that
                    // turn.
                    cancelPageAnim();
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    // The newest finger becomes the tracked one and the slop origin moves to it.
                    activePointerId = e.getPointerId(actionIndex);
                    downX = touchDownX = (int) (e.getX(actionIndex) + 0.5f);
                    downY = touchDownY = (int) (e.getY(actionIndex) + 0.5f);
                    break;
                case MotionEvent.ACTION_MOVE: {
                    int index = e.findPointerIndex(activePointerId);
                    // The tracked pointer is missing from this event, so the previous intercept
                    // decision is kept.
                    if (index < 0) {
                        DebugLog.log("服用错误 :" + activePointerId);
                        ret = touchMoved;
                        break;
                    }
                    int x = (int) (e.getX(index) + 0.5f);
                    int y = (int) (e.getY(index) + 0.5f);
                    int dx = x - touchDownX;
                    int dy = y - touchDownY;
                    // Example: with touchSlop 16, a move of dx = -20 intercepts, while dx = -10
                    // with dy = 5 does not.
                    boolean startScroll = Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop;
                    touchMoved = startScroll;
                    if (touchMoved) {
                        // The start point is only set when a page exists on that side; dx of zero
                        // with a vertical move past slop sets neither.
                        if (dx < 0 && pageView.hasNextPage()) {
                            pageAnimator.setTouch(x, y);
                            pageAnimator.setStart(downX, downY);
                        } else if (dx > 0 && pageView.hasPreviousPage()) {
                            pageAnimator.setTouch(x, y);
                            pageAnimator.setStart(downX, downY);
                        }
                    }
                    ret = touchMoved;
                    break;
                }
                case MotionEvent.ACTION_POINTER_UP:
                    final int pointerIndex = e.getActionIndex();
                    final int pointerId = e.getPointerId(pointerIndex);
                    if (pointerId == activePointerId) {
                        // Pick a new pointer to pick up the slack.
                        final int newIndex = pointerIndex == 0 ? 1 : 0;
                        activePointerId = e.getPointerId(newIndex);
                        downX = touchDownX = (int) (e.getX(newIndex) + 0.5f);
                        downY = touchDownY = (int) (e.getY(newIndex) + 0.5f);
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    cancelPageAnim();
                    ret = false;
                    break;
                default:
                    ret = false;
                    break;
            }
            return ret;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            if (!touchMoved) {
                return;
            }
            // Coordinates are truncated here, whereas the intercept path rounds them.
            int x = (int) e.getX();
            int y = (int) e.getY();
            if (e.getAction() == MotionEvent.ACTION_MOVE) {
                // Set the animation points
                pageAnimator.setTouch(x, y);
                touchMoved = true;
                int dx;
                // On the first move toward a missing page this returns before lastX is stored, so
                // later moves come back here and keep dragActive set. For a backward turn the
                // direction is set to pre even when there is no previous page.
                if (lastX == 0 && lastY == 0) {
                    movingNext = (x - downX) <= 0;
                    movingRight = false;
                    if (movingNext) {
                        boolean hasNextPage = pageView.hasNextPage();
                        if (hasNextPage) {
                            pageAnimator.setDirection(PageAnimation.Direction.next);
                            requestLayout();
                        }
                        if (!hasNextPage) {
                            dragActive = true;
                            return;
                        }
                    } else {
                        boolean hasPrePage = pageView.hasPreviousPage();
                        pageAnimator.setDirection(PageAnimation.Direction.pre);
                        if (touchMoved && hasPrePage) {
                            requestLayout();
                        }
                        if (!hasPrePage) {
                            dragActive = true;
                            return;
                        }
                    }
                } else {
                    // Example: moving to next from down 800 through 700, 600 and then 650, the
                    // last step has dx = +50, which sets movingRight and cancel; a step of zero
                    // counts as going on.
                    dx = (x - lastX);
                    if (movingNext) {
                        if (dx > 0) {
                            movingRight = true;
                            pageAnimator.setCancel(true);
                        } else {
                            movingRight = false;
                            pageAnimator.setCancel(false);
                        }
                    } else {
                        if (dx < 0) {
                            pageAnimator.setCancel(true);
                            movingRight = true;
                        } else {
                            pageAnimator.setCancel(false);
                            movingRight = false;
                        }
                    }
                }
                lastX = x;
                lastY = y;
                // Redraw with the new touch point through the dispatch-draw callback.
                pageView.postInvalidate();
            } else if (e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL) {
                if (e.getAction() == MotionEvent.ACTION_CANCEL) {
                    // A cancelled drag slides back and keeps the page, as a reversed drag does.
                    if (dragActive) {
                        return;
                    }
                    movingRight = true;
                    pageAnimator.setCancel(true);
                }
                if (!touchMoved) {
                    movingRight = false;
                    movingNext = x >= viewWidth / 2;
                    if (movingNext) {
                        boolean hasNextPage = pageView.hasNextPage();
                        pageAnimator.setDirection(PageAnimation.Direction.next);
                        if (!hasNextPage) {
                            return;
                        }
                    } else {
                        boolean hasPrePage = pageView.hasPreviousPage();
                        pageAnimator.setDirection(PageAnimation.Direction.pre);
                        if (!hasPrePage) {
                            return;
                        }
                    }
                }
                // Any running animation is stopped and snapped to its target before the release
                // animation below replaces it.
                if (movingRight) {
                    cancelPageAnim();
                }

                // Animates from the release point by the offset over 200 ms; the lambda keeps the
                // release x and y. Example: release (300, 900), offset (-300, 100); at fraction
                // 0.5 the touch is (150, 950).
                if (!dragActive) {
                    //compute target point for animation
                    int[] pos = pageAnimator.getAnimationOffset();
                    deltaX = pos[0];
                    deltaY = pos[1];
                    targetX = x + deltaX;
                    targetY = y + deltaY;
                    animator = ValueAnimator.ofFloat(0, 1);
                    animator.setDuration(200);
                    if (animator.getListeners() == null || animator.getListeners().isEmpty()) {
                        animator.addUpdateListener(animation -> {
                            float dest = (Float) animation.getAnimatedValue();
                            int touchX = (int) (x + deltaX * dest);
                            int touchY = (int) (y + deltaY * dest);
                            pageAnimator.setTouch(touchX, touchY);
                            pageView.postInvalidate();
                        });
                        animator.addListener(animListener);
                    }
                    animator.start();
                } else {

                    // At an edge a running animator is ended, which delivers onAnimationEnd; when
                    // none was ever created the touch and start points are zeroed. The listener is
                    // then told the current position and whether the drag went toward next.
                    if (animator != null) {
                        if (animator.isRunning()) {
                            animator.end();
                        }
                    } else if (pageAnimator != null) {
                        pageAnimator.setTouch(0, 0);
                        pageAnimator.setStart(0, 0);
                    }
                    pageView.getOnPageEventListener().onPageEdgeReached(pageView.getLastSelectedPosition(), movingNext);
                }
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }
    };



    /**
     * Only onAnimationEnd acts; the other overrides just call super.
     */
    public final class PageAnimListener extends AnimatorListenerAdapter {

        @Override
        public void onAnimationStart(Animator animation) {
            super.onAnimationStart(animation);
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            super.onAnimationCancel(animation);

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);

            // A reversed turn keeps the page and also skips the cancelPageAnim at the end.
            if (movingRight) {
                return;
            }
            // Example: last selected 5 with direction next scrolls to 6, reports the position
            // pageView returns after the scroll, then resets the animator and requests layout so
            // only the new page is laid out.
            switch (pageAnimator.getDirection()) {
                case next:
                    if (pageView.hasNextPage()) {
                        int nextPosition = pageView.getLastSelectedPosition() + 1;
                        pendingPosition = nextPosition;
                        pageView.scrollToPosition(nextPosition);
                        DebugLog.log("Bag PageAnim next position ::" + pageView.getLastSelectedPosition());
                        pageView.getOnPageEventListener().onPageChangeStart(pageView.getLastSelectedPosition(), true);
                        pageAnimator.setDirection(PageAnimation.Direction.none);
                        pageAnimator.reset();
                        requestLayout();
                    }
                    break;
                case pre: {
                    if (pageView.hasPreviousPage()) {
                        int nextPosition = pageView.getLastSelectedPosition() - 1;
                        pendingPosition = nextPosition;
                        pageView.scrollToPosition(nextPosition);
                        pageAnimator.setDirection(PageAnimation.Direction.none);
                        DebugLog.log("Bag PageAnim pre position ::" + pageView.getLastSelectedPosition());
                        pageView.getOnPageEventListener().onPageChangeStart(pageView.getLastSelectedPosition(), false);
                        pageAnimator.reset();
                        requestLayout();
                    }
                }
                break;
                // With no direction set, the animator is only reset.
                default:
                    if (pageAnimator != null) {
                        pageAnimator.reset();
                    }
                    break;
            }
            cancelPageAnim();
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
            super.onAnimationRepeat(animation);
        }

        @Override
        public void onAnimationPause(Animator animation) {
            super.onAnimationPause(animation);
        }

        @Override
        public void onAnimationResume(Animator animation) {
            super.onAnimationResume(animation);
        }
    }

    /**
     * The touch X grows from 0 to the start X while Y stays fixed; with screen width 1080 it is
     * 540 at half time.
     */
    private void onPrevAnimationUpdate(float x, float y, ValueAnimator animation) {
        float dest = (Float) animation.getAnimatedValue();
        pageAnimator.setTouch(x * dest, y);
        pageView.postInvalidate();
    }


    /**
     * Screen size is read again on every frame, and the height is halved with integer division,
     * e.g. 1921 gives 960.
     */
    private void onNextAnimationUpdate(ValueAnimator animation) {
        float dest = (Float) animation.getAnimatedValue();
        int touchX = (int) (ScreenUtils.getScreenWidth() + deltaX * dest);
        int touchY = (int) ((ScreenUtils.getScreenHeight() / 2) + deltaY * dest);
        pageAnimator.setTouch(touchX, touchY);
        pageView.postInvalidate();
    }


    /**
     * Runs as pageView's dispatch-draw callback and does nothing after release.
     */
    private void drawPages(Canvas canvas) {
        if (pageAnimator == null) {
            return;
        }
        pageAnimator.draw(canvas, currentView, nextView);
    }


    /**
     * Acts only while the animator runs. cancel delivers onAnimationEnd before the cancel flag and
     * the target touch point are set here.
     */
    public void cancelPageAnim() {
        if (animator != null && animator.isRunning()) {
            animator.cancel();
            pageAnimator.setCancel(true);
            pageAnimator.setTouch(targetX, targetY);
            pageView.postInvalidate();
        }
    }


    /**
     * Registers the draw callback, reads the scaled touch slop and adds the touch listener;
     * pageView must be set before this call.
     */
    public final void attachTouchListeners() {
        pageView.setDispatchDrawCallBack(canvas -> drawPages(canvas));
        final ViewConfiguration vc = ViewConfiguration.get(pageView.getContext());
        touchSlop = vc.getScaledTouchSlop();
        pageView.addOnItemTouchListener(touchListener);
    }
}
