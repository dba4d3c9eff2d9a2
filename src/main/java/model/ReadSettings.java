package model;

import pagelayout.LayoutConfig;
import theme.NightModeManager;

/**
 * The reader screen's way to change how pages are laid out: each change is stored
 * (NightModeManager) and applied to the paints the pages are measured and drawn with.
 */
public class ReadSettings {
    public static final ReadSettings instance = new ReadSettings();

    public static ReadSettings getInstance() {
        return instance;
    }

    public void setFontSize(int textSize) {
        NightModeManager.getInstance().setTextSize(textSize);
        LayoutConfig.getInstance().apply();
    }

    public void setLineSpacing(float spacing) {
        NightModeManager.getInstance().setLineSpacing(spacing);
        LayoutConfig.getInstance().apply();
    }

    public void setFontIndex(int fontIndex) {
        NightModeManager.getInstance().setFontIndex(fontIndex);
        LayoutConfig.getInstance().apply();
    }

    /** The page text takes the colour of the new background. */
    public void notifyThemeChanged() {
        LayoutConfig.getInstance().applyTheme();
    }
}
