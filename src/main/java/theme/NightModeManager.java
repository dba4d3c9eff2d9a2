package theme;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.BookBackgroundBean;
import com.teltavik.comics.page_topStories.novel_topStories.datasource_topStories.PageBackgroundRepository;

/**
 * The reader's settings, kept in their own preferences file so they survive restarts and logouts:
 * page mode (0 slide, 1 flip, 2 scroll, 4 tap only), the mode to restore after auto-read, text
 * size, line spacing, font, brightness, page background (night mode is the night background) and
 * the two guide flags.
 */
public class NightModeManager {
    public static final NightModeManager instance = new NightModeManager();

    private final Gson gson = new Gson();

    public static NightModeManager getInstance() {
        return instance;
    }

    private SharedPreferences prefs() {
        return Utils.getApp().getSharedPreferences("read_setting", Context.MODE_PRIVATE);
    }

    private SharedPreferences.Editor edit() {
        return prefs().edit();
    }

    public int getPageMode() {
        return prefs().getInt("page_mode", 2);
    }

    public void setPageMode(int pageMode) {
        edit().putInt("page_mode", pageMode).apply();
    }

    /** The mode saved by saveLastPageMode, restored when auto-read ends. */
    public int getSavedPageMode() {
        return prefs().getInt("last_page_mode", getPageMode());
    }

    public void saveLastPageMode(int pageMode) {
        edit().putInt("last_page_mode", pageMode).apply();
    }

    /** Text size in sp, 14 to 20. */
    public int getTextSize() {
        return prefs().getInt("text_size", 17);
    }

    public void setTextSize(int textSize) {
        edit().putInt("text_size", textSize).apply();
    }

    /** Line spacing as a share of the text size, 0.6 to 1.0. */
    public float getLineSpacing() {
        return prefs().getFloat("line_spacing", 0.8f);
    }

    public void setLineSpacing(float spacing) {
        edit().putFloat("line_spacing", spacing).apply();
    }

    /** 0 System, 1 Akrobat, 2 Adamina. */
    public int getFontIndex() {
        return prefs().getInt("font_index", 0);
    }

    public void setFontIndex(int fontIndex) {
        edit().putInt("font_index", fontIndex).apply();
    }

    /** Seek bar value 0..255; -1 until the user sets one. */
    public int getBrightness() {
        return prefs().getInt("brightness", -1);
    }

    public void setBrightness(int brightness) {
        edit().putInt("brightness", brightness).apply();
    }

    public BookBackgroundBean getBookBackground() {
        return readBackground("background", PageBackgroundRepository.getInstance().createDefaultBackground());
    }

    public void setBookBackground(BookBackgroundBean background) {
        edit().putString("background", gson.toJson(background)).apply();
    }

    /** Night mode is the night background (id 1). */
    public boolean isNightMode() {
        BookBackgroundBean background = getBookBackground();
        return background.getBackgroundType() == BookBackgroundBean.BookBackgroundType.BACKGROUND_COLOR
                && background.getBackgroundColor().getId() == 1;
    }

    /** Switches to the night background, or back to the day background used before it. */
    public void toggleNightMode() {
        if (isNightMode()) {
            setBookBackground(readBackground("day_background", PageBackgroundRepository.getInstance().createDefaultBackground()));
        } else {
            edit().putString("day_background", gson.toJson(getBookBackground())).apply();
            setBookBackground(PageBackgroundRepository.getInstance().createNightBackground());
        }
    }

    private BookBackgroundBean readBackground(String key, BookBackgroundBean defaultBackground) {
        String json = prefs().getString(key, "");
        return json.isEmpty() ? defaultBackground : gson.fromJson(json, BookBackgroundBean.class);
    }

    /** True while the scroll-mode guide is still to be shown. */
    public boolean isGuideEnabled() {
        return prefs().getBoolean("line_guide", true);
    }

    public void setLineGuideShown(boolean show) {
        edit().putBoolean("line_guide", show).apply();
    }

    /** True while the page-turn (gesture) guide is still to be shown. */
    public boolean isGuideShown() {
        return prefs().getBoolean("gesture_guide", true);
    }

    public void setGestureGuideShown(boolean show) {
        edit().putBoolean("gesture_guide", show).apply();
    }
}
