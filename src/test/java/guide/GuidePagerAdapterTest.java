/*
 * Checks that GuidePagerAdapter builds four guide pages, hides the buttons that make no sense on
 * the first and last pages, and reports clicks to the registered listener. The listener records
 * each call as a string, so the order of calls can be compared in one assertion.
 */
package guide;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;

import org.robolectric.RuntimeEnvironment;

import com.teltavik.comics.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The splash's 4-page guide: each page's buttons report to WelcomeActivity's listener. */
@RunWith(RobolectricTestRunner.class)
public class GuidePagerAdapterTest {

    @Test
    public void fourPagesTurnByTheirButtonsAndTheLastOneEnters() {
        GuidePagerAdapter adapter = new GuidePagerAdapter();
        List<String> calls = new ArrayList<>();
        adapter.setOnGuideClickListener(new GuidePagerAdapter.OnGuideClickListener() {
            @Override
            public void onNext(View v, int position) {
                calls.add("next " + position);
            }

            @Override
            public void onPrevious(View v, int position) {
                calls.add("previous " + position);
            }

            @Override
            public void onEnter() {
                calls.add("enter");
            }
        });
        FrameLayout pager = new FrameLayout(RuntimeEnvironment.getApplication());
        assertEquals(4, adapter.getCount());
        // Pages are built straight through instantiateItem into a plain FrameLayout, so no
        // ViewPager is needed; indices 0 and 3 are the two end pages.
        View first = (View) adapter.instantiateItem(pager, 0);
        View last = (View) adapter.instantiateItem(pager, 3);

        assertEquals(View.INVISIBLE, first.findViewById(R.id.tv_guide_previous).getVisibility());
        assertEquals(View.INVISIBLE, first.findViewById(R.id.tv_guide_enter).getVisibility());
        assertEquals(View.INVISIBLE, last.findViewById(R.id.tv_guide_next).getVisibility());
        assertEquals(View.VISIBLE, last.findViewById(R.id.tv_guide_enter).getVisibility());
        first.findViewById(R.id.tv_guide_next).performClick();
        last.findViewById(R.id.tv_guide_previous).performClick();
        last.findViewById(R.id.tv_guide_enter).performClick();
        // Each click carries the position of the page it was made on: 0 for next on the first
        // page, 3 for previous on the last. Enter carries no position.
        assertEquals(Arrays.asList("next 0", "previous 3", "enter"), calls);
    }
}
