/*
 * Adapts a content view for a pull-to-refresh layout. It finds the view that actually scrolls,
 * tracks which child a touch lands on, and scrolls that target while a release animation runs.
 * During layout it shifts the content and any pinned header or footer views by the spinner offset.
 * attachKernel resolves the scroll target and, when fixed header or footer views are given, wraps
 * the content in a new FrameLayout that then becomes rootView, so methods using rootView see that
 * wrapper afterwards. scrollState holds the touch point and drag flag and answers the enable
 * queries, together with enableRefresh and enableLoadMore.
 */
package refreshlayout;

import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.viewpager.widget.ViewPager;

import com.scwang.smart.refresh.layout.kernel.R;

import java.util.LinkedList;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingParent;

import refreshlistener.ContentListener;
import app.refresh.ScrollChecker;

import app.refresh.api.RefreshKernel;
import app.refresh.api.RefreshComponent;

import refreshutil.LayoutHelper;
import com.scwang.smart.refresh.layout.util.SmartUtil;

import scrollstate.ScrollState;

public class RefreshKernelImpl implements RefreshComponent, ContentListener, ValueAnimator.AnimatorUpdateListener {

    /**
     * Starts as the content itself; initScrollTarget and handleTouch may replace it with a deeper
     * scrollable child.
     */
    public View scrollTarget; //当前用于滚动的目标视图
    /**
     * The last animated value applied, so each frame scrolls only by the difference from the
     * previous frame.
     */
    public int lastScrollY = 0;

    /**
     * Starts as the content. After attachKernel with a fixed header or footer it becomes the
     * wrapping FrameLayout, while contentView keeps the original content.
     */
    public View rootView;//根视图引用
    public View fixedTopView; //固定在顶部的视图
    public View fixedBottomView; //固定在底部的视图
    public boolean enableLoadMore = true;
    public boolean enableRefresh = true;
    public View contentView;//内容视图引用
    public ScrollState scrollState = new ScrollState(); //刷面板状态信息

