package app.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

/**
 * Sets the child's width from the nested scroll target's scrollY and hides it outside a width
 * band.
 */
class ScrollWidthBehavior extends CoordinatorLayout.Behavior<View> {
    /**
     * Pixel bounds of the visible width band, both ends included.
     */
    public final int minWidth = 300;
    public final int maxWidth = 450;
    public int currentWidth = 0;
    public boolean pendingUpdate = false;
    public boolean hasStarted = false;

    public ScrollWidthBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int axes) {
        // 判断滚动方向，只有纵向滚动时才响应
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, View child, View target, float velocityX, float velocityY, boolean consumed) {
        updateWidth(child, target.getScrollY());
        // Reports the fling as consumed.
        return true;
    }

    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, View child, View target, float velocityX, float velocityY) {
        updateWidth(child, target.getScrollY());
        return super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        updateWidth(child, target.getScrollY());

    }


    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target) {
        super.onStopNestedScroll(coordinatorLayout, child, target);
        updateWidth(child, target.getScrollY());
    }

    // 宽度随滚动距离变化，超出范围时隐藏
    public final void updateWidth(View child, int scrollY) {
        // Cast holds under CoordinatorLayout, whose LayoutParams extend MarginLayoutParams.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
        // scrollY 0 gives 200 and hides the child; 1000 gives 300; 2509 gives 450; 2510 gives 451
        // and hides it again. The width is stored even while hidden.
        int newWidth = scrollY / 10 + 200;
        layoutParams.width = newWidth;
        if (newWidth>= minWidth   && newWidth<=maxWidth){
            child.setVisibility(View.VISIBLE);
        }else{
            child.setVisibility(View.GONE);
        }
        child.setLayoutParams(layoutParams);
    }

}
