/*
 * ViewPager that drops touches while the current page is a DiscoverIndexFragment whose refresh
 * layout is refreshing, so the page cannot be swiped away mid-refresh.
 */
package app.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.scwang.smart.refresh.layout.constant.RefreshState;

import app.discover.DiscoverIndexFragment;

import androidx.viewpager.widget.PagerAdapter;

import app.adapter.FragmentAdapter;

//当前页正在刷新时不分发触摸事件
public class RefreshViewPager extends ViewPager {
	public FragmentAdapter fragmentAdapter;


	public RefreshViewPager(Context context) {
		this(context,null);
	}

	public RefreshViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setAdapter(PagerAdapter adapter) {
		// Only a FragmentAdapter is cached, since the touch check needs it to look up the current
		// page's fragment.
		if (adapter instanceof FragmentAdapter) {
			fragmentAdapter = (FragmentAdapter) adapter;
		}
		super.setAdapter(adapter);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent e) {
		try {
			if (fragmentAdapter != null) {
				int index = getCurrentItem();
				Fragment fragment = fragmentAdapter.getItem(index);
				if (fragment instanceof DiscoverIndexFragment) {
					DiscoverIndexFragment tf = (DiscoverIndexFragment) fragment;
					if (tf.mRefreshLayout != null) {
						if (tf.mRefreshLayout.getState() == RefreshState.Refreshing) {
							// Returning false reports the event unhandled; on a press this means
							// the rest of that gesture is not delivered here.
							return false;
						}
					}
				}
			}
		} catch (Exception e1) {
			// Any error in the check is printed, and the touch falls through to normal dispatch.
			e1.printStackTrace();
		}
		return super.dispatchTouchEvent(e);
	}



}