    public RefreshKernelImpl(View content) {
        scrollTarget      = content;
        contentView       = content;
        rootView          = content;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Scrolls by the change since the last frame, scaled by the target's scaleY. For example,
        // values of 120 and then 90 at scale 1 scroll by -30.
        int value = (int) animation.getAnimatedValue();
        try {
            float scaleY = scrollTarget.getScaleY();
            int dy = (int) ((value - lastScrollY) * scaleY) ;
            if (scrollTarget instanceof AbsListView) {
                SmartUtil.scrollListBy(((AbsListView) scrollTarget), dy);
            } else {
                scrollTarget.scrollBy(0, dy);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        lastScrollY = value;
    }

    // 在内容中查找真正滚动的视图
    public void initScrollTarget(View content, RefreshKernel kernel) {
        final boolean editMode = rootView.isInEditMode();
        View bindScrollTarget = null;
        View scrollTarget = content;
        // Each pass descends one scrollable level. The loop continues only while the last view
        // found is a pure nested-scrolling parent (a parent but not a child), and stops when the
        // search returns the same view again.
        do {
            // 找到的视图不再是只作嵌套滚动父容器时，停止查找
            if (bindScrollTarget != null
                    && !(bindScrollTarget instanceof NestedScrollingParent && !(bindScrollTarget instanceof NestedScrollingChild))) {
                break;
            }

            // 查找子视图，优先寻找可滚动视图
            scrollTarget = findScrollableChild(scrollTarget, bindScrollTarget == null);

            // 与上次找到的视图相同，退出寻找
            if (scrollTarget == bindScrollTarget) {
                break;
            }

            if (!editMode) {
                // Skipped in edit mode, so layout previews do not run the layout check.
                LayoutHelper.checkLayout(scrollTarget, kernel, this);
            }

            // 循环赋值
            bindScrollTarget = scrollTarget;

        } while (true);

        // Only the field is updated here; during the search, the local variable of the same name
        // shadowed it.
        if (bindScrollTarget != null) {
            this.scrollTarget = bindScrollTarget;
        }
    }

    public View findTouchedChild(View view, PointF point, View defaultChild) {
        if (view instanceof ViewGroup && point != null) {
            ViewGroup viewGroup = (ViewGroup) view;
            final int childCount = viewGroup.getChildCount();
            PointF p = new PointF();
            // Children are visited from last to first, so the topmost drawn child under the point
            // wins.
            for (int j = childCount; j > 0; j--) {
                View child = viewGroup.getChildAt(j - 1);
                if (SmartUtil.isTransformedTouchPointInView(viewGroup, child, point.x, point.y, p)) {
                    // A ViewPager or non-scrollable child is searched further, with the point
                    // shifted into that child's coordinates and then restored, leaving the
                    // caller's point unchanged. If nothing deeper is hit, the recursion returns
                    // defaultChild rather than this child.
                    if(child instanceof ViewPager || !SmartUtil.isScrollableView(child)) {
                        point.offset(p.x, p.y);
                        child = findTouchedChild(child, point, defaultChild);
                        point.offset(-p.x, -p.y);
                    }
                    return child;
                }
            }
        }
        // Returned for a non-group view, a null point, or when no child contains the point.
        return defaultChild;
    }

    @Override
    public ValueAnimator.AnimatorUpdateListener createUpdateListener(final int dragY) {
        // Returns this as the listener only when the target can still scroll in the needed
        // direction: a negative dragY needs room downward and a positive one needs room upward. In
        // any other case, including zero, null means the content does not scroll.
        if (scrollTarget != null && dragY != 0) {
            if (dragY < 0 && scrollTarget.canScrollVertically(+1)
                    || dragY > 0 && scrollTarget.canScrollVertically(-1)) {
                // Seeds lastScrollY with dragY, so the first frame scrolls by its distance from
                // dragY.
                lastScrollY = dragY;
                return this;
            }
        }
        return null;
    }

    public View findScrollableChild(View rootView, boolean forceMeasuredNewScrollableView) {
        // 广度优先查找第一个可滚动的视图，找不到时返回 rootView
        LinkedList<View> views = new LinkedList<>();
        views.add(rootView);
        View scrollingTarget = null;
        while (views.size() > 0 && scrollingTarget == null) {
            View itemView = views.poll();
            if (itemView != null) {
                // A view is expanded rather than chosen when it cannot scroll, or when it is the
                // root and no new view is being forced. For example, with the flag false a
                // scrollable root is skipped, and its first scrollable descendant in breadth-first
                // order is returned.
                if (!forceMeasuredNewScrollableView && itemView == rootView || !SmartUtil.isScrollableView(itemView)) {
                    if (itemView instanceof ViewGroup) {
                        ViewGroup parent = (ViewGroup) itemView;
                        for (int i = 0; i < parent.getChildCount(); i++) {
                            views.add(parent.getChildAt(i));
                        }
                    }
                    continue;
                }
                scrollingTarget = itemView;
            }
        }
        return scrollingTarget != null ? scrollingTarget : rootView;
    }

    @Override
    public void handleTouch(MotionEvent event) {
        PointF point = new PointF(event.getX(), event.getY());
        // Converts the event point into rootView's coordinates by removing rootView's left and top
        // offset.
        point.offset(-rootView.getLeft(),-rootView.getTop());
        // Once the target equals rootView, touches no longer refine it. Otherwise the child under
        // the touch replaces the target, and the old target is kept if no child is hit.
        if (scrollTarget != rootView) {
            scrollTarget = findTouchedChild(rootView, point, scrollTarget);
        }
        // touchPoint is null when the target is the root itself; otherwise it holds the point in
        // rootView coordinates.
        if (scrollTarget == rootView) {
            scrollState.touchPoint = null;
        } else {
            scrollState.touchPoint = point;
        }
    }

    // 内容View布局后进行偏移
    @Override
    public void onLayout(int co, int headerID, int footerID) {
        // A positive co is applied to the header view and a negative co to the footer view. When
        // either view moves, the content is reset to 0; otherwise the whole content shifts by co.
        // For example, co=50 with a header found moves the header by 50 and keeps the content at
        // 0.
        boolean animationOrTr = false;
        if (headerID != -1) {
            View view = contentView.findViewById(headerID);
            if (view != null) {
                if (co > 0) {
                    animationOrTr = true;
                    view.setTranslationY(co);
                } else if (view.getTranslationY() > 0) {
                    view.setTranslationY(0);
                }
            }
        }
        if (footerID != -1) {
            View view = contentView.findViewById(footerID);
            if (view != null) {
                if (co < 0) {
                    animationOrTr = true;
                    view.setTranslationY(co);
                } else if (view.getTranslationY() < 0) {
                    view.setTranslationY(0);
                }
            }
        }

        // TranslationY 作Y坐标轴变换
        if (!animationOrTr) {
            contentView.setTranslationY(co);
        }else{
            contentView.setTranslationY(0);
        }

        if (fixedTopView != null) {
            // Each pinned view follows only its own direction: the top view moves down for
            // positive offsets, the bottom view moves up for negative ones, and both rest at 0
            // otherwise. For example, co=-40 leaves the top at 0 and the bottom at -40.
            fixedTopView.setTranslationY(Math.max(0, co));
        }
        if (fixedBottomView != null) {
            fixedBottomView.setTranslationY(Math.min(0, co));
        }

    }


    @Override
    public void setEnabledRefreshLoadMore(boolean loadMore, boolean refresh) {
        this.enableLoadMore = loadMore;
        this.enableRefresh = refresh;
    }

    @Override
    public void attachKernel(RefreshKernel kernel, View header, View footer) {
        // The scroll target is resolved before rootView may be replaced below, so the search
        // starts from the original content.
        initScrollTarget(this.rootView, kernel);
        if (header != null || footer != null) {
            this.fixedTopView = null;
            this.fixedBottomView = null;
            // The content is wrapped in a FrameLayout that takes the content's former index in the
            // refresh layout. The content fills the wrapper at index 0, so fixed views can be
            // stacked above it.
            FrameLayout layout = new FrameLayout(rootView.getContext());
            int index = kernel.getRefreshContent().getLayout().indexOfChild(rootView);
            kernel.getRefreshContent().getLayout().removeView(rootView);
            layout.addView(rootView, 0, new ViewGroup.LayoutParams(-1, -1));
            ViewGroup.LayoutParams lp = rootView.getLayoutParams();
            kernel.getRefreshContent().getLayout().addView(layout, index, lp);
            this.rootView = layout;
            if (header != null) {
                // The header leaves its parent, and a Space of its measured height takes its slot
                // so the parent's layout is unchanged. The header itself is layered into the
                // wrapper.
                this.fixedTopView = header;
                header.setTag(R.id.srl_tag, "fixed-top");
                ViewGroup.LayoutParams blp = header.getLayoutParams();
                ViewGroup group = (ViewGroup) header.getParent();
                int i = group.indexOfChild(header);
                group.removeView(header);
                blp.height = SmartUtil.measureViewHeight(header);
                group.addView(new Space(this.rootView.getContext()), i, blp);
                layout.addView(this.fixedTopView, 1, blp);
            }
            if (footer != null) {
                this.fixedBottomView = footer;
                footer.setTag(R.id.srl_tag, "fixed-bottom");
                ViewGroup.LayoutParams blp = footer.getLayoutParams();
                ViewGroup group = (ViewGroup) footer.getParent();
                int i = group.indexOfChild(footer);
                group.removeView(footer);
                // lp2 copies the footer's params before blp's height is changed, and is then
                // pinned to the bottom of the wrapper.
                FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(blp);
                blp.height = SmartUtil.measureViewHeight(footer);
                group.addView(new Space(this.rootView.getContext()), i, blp);
                lp2.gravity = Gravity.BOTTOM;
                layout.addView(this.fixedBottomView, 1, lp2);
            }
        }
    }

    @Override
    public void setRefreshListener(ScrollChecker listener) {
        // A ScrollState replaces the current state object; any other checker is stored as the
        // existing state's listener.
        if (listener instanceof ScrollState) {
            this.scrollState = (ScrollState) listener;
        } else {
            this.scrollState.listener = listener;
        }
    }

    @Override
    public View getView() {
        return this.rootView;
    }


    @Override
    public boolean isSupportHorizontalDrag() {
        // This and isEnabled each combine a local switch with scrollState's answer for rootView,
        // so either side can turn the result off.
        return enableRefresh && scrollState.isOpen(rootView);
    }

    @Override
    public boolean isEnabled() {
        return enableLoadMore && scrollState.isEnabled(rootView);
    }

    @Override
    public void setDragEnabled(boolean moveForbid) {
        this.scrollState.dragEnabled = moveForbid;
    }

    @Override
    public View getSecondaryView() {
        // Exposes the current scroll target, which may differ from the rootView returned by
        // getView.
        return scrollTarget;
    }
}
