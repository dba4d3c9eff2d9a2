/*
 * Shrinks a horizontal list's children as they move away from a fixed center line, from full size
 * down to minScale times, and reports each snapped position to a listener. A start-gravity snap
 * helper, rebuilt on each attach, drives that callback. Item size, center line and scale range are
 * measured once from the first child on the first scroll with children. Each onScrolled call then
 * resizes every visible child by its distance to that line.
 */
package app.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;

public class MinScaleRecyclerView extends RecyclerView {
    public static final String TAG = "M";
    //最小缩放比例
    public float minScale = 0.8f;
    public com.github.rubensousa.gravitysnaphelper.GravitySnapHelper snapHelper;
    public OnItemSelectedListener onItemSelectedListener;
    public float centerLine;
    //水平状态时，左右的缩小范围，最大
    public float scaleDistance;
    public int itemWidth;
    public int itemHeight;

    public MinScaleRecyclerView(Context context) {
        super(context);
    }

    public MinScaleRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MinScaleRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (snapHelper != null) {
            // Dropping the old helper before creating a new one keeps only one helper bound to
            // this view.
            snapHelper.attachToRecyclerView(null);
        }
        snapHelper = new com.github.rubensousa.gravitysnaphelper.GravitySnapHelper(Gravity.START);
        snapHelper.attachToRecyclerView(this);
        snapHelper.setSnapListener(this::onSnapPositionChanged);
    }

    private void onSnapPositionChanged(int position) {
       // Snap positions are logged and forwarded only while a listener is set; with none they are
       // dropped.
       if (onItemSelectedListener != null) {
            LogUtils.e(TAG, "position:" + position);
            onItemSelectedListener.onItemSelected(position);
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        // Replaces any earlier listener; passing null stops the callbacks.
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int pos);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        // Assumes a LinearLayoutManager or a subclass; any other manager type fails this cast.
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();

        if (layoutManager != null && layoutManager.getOrientation() == RecyclerView.HORIZONTAL) {

            // Reports horizontal scrolling as possible in both directions, even at the list's
            // ends, whenever the layout is horizontal.
            return true;
        }
        return super.canScrollHorizontally(direction);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        new StringBuilder().append("").append(getChildCount());
        if (getChildCount() == 0) {
            return;
        }


        // Either size being 0 means not yet measured, so the first child is read before any
        // scaling has changed it; later calls reuse these values.
        if (itemWidth == 0 || itemHeight == 0) {
            View firstView = getChildAt(0);
            itemWidth = firstView.getWidth();
            itemHeight = firstView.getHeight();
            // With itemWidth 100, minScale 0.8 and the first child at left 0, centerLine is 40 and
            // scaleDistance is 50 + 40 = 90.
            centerLine = firstView.getLeft() + itemWidth * minScale * 1.0f / 2.0f;
            scaleDistance = itemWidth * 1.0f / 2.0f + itemWidth * minScale * 1.0f / 2.0f;
            new StringBuilder().append("mWidth:").append(itemWidth).append(",mHeight:").append(itemHeight).append(",mCenterLine:").append(centerLine).append(",mScaleDistance:").append(scaleDistance);
        }

        for (int i = 0; i < getChildCount(); i++) {

            View child = getChildAt(i);
            MarginLayoutParams layoutParams = (MarginLayoutParams) child.getLayoutParams();

            float childCenter = child.getLeft() + child.getWidth() * 1.0f / 2.0f;
            float dis = Math.abs(childCenter - centerLine);
            float scale = minScale;
            if (dis <= scaleDistance) {
                // A child centered on the line gets 1; one 45 px away gets 0.8 + 0.5 * 0.2 = 0.9;
                // at 90 px or more it stays at minScale.
                scale = minScale + (1 - dis / scaleDistance) * (1 - minScale);
            }
            new StringBuilder().append("scale:").append(scale);
            layoutParams.width = (int) (itemWidth * scale);
            layoutParams.height = (int) (itemHeight * scale);
            // Margin plus height stays near itemHeight, so shrunken children sit lower and share a
            // bottom edge with full-size ones.
            layoutParams.topMargin = (int) (itemHeight - itemHeight * scale);
            child.setLayoutParams(layoutParams);
        }
    }

    public void setMinScale(float minScale) {
        // Only values strictly between 0 and 1 are kept; others leave the current scale.
        if (minScale > 0 && minScale < 1) {
            this.minScale = minScale;
        }
    }
}
