package util;

import com.teltavik.comics.R;

import kfs.ColorScheme;

import skin.support.content.res.SkinCompatResources;

public class ColorUtils {
    public static int getColor(int colorRes) {
        // 0 is never a valid resource id, so it falls back to the main tab text color.
        if (colorRes==0) colorRes = R.color.jalvarel_tab_text_main;
        return SkinCompatResources.getColor(ColorScheme.INSTANCE, colorRes);
    }
}
