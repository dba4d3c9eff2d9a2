/*
 * Replaces the pager indicator's drawing with a rounded bar filled by a two-colour linear
 * gradient. The gradient runs from the line rectangle's top-left to its bottom-right corner. The
 * shader is rebuilt on every draw so its endpoints follow the current line rectangle, and the base
 * drawing is skipped.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Shader;

import com.teltavik.comics.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import util.ColorUtils;

public class RoundLineTextView extends LinePagerIndicator {
    public RoundLineTextView(Context context) {
        super(context);
    }

    @Override public void onDraw(Canvas canvas) {
        LinearGradient mRainbowShader = new LinearGradient(getLineRect().left, getLineRect().top, getLineRect().right, getLineRect().bottom,
            new int[] { ColorUtils.getColor(R.color.jalvarel_color_second_main), ColorUtils.getColor(R.color.jalvarel_color_main_shadow) }, null,
            Shader.TileMode.CLAMP);
        getPaint().setShader(mRainbowShader);
        canvas.drawRoundRect(getLineRect(), getRoundRadius(), getRoundRadius(), getPaint());
    }
}
