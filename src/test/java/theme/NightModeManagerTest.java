/*
 * Robolectric tests of the reading-settings singleton. Its setters write through to the
 * "read_setting" preferences file, where the next start reads them. Toggling night mode swaps the
 * book background for the night one and swaps it back on the second toggle. The singleton lives on
 * between tests, so each test first sets the values it checks.
 */
package theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.BookBackgroundBean;
import com.teltavik.comics.page_topStories.novel_topStories.datasource_topStories.PageBackgroundRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import kfs.ColorScheme;

@RunWith(RobolectricTestRunner.class)
@Config(application = ColorScheme.class)
public class NightModeManagerTest {

    @Test
    public void theReadingSettingsAreKeptInTheirPreferencesFile() {
        NightModeManager settings = NightModeManager.getInstance();
        settings.setPageMode(1);
        settings.setTextSize(19);
        settings.setLineSpacing(0.6f);
        settings.setFontIndex(2);
        settings.setBrightness(128);

        // What the next launch reads: the file, not the running objects.
        SharedPreferences file = Utils.getApp().getSharedPreferences("read_setting", Context.MODE_PRIVATE);
        // A default of -1 makes a missing key fail the check instead of passing on a default that
        // might equal the value.
        assertEquals(1, file.getInt("page_mode", -1));
        assertEquals(19, file.getInt("text_size", -1));
        // A delta of 0: the float written must be the float read back.
        assertEquals(0.6f, file.getFloat("line_spacing", -1), 0);
        assertEquals(2, file.getInt("font_index", -1));
        assertEquals(128, file.getInt("brightness", -1));
    }

    @Test
    public void nightModeIsTheNightBackgroundAndItsToggleRestoresTheDayOne() {
        NightModeManager settings = NightModeManager.getInstance();
        // A day colour background with id 5, the id that the second toggle must bring back.
        BookBackgroundBean tint = new BookBackgroundBean(null, new BookBackgroundBean.BackgroundColor(5, 0, "#E8CFCC",
                0, 0, 1, BookBackgroundBean.PageStyleType.BG_2), BookBackgroundBean.BookBackgroundType.BACKGROUND_COLOR);
        settings.setBookBackground(tint);
        // Setting a colour background leaves night mode off.
        assertFalse(settings.isNightMode());

        settings.toggleNightMode();
        assertTrue(settings.isNightMode());
        // While night mode is on, the background's colour, resolved through
        // PageBackgroundRepository, is the night one.
        assertEquals(PageBackgroundRepository.getInstance().getThemeColorHex(settings.getBookBackground().getBackgroundColor()), "#141414");

        settings.toggleNightMode();
        assertFalse(settings.isNightMode());
        // Id 5 coming back shows the day background was kept while night mode was on.
        assertEquals(5, settings.getBookBackground().getBackgroundColor().getId());
    }
}
