/*
 * Resizes the activity's content view when the soft keyboard covers part of the window. The
 * constructor records the status bar height and adds a global layout listener to the first child
 * of the content frame. The first callback stores that child's original height. Every callback
 * then compares the visible window height with the last one seen. The listener keeps the helper
 * reachable, so assistActivity can discard the new object.
 */
package util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class SoftKeyboardHelper {
    public int statusBarHeight;
    public View contentView;
    public int originalHeight;
    public int previousHeight;
    public boolean firstLayout = true;
    public FrameLayout.LayoutParams contentLayoutParams;

    /**
     * Must run after setContentView, because it reads the content frame's first child.
     */
    public SoftKeyboardHelper(Activity activity) {
        this.statusBarHeight = getStatusBarHeight(activity);
        FrameLayout content = activity.findViewById(android.R.id.content);
        this.contentView = content.getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (firstLayout) {
                    originalHeight = contentView.getHeight();
                    firstLayout = false;
                }
                resizeContentForKeyboard();
            }
        });
        this.contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    public static void assistActivity(Activity activity) {
        new SoftKeyboardHelper(activity);
    }
    public static int getStatusBarHeight(Activity activity) {
        int statusBarHeight = 0;
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);
        return statusBarHeight;
    }


    public final int getVisibleHeight() {
        Rect rect = new Rect();
        contentView.getWindowVisibleDisplayFrame(rect);
        // This is the height of the window area not covered by the keyboard or system bars.
        return (rect.bottom - rect.top);
    }

    public final void resizeContentForKeyboard() {
        int newHeight = getVisibleHeight();
        // Skipping unchanged heights stops requestLayout from re-triggering the listener in an
        // endless loop.
        if (newHeight != previousHeight) {
            int rootHeigth = contentView.getRootView().getHeight();
            int hiddenHeight = rootHeigth - newHeight;
            // The keyboard counts as open when more than a quarter of the root height is hidden.
            // Example: root 2000 and visible 1100 hide 900, which is over 500, so the height
            // becomes 2000 - 900 + status bar height. A visible 1900 hides 100 and restores the
            // original height.
            if (hiddenHeight > rootHeigth / 4) {
                // 根据被遮挡的高度调整高度值
                contentLayoutParams.height = rootHeigth-hiddenHeight+statusBarHeight;
            } else {
                contentLayoutParams.height = originalHeight;
            }
            contentView.requestLayout();
            previousHeight = newHeight;

        }
    }
}
