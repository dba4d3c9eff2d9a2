/*
 * Checks the tag picker's selection cap and its toggling. Nine tags built from JSON are tapped in
 * order, the ninth tap is refused, and tapping a selected tag again removes it. The callback given
 * to selectItem records how often a selection change is reported.
 */
package belneren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.gson.Gson;
import com.teltavik.comics.page_topStories.main_topStories.preferences_topStories.PreferenceTagsModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import kfs.ColorScheme;
import kotlin.Unit;

/** The reading-preference picker keeps at most 8 tags. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ColorScheme.class)
public class PreferenceAdapterTest {

    @Test
    public void aNinthTagIsRefusedAndATappedTagToggles() {
        List<PreferenceTagsModel> tags = new ArrayList<>();
        for (int id = 1; id <= 9; id++) {
            // Each tag is parsed from JSON, so ids run from 1 to 9 and position p holds id p+1;
            // the ninth tag, at position 8, has id 9.
            tags.add(new Gson().fromJson("{\"id\":" + id + ",\"tagName\":\"Tag " + id + "\"}", PreferenceTagsModel.class));
        }
        PreferenceAdapter adapter = new PreferenceAdapter();
        adapter.setList(tags);
        List<Integer> reported = new ArrayList<>();

        for (int position = 0; position < 9; position++) {
            adapter.selectItem(position, ids -> {
                reported.add(ids.size());
                return Unit.INSTANCE;
            });
        }
        assertEquals(8, adapter.getSelectedIds().size());
        assertFalse(adapter.getSelectedIds().contains(9));
        // Eight reports for nine taps shows that the refused tap does not call back.
        assertEquals(8, reported.size());

        // Tapping position 0 again deselects id 1, so the count drops from 8 to 7.
        adapter.selectItem(0, ids -> Unit.INSTANCE);
        assertEquals(7, adapter.getSelectedIds().size());
        assertFalse(adapter.getSelectedIds().contains(1));
    }
}
