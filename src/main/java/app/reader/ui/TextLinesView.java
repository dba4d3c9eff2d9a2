/*
 * Draws a chapter's already laid-out text lines. setTextContent stores the ChapterInfo and
 * invalidates the view, so the next onDraw calls drawLines. Each line's position comes from its
 * own y value and LayoutConfig's start x, and its paint comes from its style.
 */
package app.reader.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

import pages.ChapterInfo;
import pagelayout.LayoutConfig;
import pagelayout.TextLine;

/**
 * 文本渲染View，按行显示章节内容；才是真正显示的View
 */
public class TextLinesView extends View {

    /**
     * 要渲染的文本内容，只渲染文本行
     */
    public ChapterInfo textContent;

    public TextLinesView(Context context) {
        super(context);
        init();
    }

    public TextLinesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TextLinesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawLines(canvas);
    }

    public void setTextContent(ChapterInfo content) {
        this.textContent = content;
        // invalidate only schedules a redraw; the lines are drawn on the next onDraw pass.
        invalidate();
    }


    /**
     * 按行绘制文本内容
     */
    public final void drawLines(Canvas canvas) {
        if(textContent == null) return;

        List<TextLine> lines = textContent.getLines();
        if(lines == null) return;

        // A line's y is treated as its top edge. Subtracting fontMetrics.top, which is negative,
        // moves it down to the baseline: y 100 with top -30 draws at 130. The metrics come from
        // the default paint, whatever each line's style.
        float metricsTop = LayoutConfig.getInstance().getPaint().getFontMetrics().top;
        int startX = LayoutConfig.getInstance().getStartX();

        for (TextLine line : lines) {
            // Null entries are skipped so the remaining lines still draw.
            if(line == null) continue;

            float baseOffset = line.getY() - metricsTop;
            Paint linePaint = LayoutConfig.getInstance().getPaintFor(line.getStyle());
            canvas.drawText(line.getText(), startX, baseOffset, linePaint);
        }

    }
}
