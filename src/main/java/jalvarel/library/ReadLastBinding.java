/*
 * Builds the guess-you-like footer. One fragment is made per title in the string array, and a
 * ViewPager shows them through the host fragment's child fragment manager. A MagicIndicator
 * navigator moves the pager on tab clicks and follows the pager's scrolling through
 * ViewPagerHelper. getRecyclerView lets the shelf reach the list of the tab on show.
 */
package jalvarel.library;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.teltavik.comics.R;
import com.teltavik.comics.page_topStories.library_topStories.PreferenceBookFragment;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The shelf's footer row: "guess you like" tabs over a pager with one PreferenceBookFragment per
 * guess type (the tab's position plus one).
 */
public class ReadLastBinding extends RecyclerView.ViewHolder {
    public ViewPager viewPager;
    public List<PreferenceBookFragment> fragments = new ArrayList<>();

    public ReadLastBinding(View itemView, Fragment fragment) {
        super(itemView);
        String[] titles = itemView.getResources().getStringArray(R.array.jalvarel_guess_tabs);
        for (int i = 0; i < titles.length; i++) {
            fragments.add(PreferenceBookFragment.newInstance(i + 1));
        }
        viewPager = itemView.findViewById(R.id.vp_guess);
        // The child fragment manager ties the pages to the host fragment; only the page on show is
        // resumed.
        viewPager.setAdapter(new PreferenceBookPagerAdapter(fragment.getChildFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragments));
        MagicIndicator indicator = itemView.findViewById(R.id.mi_guess);
        CommonNavigator navigator = new CommonNavigator(itemView.getContext());
        // Tabs and pages share order and count because both come from titles.
        navigator.setAdapter(new TabTitleAdapter(Arrays.<CharSequence>asList(titles),
                (view, position) -> viewPager.setCurrentItem(position)));
        indicator.setNavigator(navigator);
        // This binding makes the indicator follow swipes; the click lambda above handles the other
        // direction.
        ViewPagerHelper.bind(indicator, viewPager);
    }

    /**
     * The list of the page on show, or null before its view exists.
     */
    public RecyclerView getRecyclerView() {
        // The pager index is also an index into fragments, because the adapter was built from this
        // same list.
        return fragments.get(viewPager.getCurrentItem()).getRecyclerView();
    }
}
