/*
 * Horizontal RecyclerView meant to sit inside a vertically scrolling parent, deciding per gesture
 * which of the two gets the touch stream. On press it claims the gesture from the parent. On each
 * move it releases the gesture only when the drag is mainly vertical, and events always continue
 * to normal RecyclerView handling. setSpanCount swaps in a horizontal linear or grid layout.
 */
package app.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Description: 水平的嵌套RecyclerView
 */

public class NestedHorizontalRecyclerView extends RecyclerView {
	public int lastX = 0;
    public int lastY = 0;
    public int touchSlop;

    public NestedHorizontalRecyclerView(Context context) {
        this(context, null);
    }

    public NestedHorizontalRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NestedHorizontalRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean intercept = true;
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                lastX = x;
                lastY = y;
                // Blocking parent interception from the press stops a horizontal drag from being
                // taken before its direction is known.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // Deltas are measured from the down point, since lastX and lastY are not updated
                // on move.
                int deltaX = x - lastX;
                int deltaY = y - lastY;
                // With touchSlop 8, a move of dy 10 and dx 12 hands the gesture to the parent,
                // while dx 20 keeps it here.
                if (Math.abs(deltaY) > touchSlop && Math.abs(deltaX) < 2 * touchSlop) {
                    intercept = false;
                } else {
                    intercept = true;
                }
                getParent().requestDisallowInterceptTouchEvent(intercept);
                break;
            }
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
	public void setSpanCount(Context context, int count) {
		// In a horizontal grid, count sets the number of rows; 1 or less gives a single-row linear
		// list.
		if (count > 1) {
			GridLayoutManager layoutManager = new GridLayoutManager(context, count);
			layoutManager.setOrientation(OrientationHelper.HORIZONTAL);
			setLayoutManager(layoutManager);
		} else {
			LinearLayoutManager layoutManager = new LinearLayoutManager(context);
			layoutManager.setOrientation(OrientationHelper.HORIZONTAL);
			setLayoutManager(layoutManager);
		}
	}
}
