/*
 * RecyclerView that shows book pages in one of several page modes. It switches between a vertical
 * LinearLayoutManager, a horizontal one snapped by PagerSnapHelper, and a PageTurnHelper layout
 * manager for mode 1. It computes the page size for each mode and publishes it to PageSizeManager.
 * Touches go through a PageGestureListener built by createTouchListener, and page selection,
 * settling and edge hits are reported to an OnPageEventListener from the scroll callbacks.
 * mLastSelectedPosition is the current page shared by those callbacks, the jump methods and
 * hasPreviousPage/hasNextPage. Auto read is an Rx interval that smooth-scrolls part of the screen
 * height every 6 seconds while the window has focus.
 */
package app.reader.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import app.jalvarel.BookPageAdapter.PageHolder;
import autoread.AutoReadSettings;
import com.blankj.utilcode.util.ConvertUtils;
import io.reactivex.disposables.Disposable;
import page.PageInsets;
import page.PageSizeManager;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import theme.NightModeManager;
import util.ScreenUtils;

import java.util.concurrent.TimeUnit;

public class PageRecyclerView extends RecyclerView implements LifecycleObserver {
    // 屏幕宽高
    public int mScreenHeight;//手机高度
    /**
     * Page height in pixels, set per mode by resetPageSize and, after layout, by calcViewHeight.
     */
    public int mViewHeight;//利用手机高度减去其他高度的到的画面高度
    public int mViewWidth;//手机宽度

    public SpeedSetterDialog mAutoReadDialog;//自动阅读速度设置对话框
    public Disposable mAutoReadDisposable;//自动阅读的定时任务

    // 页面交互状态
    public int mPageMode = 2;
    /**
     * Adapter position of the current page. It is written by the scroll callbacks,
     * scrollToPosition and jumpToPosition, and onScrollStateChanged compares against it to tell a
     * new page from a repeat arrival at an edge.
     */
    public int mLastSelectedPosition = 0;
    /**
     * Read once when the view is built and updated by the speed dialog; autoScrollStep adds 5 to
     * it to get the percent of screen height scrolled per step.
     */
    public int mAutoReadSpeed = AutoReadSettings.getInstance().getAutoReadSpeed();//自动阅读速度
    public boolean mAutoRead;
    /**
     * Direction of the last gesture, set by the gesture listener; true means toward the end of the
     * book.
     */
    public boolean mScrollForward;//向前滚动
    public boolean mScrolling;

    // 标题栏 内容尺寸信息
    public int mTitleHeight;
    public int mFooterHeight;
    public int mBottomNavHeight;

    // 滚动偏移量
    public int mScrollOffset = 0;
    public int mLastScrollY = 0;

    // 首次进入阅读时跳过一次 onPageSettled 回调
    public boolean mScrollEventPending = true;
    /**
     * Kept so the old listener can be removed before a new one is added on a mode change;
     * otherwise each gesture would be handled twice.
     */
    public PageGestureListener mTouchListener;

    public PageRecyclerView.OnPageEventListener mPageEventListener;//页面事件监听
    public OnDispatchDrawListener mDispatchDrawListener;
    public OnAutoReadStateChangeListener mAutoReadListener;
    public LinearLayoutManager mLayoutManager;
    /**
     * Null unless mode 1 is set up by init or initPageMode; switchPageMode releases it.
     */
    public PageTurnHelper mPageLayoutManager;//模式1使用的布局管理器
    public PagerSnapHelper mPagerSnapHelper;//非垂直模式下的翻页对齐

