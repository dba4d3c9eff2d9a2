package app.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import java.lang.reflect.Field;

/**
 * AppBar behaviour that stops a running fling as soon as a nested pre-scroll arrives.
 */
public class AppBarFlingBehavior extends AppBarLayout.Behavior {
    public OverScroller scroller;

    /**
     * This constructor never calls initScroller, so scroller stays null and no fling is stopped.
     */
    public AppBarFlingBehavior() {
    }

    public AppBarFlingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScroller(context);
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        final int action = ev.getActionMasked();
        return super.onInterceptTouchEvent(parent, child, ev);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, int dx, int dy, int[] consumed, int type) {
        // computeScrollOffset is true only while the animation runs; aborting it keeps the fling
        // from fighting the new scroll.
        if (scroller != null && scroller.computeScrollOffset()){
            scroller.abortAnimation();
        }
        super.onNestedPreScroll(coordinatorLayout, abl, target, dx, dy, consumed, type);
    }

    public final void initScroller(Context context) {
        if (scroller != null){
            return;
        }
        scroller = new OverScroller(context);
        // 通过反射替换父类的 mScroller，以便在嵌套滚动时中止惯性滑动
        try {
            // The field is looked up two superclasses above the runtime class, so subclassing this
            // behaviour moves the lookup. On failure the parent never uses scroller and aborting
            // it has no effect.
            Field f = getClass().getSuperclass().getSuperclass().getDeclaredField("mScroller");
            f.setAccessible(true);
            f.set(this, scroller);
        } catch (Exception ignore) {

        }
    }
}
