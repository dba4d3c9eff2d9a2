package app.reader.ui;

import android.graphics.Canvas;
import android.view.View;

/**
 * The page turn of the flip mode (PageTurnHelper): turning forward, the current page slides off
 * to the left with the finger and uncovers the next one; turning back, the previous page slides in
 * from the left over the current one. A cancelled turn slides back.
 */
public class PageAnimator extends PageAnimation {
    public boolean cancel = false;

    public PageAnimator(int w, int h) {
        super(w, h);
    }

    public void setCancel(boolean cancel) {
        this.cancel = cancel;
    }

    /** Back to rest: no direction, not cancelled, the touch at the start point. */
    public void reset() {
        direction = Direction.none;
        cancel = false;
        setTouch(startX, startY);
    }

    /** How far the touch point still has to move, {dx, dy}, to finish (or undo) the turn. */
    public int[] getAnimationOffset() {
        float targetX;
        if (direction == Direction.pre) {
            targetX = cancel ? 0 : width;
        } else {
            targetX = cancel ? startX : startX - width;
        }
        return new int[]{(int) (targetX - touchPoint.x), 0};
    }

    /** Draws the two pages of the turn over what the view drew. */
    public void draw(Canvas canvas, View currentView, View nextView) {
        if (currentView == null) {
            return;
        }
        if (direction == Direction.next && nextView != null) {
            drawPage(canvas, nextView, 0);
            drawPage(canvas, currentView, Math.min(0, touchPoint.x - startX));
        } else if (direction == Direction.pre && nextView != null) {
            drawPage(canvas, currentView, 0);
            drawPage(canvas, nextView, Math.max(-width, Math.min(0, touchPoint.x - width)));
        }
    }

    public static void drawPage(Canvas canvas, View page, float left) {
        int save = canvas.save();
        canvas.translate(left, 0);
        page.draw(canvas);
        canvas.restoreToCount(save);
    }
}
