/*
 * Lays out RecyclerView items as a horizontal cover flow: item i sits one interval to the right of
 * item i-1, and at scroll offset 0 the first item is centered. onLayoutChildren measures item 0,
 * precomputes unscrolled frames for up to 100 items and caches the recycler and state. Finger
 * scrolling, position jumps and the decelerating snap animation all change scrollOffset and then
 * call fillLayout. fillLayout recycles children whose frames leave the visible window, attaches
 * missing ones and places each through layoutChild with optional scale, alpha and color effects.
 * When scrolling goes idle the offset snaps to the nearest item, and dispatchSelected notifies the
 * listener whenever the rounded selected index changes.
 */
package app.banner;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.recyclerview.widget.RecyclerView;

public class CoverFlowLayoutManager extends RecyclerView.LayoutManager {

    /**
     * Caps the frames precomputed in onLayoutChildren, and also sets the half-width (50 on each
     * side) of the window that fillLayout scans around the nearest item.
     */
    public final int maxChildCount = 100;

    /**
     * Stored only after the first full layout; while this or state is null, scroll requests just
     * record selectedPosition.
     */
    public RecyclerView.Recycler recycler;

    public RecyclerView.State state;

    public boolean alphaEnabled;

    public boolean colorEnabled;

    public boolean flat;

    /**
     * Horizontal scroll in pixels, measured from item 0 being centered; scrollHorizontallyBy keeps
     * it between 0 and getMaxScrollOffset.
     */
    public int scrollOffset = 0;

    public int childWidth = 0;

    public int childHeight = 0;

    /**
     * Distance between neighbouring items' left edges as a fraction of the child width; 0.5 makes
     * each item overlap the next by half.
     */
    public float intervalRatio = 0.5f;

    public int leftOffset = 0;

    public int topOffset = 0;

    /**
     * Frames in unscrolled content coordinates, keyed by adapter position; layoutChild subtracts
     * scrollOffset to get screen positions.
     */
    public SparseArray<Rect> childRects = new SparseArray<>();

    /**
     * Marks which positions currently have an attached child, so fillLayout never adds the same
     * item twice.
     */
    public SparseBooleanArray childAttached = new SparseBooleanArray();

    public ValueAnimator animator;

    public int selectedPosition = 0;

    public int lastSelectedPosition = 0;

    public static int DIRECTION_START = 1;

    public static int DIRECTION_END = 2;

