/*
 * Draws text with an outline by painting it twice in each onDraw. First a copy goes down in
 * strokeColor, using a fill-and-stroke paint widened by strokeWidth. Then the superclass draws the
 * ordinary text on top, so the widened edge of the copy shows around the glyphs.
 */
package com.teltavik.comics.page_topStories.rewards_topStories.widget_topStories;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 给文字描边的TextView
 */
public class StrokeTextView extends AppCompatTextView {

    /*描边颜色默认为白色*/
    public int strokeColor = Color.WHITE;
    /*描边的宽度默认为四*/
    public int strokeWidth = 4;

    /*用于绘制描边的画笔*/
    public TextPaint textPaint;

    public StrokeTextView(Context context) {
        this(context, null);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {

        // The outline paint is created on the first draw and reused afterwards.
        if (textPaint == null) {
            textPaint = new TextPaint();
        }

        // set the common attribute
        textPaint.setTextSize(getPaint().getTextSize());
        // Size, flags, typeface and alpha are copied from the view's own paint on every draw, so
        // the outline glyphs keep the same shape and spacing as the text drawn over them.
        textPaint.setFlags(getPaint().getFlags());
        textPaint.setTypeface(getPaint().getTypeface());
        textPaint.setAlpha(getPaint().getAlpha());

        // setup the stroke
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setColor(strokeColor);
        textPaint.setStrokeWidth(strokeWidth);

        // draw!
        String text = getText().toString();
        float textWidth = textPaint.measureText(text);
        // The x position centres the measured text across the full view width: a width of 300 and
        // a text width of 120 give x = 90. The y position uses the view's baseline.
        canvas.drawText(text, (getWidth() - textWidth) / 2f, getBaseline(), textPaint);

        /*文字笔还是通过父类*/
        //draw original
        super.onDraw(canvas);
    }
}