    public PageRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public PageRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PageRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Uses the measured height once the view is taller than the title bar. Before layout
     * getHeight() is 0, so it falls back to screen height minus the navigation and title bars.
     * Example: screen 2000, navigation 100, title 150 gives 1750.
     */
    private void calcViewHeight(int screenHeight) {//计算可视部分的高度
        if (getHeight() > mTitleHeight) {
            mViewHeight = getHeight();
        } else {
            mViewHeight = screenHeight - mBottomNavHeight - mTitleHeight;
        }

        PageSizeManager.getInstance().setPageSize(mViewWidth, mViewHeight);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {//分发绘制
        super.dispatchDraw(canvas);
        // Only mode 1 forwards drawing, letting the listener draw over the children after they are
        // drawn.
        if (mPageMode == 1 && mDispatchDrawListener != null) {
            mDispatchDrawListener.onDispatchDraw(canvas);
        }
    }

    /**
     * 获取第一个可见项的位置
     *
     * @return 第一个可见项在列表中的位置，没有布局管理器或没有可见项时为0
     */
    public int getFirstVisibleItemPosition() {
        return mLayoutManager == null ? 0 : Math.max(mLayoutManager.findFirstVisibleItemPosition(), 0);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);

        mScrolling = state != SCROLL_STATE_IDLE;
        if (mScrolling) {
            return;
        }
        if (mLayoutManager == null) {
            return;
        }

        // Uses the last completely visible item, so a page counts only when fully on screen; with
        // no fully visible page this is NO_POSITION.
        int lastVisibleItemPosition = mLayoutManager.findLastCompletelyVisibleItemPosition();
        if (mPageEventListener != null) {
            // In auto read only the forward end is checked. The edge checks run before
            // mLastSelectedPosition is updated below, so an edge is reported only when the settled
            // page is already the selected one. The first arrival at the last page therefore
            // selects it, and a later push against the end reports the edge.
            if (isAutoRead() && !canScrollPage(1)) {//总判断是否页面滚动到尽头，到头回调事件监听
                if (mLastSelectedPosition == lastVisibleItemPosition) {
                    mPageEventListener.onPageEdgeReached(lastVisibleItemPosition, true);
                }
            } else if ((mScrollForward && !canScrollPage(1) || !mScrollForward && !canScrollPage(-1)) && mLastSelectedPosition == lastVisibleItemPosition) {
                mPageEventListener.onPageEdgeReached(lastVisibleItemPosition, mScrollForward);
            }
            //非垂直模式下，位置有效且与上一个位置不同时回调
            if (2 != mPageMode && lastVisibleItemPosition != RecyclerView.NO_POSITION && mLastSelectedPosition != lastVisibleItemPosition) {
                mLastSelectedPosition = lastVisibleItemPosition;
                mPageEventListener.onPageSelected(lastVisibleItemPosition, mScrollForward);
            }

            //垂直模式在这里回调onPageSettled
            if (2 == mPageMode && lastVisibleItemPosition != RecyclerView.NO_POSITION && !mScrollEventPending) {
                mPageEventListener.onPageSettled(lastVisibleItemPosition, mScrollForward);
            }

            mScrollEventPending = false;
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        mLastScrollY = dy;
        if (mPageMode == 0) {
            mPageEventListener.onPageScrolled(dx, dy);
        }
        // In vertical mode each vertical movement records an offset from the top child: 0 when its
        // top is at 0, otherwise its bottom edge. jumpToPosition later passes this offset to
        // scrollToPositionWithOffset.
        if (2 == mPageMode && dy != 0) {
            mScrollEventPending = true;
            View child = getChildAt(0);
            if (child != null) {
                if (child.getTop() == 0) {
                    mScrollOffset = 0;
                } else {
                    mScrollOffset = child.getBottom();
                }
            }
            // Takes the last visible item, so a page becomes selected as soon as any part of it
            // scrolls in; dy > 0 counts as forward.
            int firstVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition();
            if (mPageEventListener != null && firstVisibleItemPosition != RecyclerView.NO_POSITION && mLastSelectedPosition != firstVisibleItemPosition) {
                mLastSelectedPosition = firstVisibleItemPosition;
                mPageEventListener.onPageSelected(firstVisibleItemPosition, dy > 0);
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {//窗口获取焦点改变
        super.onWindowFocusChanged(hasWindowFocus);
        // Pauses the auto-read timer when the window loses focus and restarts it when focus
        // returns, without changing mAutoRead.
        if (mAutoRead) {
            if (hasWindowFocus) {
                startAutoRead();
            } else {
                stop();
            }
        }
    }

    /**
     * Makes the item at the postion visible by scrolling the list
     * <p>
     *
     * @param position Position of the item that needs to be made visible
     */
    @Override
    public void scrollToPosition(int position) {//跳转到指定位置
        // Records the target before scrolling, so later scroll callbacks compare against the new
        // page.
        mLastSelectedPosition = position;
        super.scrollToPosition(position);
    }

    public boolean isAutoRead() {
        return mAutoRead;
    }

    /**
     * Starts or stops the timer, then tells the state listener the new value even if it was
     * unchanged.
     */
    public void setAutoRead(boolean autoRead) {
        mAutoRead = autoRead;
        if (mAutoRead) {
            startAutoRead();
        } else {
            stop();
        }
        if (null != mAutoReadListener) {
            mAutoReadListener.onAutoReadStateChanged(autoRead);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void stop() {
        if (mAutoReadDisposable != null && !mAutoReadDisposable.isDisposed()) {
            mAutoReadDisposable.dispose();
        }
        stopScroll();
    }

    public Boolean hasPreviousPage() {
        return mLastSelectedPosition > 0;//判断是否有上一页
    }

    /**
     * Needs an adapter. With 10 items it is true up to position 8.
     */
    public boolean hasNextPage() {
        return mLastSelectedPosition < getAdapter().getItemCount() - 1;
    }//判断下一页是否还有

    /**
     * Mode 2 scrolls vertically and all others horizontally; direction 1 asks about the end of the
     * book, -1 about the start.
     */
    public boolean canScrollPage(int direction) {
        if (2 == mPageMode) {
            return canScrollVertically(direction);
        }
        return canScrollHorizontally(direction);//水平移动
    }//能否自由滑动

    public int getLastSelectedPosition() {
        return mLastSelectedPosition;//返回处于内存中的滑动位置
    }

    public PageRecyclerView.OnPageEventListener getOnPageEventListener() {
        return mPageEventListener;
    }

    public int getPageMode() {
        return mPageMode;
    }

    /**
     * Changes the existing layout params in place and makes no requestLayout call, so the margin
     * shows only after the next layout pass.
     */
    public void setTopMargin(int topMargin) {
        MarginLayoutParams layoutParams = (MarginLayoutParams) getLayoutParams();
        layoutParams.topMargin = topMargin;
    }

    /**
     * Derives the page height from the screen height per mode. Mode 2 subtracts the navigation,
     * title and footer bars, mode 0 also subtracts the inset height, and mode 1 subtracts only the
     * navigation bar; other modes leave mViewHeight unchanged. Example in mode 2 without jump:
     * 2000 - 100 - 150 - 90 = 1660.
     */
    public void resetPageSize(int pageMode, boolean jump) {
        int screenWidth = com.blankj.utilcode.util.ScreenUtils.getScreenWidth();
        int screenHeight = com.blankj.utilcode.util.ScreenUtils.getScreenHeight();
        mViewWidth = screenWidth;
        if (pageMode == 2) {
            // With jump, the height is computed after the next layout pass through post so that
            // the real view height can be used; until then mViewHeight keeps its old value.
            if (jump) {
                // 等布局完成后再按实际高度计算
                this.post(() -> calcViewHeight(screenHeight));
            } else {
                mViewHeight = screenHeight - mBottomNavHeight - mTitleHeight - mFooterHeight;
            }
        } else if (pageMode == 0) {
            mViewHeight = screenHeight - PageInsets.getInstance().getInsetHeight() - mBottomNavHeight - mTitleHeight - mFooterHeight;
        } else if (pageMode == 1) {
            mViewHeight = screenHeight - mBottomNavHeight;
        }
        new StringBuilder().append("resetPageSize mPageMode = ").append(pageMode).append(" screenHeight = ").append(screenHeight)
                .append(" bookTitleHeight = ").append(mTitleHeight).append(" bookFooterHeight = ").append(mFooterHeight)
                .append(" bottomNavigationBarHeight = ").append(mBottomNavHeight).append(" mViewHeight = ").append(mViewHeight);
    }

    /**
     * Drops any page-turn helper, then reuses or creates the linear layout manager, whose
     * horizontal scrolling is off in mode 4. It republishes the page size, swaps in a fresh
     * gesture listener and then sets orientation and snapping through setPageMode. It always
     * installs the linear layout manager; initPageMode installs the page-turn helper instead.
     */
    public void switchPageMode(int pageMode, boolean jump) {
        mPageMode = pageMode;
        resetPageSize(pageMode, jump);
        if (mPageLayoutManager != null) {
            mPageLayoutManager.release();
            mPageLayoutManager = null;
        }
        if (mLayoutManager == null) {
            mLayoutManager = new LinearLayoutManager(getContext()) {
                @Override
                public boolean canScrollHorizontally() {
                    return 4 != getPageModeOf(PageRecyclerView.this);
                }
            };
        }
        PageSizeManager.getInstance().setPageSize(mViewWidth, mViewHeight);

        // Removing the old listener first keeps a single gesture detector attached.
        if (mTouchListener != null) {
            removeOnItemTouchListener(mTouchListener);
        }

        mTouchListener = createTouchListener(getContext());
        addOnItemTouchListener(mTouchListener);
        setLayoutManager(mLayoutManager);
        setPageMode(pageMode);
    }

    /**
     * Ends the interval once auto read is off or the window has lost focus; the tick value is not
     * used.
     */
    private boolean shouldStopAutoRead(Long aLong) throws Exception {
        return !mAutoRead || !hasWindowFocus();
    }

    public final PageGestureListener createTouchListener(Context context) {
        return new DefaultPageGestureListener(this, context);
    }

    /**
     * The dialog and its listener are created once and then reused, and each show starts at the
     * current speed. Confirming saves the speed to the settings and starts auto read; exiting
     * stops it.
     */
    public final void showAutoReadDialog() {
        if (mAutoReadDialog == null) {
            mAutoReadDialog = new SpeedSetterDialog(getContext());
            mAutoReadDialog.setListener(new SpeedSetterDialog.ActionListener() {
                @Override
                public void onClaim(int selectedSpeed) {
                    mAutoReadSpeed = selectedSpeed;
                    AutoReadSettings.getInstance().setAutoReadSpeed(selectedSpeed);
                    setAutoRead(true);
                }

                @Override
                public void onExit() {
                    setAutoRead(false);
                }
            });
        }
        mAutoReadDialog.showWithProgress(mAutoReadSpeed);
    }

    /**
     * 跳转到指定位置
     *
     * @param position 设置将显示在选定位置的项的位置。这个位置是相对于适配器中的位置的，而不是当前在屏幕上的位置
     */
    public void jumpToPosition(int position) {
        // The position is stored even when no linear layout manager exists, so the selection is
        // still kept.
        mLastSelectedPosition = position;
        if (mLayoutManager == null) {
            return;
        }
        // Vertical mode reuses the offset saved in onScrolled, so the page lands at the same
        // scroll offset. Other modes call super directly, skipping the override's bookkeeping,
        // which is already done above.
        if (2 == mPageMode) {//垂直模式下带偏移量跳转
            mLayoutManager.scrollToPositionWithOffset(position, mScrollOffset);
        } else {
            super.scrollToPosition(position);
        }
    }

    /**
     * Reads the saved page mode, sizes the pages for it and installs the matching layout manager
     * before adding touch handling. Modes other than 1 publish the height minus the title bar.
     * Mode 1 also subtracts the footer and insets for the content, while the page-turn helper gets
     * the full height plus the insets.
     */
    public final void init(Context context) {
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        loadDimensions();
        mPageMode = NightModeManager.getInstance().getPageMode();
        mPagerSnapHelper = new PagerSnapHelper();

        // jump is true here, so in mode 2 the height is computed after layout through post.
        resetPageSize(mPageMode, true);

        if (mPageMode != 1) {
            mLayoutManager = new LinearLayoutManager(context) {
                @Override
                public boolean canScrollHorizontally() {
                    return 4 != getPageModeOf(PageRecyclerView.this);
                }
            };
            PageSizeManager.getInstance().setPageSize(mViewWidth, mViewHeight - mTitleHeight);
            setLayoutManager(mLayoutManager);
        } else {
            PageSizeManager.getInstance().setPageSize(mViewWidth, mViewHeight - mTitleHeight - mFooterHeight - PageInsets.getInstance().getInsetHeight());
            setLayoutManager(mPageLayoutManager = new PageTurnHelper(this, mViewWidth, mViewHeight + PageInsets.getInstance().getInsetHeight()));
        }
        mTouchListener = createTouchListener(context);
        addOnItemTouchListener(mTouchListener);

        setPageMode(mPageMode);
    }

    public final void loadDimensions() {
        // Fixed chrome sizes: a 50dp title, a 30dp footer, and the system navigation bar height.
        mScreenHeight = com.blankj.utilcode.util.ScreenUtils.getScreenHeight();
        mTitleHeight = ConvertUtils.dp2px(50.0F);
        mFooterHeight = ConvertUtils.dp2px(30.0F);
        mBottomNavHeight = ScreenUtils.getNavigationBarHeight();
    }

    /**
     * 设置页面模式
     *
     * @param pageMode 2 - 垂直翻页，其余为水平翻页
     */
    public void setPageMode(int pageMode) {
        // Only orientation and snapping change here; the layout manager and page size are set by
        // the init and switch methods. Every mode except 2 snaps one page at a time.
        mPageMode = pageMode;
        if (2 == pageMode) {
            if (mLayoutManager != null) {
                mLayoutManager.setOrientation(VERTICAL);
            }
            mPagerSnapHelper.attachToRecyclerView(null);//用于适配滑动结束后居中显示，而竖直翻转本应该不需要。在这里直接设置为null值
        } else {
            if (mLayoutManager != null) {
                mLayoutManager.setOrientation(HORIZONTAL);
            }
            mPagerSnapHelper.attachToRecyclerView(this);
        }
    }

    /**
     * Runs the full switch without jump, so the height is computed at once from the screen size.
     */
    public void switchToVerticalMode() {
        mPageMode = 2;
        switchPageMode(2, false);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * Only stores the mode, with no layout, size or listener changes, but the gesture listener's
     * mode checks see the new value at once.
     */
    public void applyPageMode(int pageMode) {
        mPageMode = pageMode;
    }

    /**
     * Page-turn counterpart of switchPageMode. It creates the helper only if none exists, sizing
     * the content as the height minus title, footer and insets, then installs it with a fresh
     * gesture listener.
     */
    public void initPageMode(int pageMode) {
        mPageMode = pageMode;
        resetPageSize(pageMode, true);
        if (null != mTouchListener) {
            removeOnItemTouchListener(mTouchListener);
        }
        if (mPageLayoutManager == null) {
            PageSizeManager.getInstance().setPageSize(mViewWidth, mViewHeight - mTitleHeight - mFooterHeight - PageInsets.getInstance().getInsetHeight());
            setLayoutManager(mPageLayoutManager = new PageTurnHelper(this, mViewWidth, mViewHeight + PageInsets.getInstance().getInsetHeight()));
        }

        mTouchListener = createTouchListener(getContext());
        addOnItemTouchListener(mTouchListener);
        setLayoutManager(mPageLayoutManager);
        setPageMode(pageMode);
    }

    public void relayoutPages() {
        // Only a view with a page-turn helper is affected; otherwise this does nothing.
        if (mPageLayoutManager != null) {
            mPageLayoutManager.clearDirection();
        }
    }

    /**
     * Sets the page event listener that the gesture listener and the scroll callbacks report to.
     */
    public void setOnPageGestureListener(PageRecyclerView.OnPageEventListener listener) {
        this.mPageEventListener = listener;
    }

    private void autoScrollStep(Long aLong) throws Exception {
        // Each tick scrolls (speed + 5) percent of the screen height over 6000 ms at a linear
        // rate, matching the interval period so that steps run back to back. Example: screen 2000
        // and speed 10 give 2000 * 15 / 100 = 300 px per step.
        int span = mScreenHeight * (mAutoReadSpeed + 5) / 100;
        smoothScrollBy(0, span, new LinearInterpolator(), 6000);
    }

    public void startAutoRead() {
        // Stopping first disposes any earlier timer, so repeated calls never leave two running.
        // The first step comes after 300 ms and later ones every 6 s, each moved to the main
        // thread before it scrolls.
        stop();
        mAutoReadDisposable = Observable.interval(300L, 6000L, TimeUnit.MILLISECONDS)
                .takeUntil(this::shouldStopAutoRead)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::autoScrollStep, Throwable::printStackTrace);
    }

    public void setDispatchDrawCallBack(OnDispatchDrawListener dispatchDrawCallBack) {
        mDispatchDrawListener = dispatchDrawCallBack;
    }

    public void setOnAutoReadStateChangeListener(OnAutoReadStateChangeListener changeListener) {
        mAutoReadListener = changeListener;
    }

    /**
     * Static accessors through which DefaultPageGestureListener and the inner gesture listener
     * read and set this view's state.
     */
    public static PageTurnHelper getPageLayoutManagerOf(PageRecyclerView view) {
        return view.mPageLayoutManager;
    }

    public static void triggerAutoReadDialog(PageRecyclerView view) {
        view.showAutoReadDialog();
    }

    public static boolean isAutoReadEnabled(PageRecyclerView view) {
        return view.mAutoRead;
    }

    public static int getPageModeOf(PageRecyclerView view) {
        return view.mPageMode;
    }

    public static PageRecyclerView.OnPageEventListener getPageEventListenerOf(PageRecyclerView view) {
        return view.mPageEventListener;
    }

    public static boolean isScrollForward(PageRecyclerView view) {
        return view.mScrollForward;
    }

    public static void setScrollForward(PageRecyclerView view, boolean scrollForward) {
        view.mScrollForward = scrollForward;
    }

    /**
     * Callbacks from the scroll handlers and the gesture listener; forward is true toward the end
     * of the book.
     */
    public interface OnPageEventListener {
        void onCenterTapped();//点击中间区域

        void onPageScrolled(int dx, int dy);//页面滚动

        void onPageEdgeReached(int position, boolean forward);//到达首页或末页

        void onPageChangeStart(int position, boolean forward);
        void onPageSelected(int position, boolean forward);

        void onPageSettled(int position, boolean forward);
    }


    public interface OnDispatchDrawListener {
        void onDispatchDraw(Canvas canvas);
    }

    public interface OnAutoReadStateChangeListener {
        void onAutoReadStateChanged(boolean autoRead);
    }

    /**
     * 滑动方示的触发事件，以及各种触发状态后引导的动作
     */
    public abstract class PageGestureListener implements OnItemTouchListener {
        /**
         * Fed every event from onInterceptTouchEvent; its callbacks map flings and taps to the
         * abstract actions below.
         */
        public GestureDetector mGestureDetector;

        public PageGestureListener(Context context) {
            mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {//e1 用户开始滑动的点，e2  用户结束滑动的点  velocityX滑动时候的速度  velocityY  纵向滑动时候的速度
                    // The page under the start point decides the position, so a fling that begins
                    // where there is no child turns no page.
                    View view = findChildViewUnder(e1.getX(), e1.getY());
                    if (view != null) {
                        int position = getChildAdapterPosition(view);
                        if (2 == getPageModeOf(PageRecyclerView.this)) {
                            // Vertical mode updates the direction only when the movement in y exceeds
                            // the movement in x; otherwise the previous direction is kept. A finger
                            // moving up means forward.
                            if (Math.abs(e1.getY() - e2.getY()) > Math.abs(e1.getX() - e2.getX())) {
                                setScrollForward(PageRecyclerView.this, e1.getY() > e2.getY());
                            }
                        } else {
                            setScrollForward(PageRecyclerView.this, e1.getX() > e2.getX());//滚动开始于e1, 结束于e2, 若e1大于e2，滚动时往图书的结尾滚动
                        }
                        // A fling reuses the tap actions, so with the default listener it turns
                        // pages only in mode 4.
                        if (isScrollForward(PageRecyclerView.this)) {
                            onTapNext(view, position);
                        } else {
                            onTapPrevious(view, position);
                        }
                    }
                    return super.onFling(e1, e2, velocityX, velocityY);
                }

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    if (e == null) return false;
                    View view = findChildViewUnder(e.getX(), e.getY());
                    if (view != null) {
                        PageHolder holder = (PageHolder) getChildViewHolder(view);

                        // The page holder sees the tap first; if it handles the tap, no paging
                        // zone is checked.
                        if (holder != null && holder.handleTouch(e)) {
                            return super.onSingleTapUp(e);
                        }

                        int position = getChildAdapterPosition(view);

                        // During auto read the tap is consumed here, before any zone is checked.
                        if (onTapAutoReadInterrupt(view, position)) {
                            return true;
                        }

                        // Zones are checked top, then bottom, then center; a tap in a corner strip
                        // matches none of them and does nothing.
                        if (isTopTouch(e)) {
                            setScrollForward(PageRecyclerView.this, false);
                            onSwipePrevious(view, position);
                        } else if (isBottomTouch(e)) {
                            setScrollForward(PageRecyclerView.this, true);
                            onSwipeNext(view, position);
                        } else if (isCenterTouch(e)) {
                            onTapCenter(view, position);
                        }
                    }
                    return super.onSingleTapUp(e);
                }
            });
        }

        /**
         * In vertical mode the next zone is the bottom fifth without its left and right fifths; in
         * other modes it is the right fifth without its top and bottom fifths. Example: on a
         * 1000x2000 view in vertical mode, a tap at (500, 1700) counts because 1700 > 1600.
         */
        public final boolean isBottomTouch(MotionEvent e) {//点击位置是否在下一页区域
            float x = e.getX();
            float y = e.getY();
            if (2 == getPageModeOf(PageRecyclerView.this)) {
                return (y > getHeight() * 4 / 5f) && (x > getWidth() / 5f) && (x < getWidth() * 4 / 5f);
            } else {
                return (x > getWidth() * 4 / 5f) && (y > getHeight() / 5f) && (y < (getHeight() * 4 / 5f));
            }
        }

        /**
         * Mirrors isBottomTouch: the top fifth in vertical mode, the left fifth otherwise.
         */
        public final boolean isTopTouch(MotionEvent e) {//点击位置是否在上一页区域
            float x = e.getX();
            float y = e.getY();
            if (2 == getPageModeOf(PageRecyclerView.this)) {
                return (y < getHeight() / 5f) && (x > getWidth() / 5f) && (x < getWidth() * 4 / 5f);
            } else {
                return (x < getWidth() / 5f) && (y > getHeight() / 5f) && (y < (getHeight() * 4 / 5f));
            }
        }

        /**
         * The middle three fifths on both axes. Because all bounds are strict at the same fifths,
         * it never overlaps the top or bottom zones.
         */
        public final boolean isCenterTouch(MotionEvent e) {
            float x = e.getX();
            float y = e.getY();
            return (x > getWidth() / 5f) && (x < getWidth() * 4 / 5f) && (y > getHeight() / 5f) && (y < (getHeight() * 4 / 5f));
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            // Returning false never steals events, so the recycler keeps scrolling and children
            // still get their touches while the detector watches.
            mGestureDetector.onTouchEvent(e);
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }

        public abstract void onTapCenter(View view, int position);

        public abstract void onTapPrevious(View view, int position);

        public abstract boolean onTapAutoReadInterrupt(View view, int position);

        public abstract void onTapNext(View view, int position);

        public abstract void onSwipeNext(View view, int position);

        public abstract void onSwipePrevious(View view, int position);
    }
}
