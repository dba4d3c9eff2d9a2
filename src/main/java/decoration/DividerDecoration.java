/*
 * Reserves and paints one divider per list child: getItemOffsets leaves a gap the size of the
 * drawable after each item, and onDraw fills exactly that gap, spanning the list between its
 * padding.
 */
package decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import skin.support.content.res.SkinCompatResources;

/**
 * A divider after each item of a list, drawn from a drawable resource that is resolved through the
 * skin when the decoration is made (SkinCompatRecycleView makes a new one on a skin change).
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    public final int orientation;
    public final int dividerRes;
    /**
     * Loaded once in the constructor; its intrinsic height or width sets both the reserved gap and
     * the painted size, which keeps the two equal.
     */
    public final Drawable divider;

    public DividerDecoration(Context context, int orientation, int dividerRes) {
        this.orientation = orientation;
        this.dividerRes = dividerRes;
        this.divider = SkinCompatResources.getDrawable(context, dividerRes);
    }

    public int getOrientation() {
        return orientation;
    }

    public int getDividerRes() {
        return dividerRes;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Any orientation other than VERTICAL is handled as horizontal. For example a drawable 2
        // px high in a vertical list adds 2 px below every item, the last one included.
        if (orientation == RecyclerView.VERTICAL) {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Only the children attached right now are walked; the one drawable is reused, its bounds
        // reset for each child before it is drawn.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == RecyclerView.VERTICAL) {
                divider.setBounds(parent.getPaddingLeft(), child.getBottom(),
                        parent.getWidth() - parent.getPaddingRight(), child.getBottom() + divider.getIntrinsicHeight());
            } else {
                divider.setBounds(child.getRight(), parent.getPaddingTop(),
                        child.getRight() + divider.getIntrinsicWidth(), parent.getHeight() - parent.getPaddingBottom());
            }
            divider.draw(canvas);
        }
    }
}
