/*
 * Supplies a ViewPager with fragments from a caller-owned list and records the view of the page
 * made primary. getCount and getItem read that list live, so its size and order define the pages.
 * currentView may be null while a fragment's view is not yet created.
 */
package app.adapter;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class FragmentAdapter extends FragmentStatePagerAdapter {

    /**
     * Held by reference, so later changes to the caller's list show up in the count and items.
     */
    public List<Fragment> fragments;
    public View currentView;

    public FragmentAdapter(FragmentManager fragmentManager, List<Fragment> list) {
        super(fragmentManager);
        fragments = list;
    }

    // Remembers the view of the item passed in, whether it is a view or a fragment
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        if (object instanceof View) {
            currentView = (View) object;
        } else if (object instanceof Fragment) {
            currentView = ((Fragment) object).getView();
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
        // Returning null gives the pager no fragment state to restore later.
        return null;
    }
}
