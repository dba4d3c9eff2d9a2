package util;

import com.teltavik.comics.R;

import kfs.ColorScheme;

public class ColorUtils {
    public static int getColor(int colorRes) {
        // 0 is never a valid resource id, so it falls back to the main tab text color.
        if (colorRes==0) colorRes = R.color.jalvarel_tab_text_main;
        return theme.ThemeColors.getColor(ColorScheme.INSTANCE, colorRes);
    }
}
