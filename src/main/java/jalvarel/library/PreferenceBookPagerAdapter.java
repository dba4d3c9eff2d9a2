/*
 * Supplies a fixed list of PreferenceBookFragment pages to a ViewPager and records the view of the
 * current page. Saved state is turned off, so the pager restores no fragment state across
 * recreation.
 */
package jalvarel.library;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.teltavik.comics.page_topStories.library_topStories.PreferenceBookFragment;

import java.util.List;

public class PreferenceBookPagerAdapter extends FragmentStatePagerAdapter {
    public List<PreferenceBookFragment> fragments;
    public PreferenceBookPagerAdapter(FragmentManager fm, int behavior, List<PreferenceBookFragment> fragments) {
        super(fm, behavior);
        this.fragments = fragments;
    }

    public View currentView;

    // remembers the view of the page passed in
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        if (object instanceof View){
            // For fragment pages, currentView is null while the fragment has no view yet.
            currentView = (View) object;
        }else if (object instanceof  Fragment){
            Fragment fragment = (Fragment) object;
            currentView = fragment.getView();
        }
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public Parcelable saveState() {
        // Returning null means FragmentStatePagerAdapter saves no fragment states for the pager to
        // restore.
        return null;
    }
}
