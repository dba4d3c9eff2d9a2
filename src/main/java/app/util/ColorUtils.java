/*
 * Blends two packed ARGB colors channel by channel using a ratio.
 */
package app.util;

public class ColorUtils {
    public static int blendColor(float ratio, int fromColor, int toColor) {
        int fromAlpha = fromColor >> 24 & 255;
        int fromRed = fromColor >> 16 & 255;
        int fromGreen = fromColor >> 8 & 255;
        int fromBlue = fromColor & 255;
        // Each channel is from + (int)(ratio × (to − from)), truncated toward zero. For example,
        // ratio 0.5 from 0xFF000000 to 0xFFFFFFFF gives 0xFF7F7F7F.
        return (fromBlue + ((int) (ratio * ((float) ((toColor & 255) - fromBlue))))) | ((fromAlpha + ((int) (ratio * ((float) (((toColor >> 24) & 255) - fromAlpha))))) << 24) | ((fromRed + ((int) (ratio * ((float) (((toColor >> 16) & 255) - fromRed))))) << 16) | ((fromGreen + ((int) (ratio * ((float) (((toColor >> 8) & 255) - fromGreen))))) << 8);
    }
}
