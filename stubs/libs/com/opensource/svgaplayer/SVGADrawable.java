/*
 * Stand-in for SVGAPlayer's SVGADrawable (com.github.yyued:SVGAPlayer-Android, not served here).
 * No animation engine is built: it draws one plain placeholder frame, a soft amber oval filling
 * its bounds, and nothing once the view has cleared it after a stop.
 */
package com.opensource.svgaplayer;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class SVGADrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    boolean cleared;

    public SVGADrawable(SVGAVideoEntity videoItem) {
        this(videoItem, new SVGADynamicEntity());
    }

    public SVGADrawable(SVGAVideoEntity videoItem, SVGADynamicEntity dynamicItem) {
        paint.setColor(0x99FFB300);
    }

    @Override
    public void draw(Canvas canvas) {
        if (!cleared) {
            canvas.drawOval(new RectF(getBounds()), paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