    public CoverFlowLayoutManager(boolean flat, boolean colorEnabled, boolean alphaEnabled, float intervalRatio) {
        this.flat = flat;
        this.colorEnabled = colorEnabled;
        this.alphaEnabled = alphaEnabled;
        // A negative ratio, such as the Builder default of -1, keeps 0.5 in cover mode and uses
        // 1.1 in flat mode so that flat items leave a gap.
        if (intervalRatio >= 0) {
            this.intervalRatio = intervalRatio;
        } else {
            if (flat) {
                this.intervalRatio = 1.1f;
            }
        }
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        // A new adapter invalidates the cached frames and the position, so any running snap is
        // stopped and everything resets to item 0; clearing recycler and state makes the next
        // scroll request wait for a fresh layout.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        removeAllViews();
        recycler = null;
        state = null;
        scrollOffset = 0;
        selectedPosition = 0;
        lastSelectedPosition = 0;
        childAttached.clear();
        childRects.clear();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Pre-layout passes and empty adapters return early without laying anything out.
        if (getItemCount() <= 0 || state.isPreLayout()) {
            scrollOffset = 0;
            return;
        }
        childRects.clear();
        childAttached.clear();
        // Item 0 is measured once and its size is assumed for every item; an inner width of 1000
        // and a child width of 600 give leftOffset 200, and with ratio 0.5 item i spans 200 + 300i
        // to 800 + 300i.
        View scrap = recycler.getViewForPosition(0);
        addView(scrap);
        measureChildWithMargins(scrap, 0, 0);
        childWidth = getDecoratedMeasuredWidth(scrap);
        childHeight = getDecoratedMeasuredHeight(scrap);
        leftOffset = Math.round((getInnerWidth() - childWidth) * 1.0f / 2);
        topOffset = Math.round((getInnerHeight() - childHeight) * 1.0f / 2);
        float offsetCompat = leftOffset;
        float intervalCompat = getItemInterval();
        for (int i = 0; i < getItemCount(); i++) {
            if (i >= maxChildCount) {
                break;
            }
            Rect childRect = childRects.get(i);
            if (childRect == null) {
                childRect = new Rect();
            }
            childRect.set(Math.round(offsetCompat), topOffset, Math.round(offsetCompat + childWidth), topOffset + childHeight);
            childRects.put(i, childRect);
            childAttached.put(i, false);
            offsetCompat += intervalCompat;
        }
        // Scraps every attached view, including the one used for measuring, so that fillLayout
        // rebuilds the children from scratch.
        detachAndScrapAttachedViews(recycler);
        // A position recorded by scrollToPosition is applied only on the first layout after
        // creation or an adapter change; it becomes an offset and the listener is notified.
        if (this.recycler == null || this.state == null) {
            if (selectedPosition != 0) {
                scrollOffset = getOffsetForPosition(selectedPosition);
                dispatchSelected();
            }
        }
        fillLayout(recycler, state, DIRECTION_END);
        this.recycler = recycler;
        this.state = state;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            snapToNearest();
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        int realDx;
        // Clamps the scroll so it never passes item 0 or the last item; with 5 items and interval
        // 300 the maximum offset is 1200, so dx 200 at offset 1100 moves only 100. Returning the
        // shorter distance lets RecyclerView detect the edge.
        if (dx + scrollOffset < 0) {
            realDx = -scrollOffset;
        } else if (dx + scrollOffset > getMaxScrollOffset()) {
            realDx = (int) (getMaxScrollOffset() - scrollOffset);
        } else {
            realDx = dx;
        }
        scrollOffset += realDx;
        fillLayout(recycler, state, dx > 0 ? DIRECTION_END : DIRECTION_START);
        return realDx;
    }

    @Override
    public void scrollToPosition(int position) {
        // Positions outside the adapter range are ignored.
        if (position < 0 || position > getItemCount() - 1) {
            return;
        }
        scrollOffset = getOffsetForPosition(position);
        // Before the first layout there is nothing to fill, so the position is stored and applied
        // later in onLayoutChildren.
        if (recycler != null && state != null) {
            fillLayout(recycler, state, position > selectedPosition ? DIRECTION_END : DIRECTION_START);
            dispatchSelected();
        } else {
            selectedPosition = position;
        }
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // Animates from the current offset instead of jumping; the selection is dispatched when
        // the animation ends.
        int toOffset = getOffsetForPosition(position);
        if (recycler != null && this.state != null) {
            animateScrollTo(scrollOffset, toOffset);
        } else {
            selectedPosition = position;
        }
    }

    public final void layoutChild(View child, Rect frame) {
        // The screen position is the unscrolled frame shifted left by scrollOffset; scale and
        // alpha then shrink and fade each item by its screen distance from the centered slot.
        int left = frame.left - scrollOffset;
        int right = frame.right - scrollOffset;
        layoutDecorated(child, left, frame.top, right, frame.bottom);
        if (!flat) {
            child.setScaleX(computeScale(frame.left - scrollOffset));
            child.setScaleY(computeScale(frame.left - scrollOffset));
        }
        if (alphaEnabled) {
            child.setAlpha(computeAlpha(frame.left - scrollOffset));
        }
        if (colorEnabled) {
            applyColorMatrix(child, frame);
        }
    }

    public final Rect getChildRect(int position) {
        Rect frame = childRects.get(position);
        // Positions beyond the 100 precomputed frames get a frame computed the same way on demand,
        // and that frame is not cached.
        if (frame == null) {
            frame = new Rect();
            float offsetCompat = leftOffset + getItemInterval() * position;
            frame.set(Math.round(offsetCompat), topOffset, Math.round(offsetCompat + childWidth), topOffset + childHeight);
        }
        return frame;
    }

