package widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical list whose last row holds another vertical list. Once this list is scrolled to its
 * end, a drag goes to the inner list, and comes back here once the inner list is at its top again
 * and the drag pulls down.
 */
public class NestedRecyclerView extends RecyclerView {
    public ChildRecyclerViewHelper childRecyclerViewHelper;
    public float lastY;

    public NestedRecyclerView(Context context) {
        super(context);
    }

    public NestedRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setChildRecyclerViewHelper(ChildRecyclerViewHelper helper) {
        this.childRecyclerViewHelper = helper;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastY = e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && childRecyclerViewHelper != null) {
            RecyclerView child = childRecyclerViewHelper.getChildRecyclerView();
            boolean towardsEnd = e.getY() < lastY;
            if (child != null && !canScrollVertically(1) && (towardsEnd || child.canScrollVertically(-1))) {
                return false;
            }
        }
        return super.onInterceptTouchEvent(e);
    }

    /**
     * Hands over the inner list, or null while there is none.
     */
    public interface ChildRecyclerViewHelper {
        RecyclerView getChildRecyclerView();
    }
}
