/*
 * Resolves colors through the skin library, so they follow the active skin. Drawables are loaded
 * through ContextCompat instead.
 */
package util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.teltavik.comics.R;

import kfs.ColorScheme;

import skin.support.content.res.SkinCompatResources;

public class ColorUtils {
    public static int getColor(int colorRes) {
        // A colorRes of 0 falls back to R.color.jalvarel_tab_text_main. The lookup then runs
        // against ColorScheme.INSTANCE.
        if (colorRes==0) colorRes = R.color.jalvarel_tab_text_main;
        return SkinCompatResources.getColor(ColorScheme.INSTANCE, colorRes);
    }

    public static int getColor(Context context, int colorRes) {
        return SkinCompatResources.getColor(context, colorRes);
    }

    public static Drawable getDrawable(Context context, int drawableRes) {
        // Unlike getColor, this bypasses the skin library.
        return ContextCompat.getDrawable(context, drawableRes);
    }
}
