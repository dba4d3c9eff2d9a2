/*
 * Opens PreferenceActivity for the guest account that MineBackend provides, whose saved tag 11
 * must come up chosen. It then taps tags and submits, checking what the server stored, that a
 * successful RefreshEvent was posted, and that the activity finishes. The test is subscribed on
 * the default EventBus only for the length of each test, and the main looper is idled after each
 * step so posted work is done before the checks.
 */
package belneren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.teltavik.comics.page_topStories.mine_topStories.mvp_topStories.MineBackend;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import event.RefreshEvent;
import io.reactivex.plugins.RxJavaPlugins;
import kfs.ColorScheme;
import stubs.backend.Account;

/** Reading preferences: the user's saved tags shown chosen, a new choice submitted, a refresh after. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ColorScheme.class)
public class PreferenceActivityTest {

    private final List<RefreshEvent> refreshes = new ArrayList<>();

    @Subscribe
    public void onRefresh(RefreshEvent event) {
        refreshes.add(event);
    }

    @Before
    public void setUp() throws Exception {
        MineBackend.setUp();
        EventBus.getDefault().register(this);
    }

    @After
    public void reset() {
        // Unregistering here pairs with registration in setUp, so even a failed test leaves no
        // subscriber behind.
        EventBus.getDefault().unregister(this);
        // RxJava hooks are global, so they are reset after every test.
        RxJavaPlugins.reset();
    }

    private static void tap(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so the
        // position must be on screen. The looper is then idled so the click's effects land.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theChosenTagsAreSubmittedAndARefreshFollows() throws Exception {
        Account account = MineBackend.guest();
        // The tag is added on the server before the activity starts, so the first load brings it
        // back.
        account.preferenceTags.add(11);
        PreferenceActivity activity = Robolectric.buildActivity(PreferenceActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        PreferenceAdapter adapter = activity.getPreferenceAdapter();
        // Four tags come back, tag 11 is the only one chosen, and that one choice is enough to
        // enable the done button.
        assertEquals(4, adapter.getData().size());
        assertEquals(Arrays.asList(11), adapter.getSelectedIds());
        assertTrue(activity.binding.completedText.isEnabled());

        // Tag 11 off, the next two on.
        tap(activity.binding.tagsList, 0);
        // With no tag chosen, the done button is disabled.
        assertFalse(activity.binding.completedText.isEnabled());
        tap(activity.binding.tagsList, 1);
        tap(activity.binding.tagsList, 2);
        activity.binding.completedText.performClick();
        ShadowLooper.idleMainLooper();

        // The server keeps exactly the two tags tapped, in list order, and tag 11 is gone.
        assertEquals(Arrays.asList(adapter.getData().get(1).getId(), adapter.getData().get(2).getId()), account.preferenceTags);
        assertEquals(1, refreshes.size());
        assertTrue(refreshes.get(0).success);
        assertTrue(activity.isFinishing());
    }
}
