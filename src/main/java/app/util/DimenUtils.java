package app.util;

import android.content.Context;

/**
 * Generic utility for calculating dimensions
 */
public final class DimenUtils {
    /**
     * Converts dps to pxs
     */
    public static int dpToPx(Context context, double dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 3dp at density 1.5 is 4.5, which
        // becomes 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5);
    }
}
