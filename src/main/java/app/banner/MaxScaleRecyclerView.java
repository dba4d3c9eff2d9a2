/*
 * Scales a horizontal list's children up as they near a fixed center line, from normal size to
 * maxScale times, while a start-gravity snap helper aligns item edges after a fling. Item size and
 * the center line are measured from the first child on the first scroll that has children. Every
 * onScrolled call then resizes each visible child by its distance to that line.
 */
package app.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class MaxScaleRecyclerView extends RecyclerView {

	//放大的最大倍数
	public float maxScale=1.2f;

	public com.github.rubensousa.gravitysnaphelper.GravitySnapHelper snapHelper;

	public int itemWidth, itemHeight;
	//中心线位置
	public float centerLine;
	//水平状态时，左右的缩放范围
	public float scaleDistance;

	public MaxScaleRecyclerView(Context context) {
		super(context);
	}

	public MaxScaleRecyclerView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public MaxScaleRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (snapHelper != null) {
			// Detaching the previous helper first keeps a re-attach from leaving two helpers bound
			// to this view.
			snapHelper.attachToRecyclerView(null);
		}
		snapHelper = new com.github.rubensousa.gravitysnaphelper.GravitySnapHelper(Gravity.START);
		snapHelper.attachToRecyclerView(this);
		snapHelper.setSnapListener(this::onSnapPositionChanged);
	}

	private void onSnapPositionChanged(int position) {

	}

	public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {

	}

	public interface OnItemSelectedListener {
	}

	@Override
	public void onScrolled(int dx, int dy) {
		super.onScrolled(dx, dy);
		if (getChildCount() == 0) {
			return;
		}
		// Either size being 0 means not yet measured; later calls reuse these values rather than
		// re-reading a child that has already been scaled.
		if (itemWidth == 0 || itemHeight == 0) {
			View firstView = getChildAt(0);
			itemWidth = firstView.getWidth();
			itemHeight = firstView.getHeight();
			// With itemWidth 100, maxScale 1.2 and the first child at left 0, centerLine is 60 and
			// scaleDistance is 50 + 60 = 110.
			centerLine = firstView.getLeft() + itemWidth * maxScale * 1.0f / 2.0f;
			scaleDistance = itemWidth * 1.0f / 2.0f + itemWidth * maxScale * 1.0f / 2.0f;
		}
		for (int i = 0; i < getChildCount(); i++) {

			View child = getChildAt(i);
			MarginLayoutParams layoutParams = (MarginLayoutParams) child.getLayoutParams();

			float childCenter = child.getLeft() + child.getWidth() * 1.0f / 2.0f;
			float dis = Math.abs(childCenter - centerLine);

			float scale;
			if (dis < scaleDistance) {
				// Linear from maxScale at the line down to 1 at scaleDistance; a child centered 55
				// px away gets (1 - 0.5) * 0.2 + 1 = 1.1.
				scale = (1 - dis / scaleDistance) * (maxScale - 1) + 1;
			} else {
				scale = 1;
			}
			layoutParams.width = (int) (itemWidth * scale);
			layoutParams.height = (int) (itemHeight * scale);
			// Top margin plus the new height stays near itemHeight * maxScale, so smaller children
			// are pushed down and their bottom edges line up.
			layoutParams.topMargin = (int) (itemHeight * maxScale - layoutParams.height);
			child.setLayoutParams(layoutParams);
		}
	}

	public void setMaxScale(float maxScale) {
		// Zero or negative values are ignored, keeping the previous scale.
		if (maxScale > 0) {
			this.maxScale = maxScale;
		}
	}

}