    public final void fillLayout(RecyclerView.Recycler recycler, RecyclerView.State state, int direction) {
        if (state.isPreLayout()) {
            return;
        }
        Rect displayFrame = new Rect(scrollOffset, 0, scrollOffset + getInnerWidth(), getInnerHeight());
        int position = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            position = getPosition(child);
            Rect childFrame = getChildRect(position);
            // Children outside the visible window are recycled; i steps back because each removal
            // shifts the following children down one index.
            if (!Rect.intersects(displayFrame, childFrame)) {
                removeAndRecycleView(child, recycler);
                childAttached.delete(position);
                i--;
            } else {
                layoutChild(child, childFrame);
                childAttached.put(position, true);
            }
        }
        // Fills around the item nearest the current scroll offset.
        position = getNearestIndex();
        // Only items within 50 positions of the nearest one are checked for attaching.
        int start = Math.max(position - (maxChildCount / 2), 0);
        int end = Math.min(position + (maxChildCount / 2), getItemCount());
        for (int itemPosition = start; itemPosition < end; itemPosition++) {
            Rect childFrame = getChildRect(itemPosition);
            if (Rect.intersects(displayFrame, childFrame)
                    && !childAttached.get(itemPosition)) {
                View scrap = recycler.getViewForPosition(itemPosition);
                measureChildWithMargins(scrap, 0, 0);
                // addView at index 0 puts the new child below the existing ones in drawing order,
                // while appending puts it on top; flat mode always inserts at the bottom.
                if (direction == DIRECTION_START || flat) {
                    addView(scrap, 0);
                } else {
                    addView(scrap);
                }
                layoutChild(scrap, childFrame);
                childAttached.put(itemPosition, true);
            }
        }
    }

    public final void animateScrollTo(int fromOffset, int toOffset) {
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        int direction = fromOffset < toOffset ? DIRECTION_END : DIRECTION_START;
        // Each frame sets scrollOffset from the animated value and refills, so layout follows the
        // 500 ms decelerating motion; this relies on the cached recycler and state, which exist
        // only after the first layout.
        animator = ValueAnimator.ofFloat(fromOffset, toOffset);
        animator.setDuration(500);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                scrollOffset = Math.round((float) valueAnimator.getAnimatedValue());
                fillLayout(recycler, state, direction);
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Android also calls onAnimationEnd after a cancel, so the selection updates even
                // when a new scroll interrupts the animation.
                dispatchSelected();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animator.start();
    }

    public final float computeScale(int x) {
        // Scale falls linearly with distance from the centered slot across leftOffset + childWidth
        // / intervalRatio; with leftOffset 200, child width 600 and ratio 0.5 that span is 1400.
        // An item one interval (300) away gets 1 - 300/1400 ≈ 0.79, and the result is clamped to
        // 0..1.
        float scale =
                1 - (Math.abs((float) x - (float) leftOffset) * 1.0f / Math.abs((float) leftOffset + (float) childWidth / intervalRatio));
        return Math.max(Math.min(scale, 1f), 0);
    }

    public final float computeAlpha(int x) {
        // Uses the same falloff as computeScale but never drops below 0.3, so distant items stay
        // faintly visible.
        float alpha =
                1 - (Math.abs((float) x - (float) leftOffset) * 1.0f / Math.abs((float) leftOffset + (float) childWidth / intervalRatio));
        return Math.min(Math.max(0.3f, alpha), 1f);
    }

    public final float computeCurveScale(int x) {
        // Distance of the child's center from the inner center, divided by half the inner width,
        // subtracted from 1, clamped to 0.1..1 and raised to 0.8. With inner width 1000, child
        // width 600 and x = 500 the center is at 800, giving 1 - 300/500 = 0.4 and a result of
        // about 0.48.
        float scale = Math.abs((float) (x + childWidth / 2) - getInnerWidth() / 2);
        float canvasScale = (1 - scale * 1.f / (getInnerWidth() / 2));
        float finalScale = canvasScale < 0.1 ? 0.1f : canvasScale;
        finalScale = finalScale > 1.0f ? 1.0f : finalScale;
        return (float) Math.pow(finalScale, 0.8);
    }

    public final void applyColorMatrix(View child, Rect childFrame) {
        float scale = computeCurveScale(childFrame.left - scrollOffset);
        // Multiplies red, green and blue by the scale, adds 120*(1-scale) to each and adds
        // 250*(1-scale) to alpha, so colors lighten and flatten away from the center; at scale 1
        // the matrix is the identity.
        ColorMatrix colorMatrix = new ColorMatrix(new float[]{
                scale, 0, 0, 0, 120 * (1 - scale),
                0, scale, 0, 0, 120 * (1 - scale),
                0, 0, scale, 0, 120 * (1 - scale),
                0, 0, 0, 1, 250 * (1 - scale)
        });
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        // The filter only takes effect through a layer paint, so a hardware layer is set; an item
        // at full scale needs no filter, so its layer is dropped.
        child.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        if (scale >= 1.0f) {
            child.setLayerType(View.LAYER_TYPE_NONE, null);
        }
    }

    public final void dispatchSelected() {
        // Rounds the offset to the nearest index, so 450 with interval 300 gives 2; the listener
        // fires only when that index differs from the last one reported.
        selectedPosition = Math.round(scrollOffset / getItemInterval());
        if (listener != null && selectedPosition != lastSelectedPosition) {
            listener.onSelected(selectedPosition);
        }
        lastSelectedPosition = selectedPosition;
    }

    public final void snapToNearest() {
        // Takes the index below the offset and moves up only when the remainder exceeds half an
        // interval; offset 450 with interval 300 leaves a remainder of exactly 150, so it snaps
        // back to 300.
        int nearestIndex = (int) ((float) scrollOffset * 1.0f / getItemInterval());
        int toOffset = (int) ((scrollOffset % getItemInterval() > getItemInterval() * 0.5) ? ((nearestIndex + 1) * getItemInterval()) : (nearestIndex * getItemInterval()));
        animateScrollTo(scrollOffset, toOffset);
        // Set to the snap target immediately while the animation is still running;
        // lastSelectedPosition is left unchanged, so dispatchSelected at the end still reports the
        // change.
        selectedPosition = Math.round((float) toOffset * 1.0f / getItemInterval());
    }

    public int getFirstVisibleIndex() {
        Rect displayFrame = new Rect(scrollOffset, 0, scrollOffset + getInnerWidth(), getInnerHeight());
        // Walks left from the item before the nearest one and returns the position just to the
        // right of the first frame that lies outside the visible window.
        int startIndex = getNearestIndex() - 1;
        for (int i = startIndex; i >= 0; i--) {
            Rect childFrame = getChildRect(i);
            if (!Rect.intersects(displayFrame, childFrame)) {
                return i + 1;
            }
        }
        return 0;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public int getNearestIndex() {
        int nearestIndex = (int) ((float) scrollOffset / getItemInterval());
        // Uses the same half-interval rule as snapToNearest, so this index matches the snap
        // target.
        return ((int) (scrollOffset % getItemInterval()) > getItemInterval() * 0.5f) ? nearestIndex + 1 : nearestIndex;
    }

    public final int getOffsetForPosition(int position) {
        return Math.round(position * getItemInterval());
    }

    public final float getMaxScrollOffset() {
        // The offset at which the last item is centered; scrolling stops there.
        return (getItemCount() - 1) * getItemInterval();
    }

    public final int getInnerWidth() {
        return getWidth() - getPaddingRight() - getPaddingLeft();
    }

    public final int getInnerHeight() {
        return getHeight() - getPaddingBottom() - getPaddingTop();
    }

    public final float getItemInterval() {
        return childWidth * intervalRatio;
    }

    public OnSelectedListener listener;

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnSelectedListener {
        void onSelected(int position);
    }

    /**
     * The default negative intervalRatio lets the constructor choose the ratio based on the flat
     * setting.
     */
    public static class Builder {

        public boolean flat = false;

        public boolean colorEnabled = false;

        public boolean alphaEnabled = false;

        public float intervalRatio = -1f;

        public Builder setFlat(boolean flat) {
            this.flat = flat;
            return this;
        }

        public Builder setColorEnabled(boolean colorEnabled) {
            this.colorEnabled = colorEnabled;
            return this;
        }

        public Builder setAlphaEnabled(boolean alphaEnabled) {
            this.alphaEnabled = alphaEnabled;
            return this;
        }

        public Builder setIntervalRatio(float ratio) {
            this.intervalRatio = ratio;
            return this;
        }

        public CoverFlowLayoutManager build() {
            return new CoverFlowLayoutManager(flat, colorEnabled, alphaEnabled, intervalRatio);
        }
    }
}
