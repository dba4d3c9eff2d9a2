/*
 * Tests whether a touch falls within a view by comparing the event's raw screen coordinates with
 * the view's on-screen rectangle.
 */
package util;

import android.view.MotionEvent;
import android.view.View;

public class TouchUtils {
    /**
     * 判断触摸事件是否在View内
     */
    public static boolean isTouchInsideView(View view, MotionEvent event) {
        // A null view or event returns false.
        if (view == null || event == null) {
            return false;
        }
        int[] locationOnScreen = new int[2];
        view.getLocationOnScreen(locationOnScreen);
        // The comparisons are strict, so the edges are excluded. For a view at x 100 with width
        // 50, rawX 120 is inside but 100 and 150 are not.
        return event.getRawX() > locationOnScreen[0]
                && event.getRawX() < (locationOnScreen[0] + view.getWidth())
                && event.getRawY() > locationOnScreen[1]
                && event.getRawY() < (locationOnScreen[1] + view.getHeight());
    }
}
