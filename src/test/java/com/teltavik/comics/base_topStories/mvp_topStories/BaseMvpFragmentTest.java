/*
 * Checks that a BaseMvpFragment forwards lifecycle and visibility changes to its presenter.
 * RecordingPresenter logs each call by name, and ScreenFragment supplies it with a framework
 * layout and no view setup. The test adds the fragment, then hides it and shows it, and compares
 * the recorded sequence after each step.
 */
package com.teltavik.comics.base_topStories.mvp_topStories;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;

import mvp.BasePresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The visibility hooks that MyBaseFragment works out reach the presenter of a BaseMvpFragment. */
@RunWith(RobolectricTestRunner.class)
public class BaseMvpFragmentTest {

    /**
     * Records each hook as a short word in call order, so the test can compare the whole sequence
     * at once.
     */
    static class RecordingPresenter implements BasePresenter {
        final List<String> calls = new ArrayList<>();

        @Override
        public void onCreate(LifecycleOwner owner) {
            calls.add("create");
        }

        @Override
        public void onFragmentFirstVisible() {
            calls.add("first");
        }

        @Override
        public void onFragmentResume() {
            calls.add("resume");
        }

        @Override
        public void onFragmentPause() {
            calls.add("pause");
        }
    }

    /**
     * Public and static so the fragment manager can instantiate it; a framework layout means no
     * app resources are needed.
     */
    public static class ScreenFragment extends BaseMvpFragment<RecordingPresenter> {
        @Override
        public RecordingPresenter createPresenter() {
            return new RecordingPresenter();
        }

        @Override
        public int getLayoutId() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public void initView(View view) {
        }
    }

    @Test
    public void shownAndHiddenFragmentTellsItsPresenter() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ScreenFragment fragment = new ScreenFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Adding the fragment gives create, then first visible, then resume, once each.
        assertEquals(List.of("create", "first", "resume"), fragment.mPresenter.calls);

        activity.getSupportFragmentManager().beginTransaction().hide(fragment).commitNow();
        activity.getSupportFragmentManager().beginTransaction().show(fragment).commitNow();
        // Hiding adds pause and showing adds resume; first visible is not called again.
        assertEquals(List.of("create", "first", "resume", "pause", "resume"), fragment.mPresenter.calls);
    }
}
