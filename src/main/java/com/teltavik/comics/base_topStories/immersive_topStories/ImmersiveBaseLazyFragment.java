/*
 * Base fragment that defers data loading until the fragment is both set up and visible, then sets
 * up the status bar with ImmersionBar. onActivityCreated arms the lazy load and sets isPrepared.
 * setUserVisibleHint records visibility and calls dispatchLazyLoad, so lazyLoadData runs once,
 * when both flags are true, whichever event comes second. With lazy loading turned off, data loads
 * and the bar is set up right away. Views are bound with ButterKnife in onViewCreated and unbound
 * in onDestroy.
 */
package com.teltavik.comics.base_topStories.immersive_topStories;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;

import immersion.ImmersionUtils;

public abstract class ImmersiveBaseLazyFragment extends Fragment {
    public Activity activity;
    /**
     * Set only by setUserVisibleHint; false until the host first calls it.
     */
    public boolean isVisibleToUser;
    /**
     * Set true once in onActivityCreated and cleared by the first lazy load, so lazyLoadData runs
     * at most once per arming.
     */
    public boolean isNeedLazyLoad;
    public boolean isPrepared;//是否加载完成控件

    public ImmersionBar immersionBar;
    public View rootView;
    public Unbinder unbinder;

    public abstract int getLayoutId();

    public void initView() {

    }

    public void initData() {

    }

    public boolean isImmersionBarEnabled() {
        return true;
    }

    public void initImmersionBar() {
        immersionBar = ImmersionBar.with(this);
        if (immersionBar != null) {
            // Init runs only when ImmersionBar.with returns non-null and its getBarParams() result is also
            // non-null.
            if (immersionBar.getBarParams() != null) {
                // Dark mode gets a light status-bar font with 1f as the second argument; otherwise
                // a dark font with 0.2f.
                if (ImmersionUtils.isDarkMode()) {
                    immersionBar.statusBarDarkFont(false, 1f).init();
                } else {
                    immersionBar.statusBarDarkFont(true, 0.2f).init();
                }
            }
        }
    }

    public void lazyLoadData() {

    }

    public boolean isLazyLoadEnabled() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // If the fragment is already visible here, dispatchLazyLoad runs lazyLoadData at once,
        // before initView and initData below; otherwise loading waits for
        // setUserVisibleHint(true).
        if (isLazyLoadEnabled()) {
            isNeedLazyLoad = true;
            //初始化控件之后
            isPrepared = true;
            dispatchLazyLoad();
        } else {
            // Non-lazy path: load first, then set up the bar once. Exceptions from bar setup are
            // printed and dropped.
            lazyLoadData();
            if (isImmersionBarEnabled()) {
                try {
                    initImmersionBar();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        initView();
        initData();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Precondition: the host context must be an Activity, or this cast throws
        // ClassCastException.
        this.activity = (Activity) context;
    }

    public void onVisibleToUser() {
        dispatchLazyLoad();
    }

    public void onInvisibleToUser() {

    }

    public final void dispatchLazyLoad() {
        //只有视图控件初始化完成和可见时加载数据,其他时候都不管
        if (isVisibleToUser && isNeedLazyLoad) {
            //设置为false,对应上面为true
            isNeedLazyLoad = false;
            // Example: hint true arrives before onActivityCreated, so the need flag is still false
            // and nothing loads; onActivityCreated then sets it and loads. Order reversed gives
            // the same single load.
            lazyLoadData();
        }
        // Unlike the load, this runs on every visible dispatch after setup, so the bar is set up
        // again each time the fragment becomes visible.
        if (isVisibleToUser && isPrepared) {
            if (isImmersionBarEnabled()) {
                initImmersionBar();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reads the hint back from the superclass after it was stored, so the flag matches the
        // fragment's recorded hint.
        if (getUserVisibleHint()) {
            this.isVisibleToUser = true;
            onVisibleToUser();
        } else {
            this.isVisibleToUser = false;
            onInvisibleToUser();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds to rootView, the view inflated in onCreateView.
        unbinder = ButterKnife.bind(this, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        // ImmersionBar is only torn down if initImmersionBar ran and set the field.
        if (immersionBar != null) {
            ImmersionBar.destroy(this);
        }
    }
}
