/*
 * Builds MainTabBar on the application context and checks two things. Tapping a tab reports its
 * index and gives only that tab the selected colour. The rewards tab and the sign-in red dot
 * follow flags in AppPrefs. The flags are written before each new MainTabBar, so every bar is
 * built under known values instead of earlier tests' leftovers.
 */
package app.widget2;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.teltavik.comics.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kfs.ColorScheme;
import util.AppPrefs;

/** The main screen's bottom bar: 0 library, 1 discover, 2 rewards, 3 genres, 4 me. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ColorScheme.class)
public class MainTabBarTest {

    /**
     * Resolves a colour resource to the int that getCurrentTextColor returns, so the two can be
     * compared.
     */
    private static int color(int res) {
        return RuntimeEnvironment.getApplication().getColor(res);
    }

    @Test
    public void aTappedTabIsHighlightedAndReported() {
        // State 0 keeps the rewards tab shown, so it can be tapped below.
        AppPrefs.putUserValue("config_welfare_state", 0);
        MainTabBar bar = new MainTabBar(RuntimeEnvironment.getApplication());
        List<Integer> selected = new ArrayList<>();
        bar.setOnTabClickListener(selected::add);

        bar.binding.libraryTab.performClick();
        bar.binding.meTab.performClick();
        bar.binding.rewardsTab.performClick();

        // Taps are reported in order, and only the last one tapped, rewards, keeps the selected
        // colour.
        assertEquals(Arrays.asList(0, 4, 2), selected);
        assertEquals(color(R.color.jalvarel_main_tab_select_text_color), bar.binding.rewardsText.getCurrentTextColor());
        assertEquals(color(R.color.jalvarel_main_tab_unselect_text_color), bar.binding.meText.getCurrentTextColor());
        assertEquals(color(R.color.jalvarel_main_tab_unselect_text_color), bar.binding.libraryText.getCurrentTextColor());
    }

    @Test
    public void theRewardsTabAndTheSignInDotFollowTheConfig() {
        AppPrefs.putUserValue("config_welfare_state", 1);
        // A welfare state of 1 hides the rewards tab, and config_vest hides it even when the state
        // is 0.
        assertEquals(View.GONE, new MainTabBar(RuntimeEnvironment.getApplication()).binding.rewardsTab.getVisibility());
        AppPrefs.putUserValue("config_welfare_state", 0);
        AppPrefs.putUserValue("config_vest", true);
        assertEquals(View.GONE, new MainTabBar(RuntimeEnvironment.getApplication()).binding.rewardsTab.getVisibility());
        // Cleared here so the bars built below show the rewards tab.
        AppPrefs.putUserValue("config_vest", false);

        AppPrefs.putUserValue("config_signed_open", true);
        AppPrefs.putUserValue("config_signed_in", false);
        MainTabBar bar = new MainTabBar(RuntimeEnvironment.getApplication());
        assertEquals(View.VISIBLE, bar.binding.rewardsTab.getVisibility());
        // When sign-in is open but not yet done, the dot shows.
        assertEquals(View.VISIBLE, bar.binding.signedInRedDot.getVisibility());
        // Opening the rewards tab clears the dot; a signed-in day has none.
        bar.selectTab(2);
        assertEquals(View.GONE, bar.binding.signedInRedDot.getVisibility());
        AppPrefs.putUserValue("config_signed_in", true);
        // setSignedInRedDot reads the flag again, so it is called after the pref changes.
        bar.setSignedInRedDot();
        assertEquals(View.GONE, bar.binding.signedInRedDot.getVisibility());
    }
}
