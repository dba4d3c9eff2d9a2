/*
 * Static pass-throughs to ResourcesCompat: getTypeface only calls getFont, and getDrawable
 * resolves a drawable against the given theme.
 */
package font;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;

/**
 * The app's fonts (res/font) and themed drawables, read through ResourcesCompat.
 */
public class FontHelper {
    /**
     * ResourcesCompat.getFont throws Resources.NotFoundException when the font cannot be
     * retrieved.
     */
    public static Typeface getFont(Context context, int fontRes) {
        return ResourcesCompat.getFont(context, fontRes);
    }

    public static Typeface getTypeface(Context context, int fontRes) {
        return getFont(context, fontRes);
    }

    public static Drawable getDrawable(Resources res, int drawableRes, Resources.Theme theme) {
        return ResourcesCompat.getDrawable(res, drawableRes, theme);
    }
}
