/*
 * Draws a row of equally sized circles or squares for a carousel and highlights the one at
 * currentPosition. Styling and the starting count and position come from the BannerIndicator XML
 * attributes read in the constructor. setCellCount and setCurrentPosition update the fields and
 * trigger a redraw. onMeasure sizes the view from the same radius, spacing and count that
 * drawIndicators uses to place each cell.
 */
package app.banner;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.teltavik.comics.R;

/**
 * 轮播指示器
 */
public class BannerIndicatorView extends View {
    public int cellCount = 0;
    public int currentPosition;
    public float spacing = 10;
    public float radius = 10;
    /**
     * 0 draws circles and 1 draws squares; any other value draws nothing, because drawIndicators
     * has no other branch.
     */
    public int shape = 0;
    public int normalColor;
    public int selectedColor;

    public Paint paint;

    public BannerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The paint must exist before readAttributes runs, and the same paint is reused for every
        // cell, with only its color changing per cell.
        paint = new Paint();
        paint.setAntiAlias(true);
        readAttributes(context,attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawIndicators(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Width fits count cells of diameter 2*radius plus count-1 gaps; 5 cells with radius 10,
        // spacing 10 and no padding give 100 + 40 = 140 px, which resolveSize may then replace to
        // satisfy an exact or at-most parent spec.
        int minWidth = (int) (getPaddingLeft() + getPaddingRight() + radius * 2 * cellCount + spacing * (cellCount - 1));
        int minHeight = (int) (getPaddingTop() + getPaddingBottom() + radius * 2);

        int w = resolveSize(minWidth, widthMeasureSpec);
        int h = resolveSize(minHeight, heightMeasureSpec);

        setMeasuredDimension(w, h);
    }

    public void setCellCount(int cellCount) {
        this.cellCount = cellCount;
        invalidate();
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        invalidate();
    }


    public final void drawIndicators(Canvas canvas){
        for (int i = 0; i < cellCount; i++) {
            if(i==currentPosition){
                paint.setColor(selectedColor);
            }else {
                paint.setColor(normalColor);
            }
            // Left edge of cell i; with radius 10 and spacing 10, cell 2 starts at padding + 40 +
            // 20 = 60, and its circle is centered at 70.
            int cx = (int)(getPaddingLeft() + radius * i* 2 + spacing * i);
            if(shape==0){
                // Circles are centered vertically on the full view height, while squares below are
                // anchored to the top padding.
                canvas.drawCircle(cx+radius,getHeight()/2,radius,paint);
            }else if(shape==1){
                Rect rect = new Rect();
                rect.left= cx;
                rect.right= (int) (cx+radius*2);
                rect.top = getPaddingTop();
                rect.bottom = (int)(rect.top+radius*2);
                canvas.drawRect(rect,paint);
            }
        }
    }

    public final void readAttributes(Context context, AttributeSet attrs){
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BannerIndicator);
        cellCount = typedArray.getInt(R.styleable.BannerIndicator_cell_count,0);
        currentPosition = typedArray.getInt(R.styleable.BannerIndicator_current_position,0);
        shape = typedArray.getInt(R.styleable.BannerIndicator_indicator_shape,0);
        radius = typedArray.getDimension(R.styleable.BannerIndicator_cell_radius,10);
        spacing = typedArray.getDimension(R.styleable.BannerIndicator_cell_gap,10);
        // Fallbacks apply when the XML omits an attribute; radius and spacing fall back to 10 px
        // because getDimension returns its default value unchanged.
        normalColor = typedArray.getColor(R.styleable.BannerIndicator_normal_color,0xffffffff);
        selectedColor = typedArray.getColor(R.styleable.BannerIndicator_selected_color,0xfff0f0f0);
        // Recycling hands the TypedArray back to the framework, so no attribute may be read from
        // it after this line.
        typedArray.recycle();
    }

    public int getCellCount() {
        return cellCount;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

}
