package app.dialog;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

public class ScaleAlphaPageTransformer implements ViewPager2.PageTransformer {

    /**
     * minScale must stay below 1, since the fade divides by (1 - minScale). Example: scaleFactor
     * 0.9 gives alpha 0.5 + 0.1/0.2 * 0.5 = 0.75.
     */
    public float minScale = 0.80f;
    public float minAlpha = 0.5f;

    @Override
    public void transformPage(@NonNull View page, float position) {
        int pageWidth = page.getWidth();
        int pageHeight = page.getHeight();

        // Pages more than one page width away are fully hidden.
        if (position < -1) { // [-Infinity, -1)
            page.setAlpha(0f);
        } else if (position <= 1) { // [-1, 1]
            // Modify the default slide transition to shrink the page as well
            float scaleFactor = Math.max(minScale, 1 - Math.abs(position));
            // Example: position 0.1 gives scaleFactor 0.9. For an 800x1000 page, horzMargin is 40
            // and vertMargin is 50. Beyond |position| 0.2, the scale stays at 0.8.
            float vertMargin = pageHeight * (1 - scaleFactor) / 2;
            float horzMargin = pageWidth * (1 - scaleFactor) / 2;
            // Side pages are shifted toward the center. For example, at position 0.1 the
            // translation is -40 + 75 = 35.
            if (position < 0) {
                page.setTranslationX(horzMargin - vertMargin * 3 / 2);
            } else {
                page.setTranslationX(-horzMargin + vertMargin * 3 / 2);
            }

            // Scale the page down (between minScale and 1)
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);

            // Fade the page relative to its size.
            page.setAlpha(minAlpha + (scaleFactor - minScale)
                    / (1 - minScale) * (1 - minAlpha));

        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            page.setAlpha(0f);
        }
    }
}
