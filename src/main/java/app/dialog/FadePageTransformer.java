/*
 * Fades ViewPager2 pages by their distance from the centred position. A page at position 0 is
 * fully opaque, alpha falls linearly to minAlpha one page away, and it stays at minAlpha beyond
 * that.
 */
package app.dialog;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.SizeUtils;

public class FadePageTransformer implements ViewPager2.PageTransformer {
    public float minAlpha = 0.5f;
    public int pageMarginPx = SizeUtils.dp2px(10.0F);

    @Override
    public void transformPage(@NonNull View page, float position) {
        // Every page gets the same fixed horizontal scale, whatever its position.
        float scaleFactor = 0.999f;
        page.setScaleX(scaleFactor);

        int pageWidth = page.getWidth();

        if (position < -1) {
            page.setAlpha(minAlpha);
        } else if (position <= 1) { // [-1, 1]
            if (position < 0) {
                // Example: at position -0.5, alpha is 0.5 + 0.5 × 0.5 = 0.75, and at -1 it reaches
                // minAlpha.
                page.setAlpha(minAlpha + (1 - minAlpha) * (1 + position));
            } else {
                // Mirrors the left side: at position 0.25, alpha is 0.5 + 0.5 × 0.75 = 0.875.
                page.setAlpha(minAlpha + (1 - minAlpha) * (1 - position));
            }
        } else {
            page.setAlpha(minAlpha);
        }
    }
}
