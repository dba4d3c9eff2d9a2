/*
 * Stand-in for BannerViewPager (com.github.zhpanvip:bannerviewpager, not served here): a banner on
 * a ViewPager2 whose pages the adapter creates, with a page click listener and an indicator that
 * follows the selected page. It does not scroll by itself, so there is no loop to start or stop.
 */
package com.zhpan.bannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.indicator.base.IIndicator;

import java.util.List;

public class BannerViewPager<T> extends RelativeLayout {
    private final ViewPager2 mViewPager;
    private BaseBannerAdapter<T> mBannerPagerAdapter;
    private IIndicator mIndicator;
    private OnPageClickListener mOnPageClickListener;

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new ViewPager2(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if (mIndicator != null) {
                    mIndicator.onPageSelected(position);
                }
            }
        });
    }

    public BannerViewPager<T> registerLifecycleObserver(Lifecycle lifecycle) {
        // Nothing runs on its own here, so there is nothing to pause or release with the lifecycle.
        return this;
    }

    public BannerViewPager<T> setIndicatorView(IIndicator indicator) {
        mIndicator = indicator;
        return this;
    }

    public BannerViewPager<T> setPageTransformer(ViewPager2.PageTransformer transformer) {
        mViewPager.setPageTransformer(transformer);
        return this;
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        mBannerPagerAdapter = adapter;
        return this;
    }

    public BannerViewPager<T> setOnPageClickListener(OnPageClickListener onPageClickListener) {
        mOnPageClickListener = onPageClickListener;
        return this;
    }

    public void create() {
        create(null);
    }

    public void create(List<T> data) {
        mBannerPagerAdapter.setPageClickListener(mOnPageClickListener);
        mBannerPagerAdapter.setData(data);
        mViewPager.setAdapter(mBannerPagerAdapter);
        showPages();
    }

    public void refreshData(List<T> list) {
        if (mBannerPagerAdapter == null) {
            return;
        }
        mBannerPagerAdapter.setData(list);
        mBannerPagerAdapter.notifyDataSetChanged();
        mViewPager.setCurrentItem(0, false);
        showPages();
    }

    private void showPages() {
        if (mIndicator != null) {
            mIndicator.setPageSize(mBannerPagerAdapter.getItemCount());
            mIndicator.onPageSelected(mViewPager.getCurrentItem());
        }
    }

    public List<T> getData() {
        return mBannerPagerAdapter.getData();
    }

    public void stopLoop() {
        // The pages never turn by themselves, so there is no loop to stop.
    }

    public interface OnPageClickListener {

        void onPageClick(View clickedView, int position);
    }
}
