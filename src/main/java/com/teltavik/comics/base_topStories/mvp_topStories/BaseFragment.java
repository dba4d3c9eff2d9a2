/*
 * Base fragment that tracks whether it is actually visible to the user. It merges three sources:
 * the ViewPager hint (setUserVisibleHint), show and hide (onHiddenChanged), and resume and pause.
 * The result is one currentVisible flag. dispatchUserVisibleHint acts only on real changes: it
 * fires onFirstVisible once per view lifetime, then onFragmentResume or onFragmentPause. It also
 * passes the state on to child BaseFragments that are shown and hinted visible. A child never
 * becomes visible while its BaseFragment parent is not. Optional EventBus registration happens in
 * onViewCreated and is undone in onDestroyView.
 */
package com.teltavik.comics.base_topStories.mvp_topStories;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.Unbinder;

import com.blankj.utilcode.util.LogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment extends Fragment {

    public abstract int getLayoutId();

    public abstract void initView(View view);

    public View rootView;
    public Unbinder unbinder;

    /**
     * Set back to true in onDestroyView, so a re-created view gets onFirstVisible again.
     */
    public boolean isFirstVisible = true;
    /**
     * Until set, hint changes in setUserVisibleHint are ignored; onActivityCreated does the first
     * dispatch instead.
     */
    public boolean isActivityCreated = false;
    public boolean currentVisible = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The superclass result is ignored; this inflated view is what the fragment shows.
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (isSupportEventBus()) {
            registerEvent();
        }
        // Passes rootView, the same view onCreateView just returned.
        initView(rootView);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isActivityCreated = true;
        // Initial dispatch. A ViewPager page that is not current has a false hint and waits for
        // setUserVisibleHint(true).
        if (!isHidden() && getUserVisibleHint()) {
            dispatchUserVisibleHint(true);
        }
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Logs each hide and show change at error level.
        LogUtils.e(getClass().getSimpleName() + "  onHiddenChanged dispatchChildVisibleState  hidden " + hidden);
        if (hidden) {
            dispatchUserVisibleHint(false);
        } else {
            dispatchUserVisibleHint(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isActivityCreated) {
            // Dispatches only when the hint disagrees with currentVisible, so a repeated hint
            // causes no callbacks.
            if (isVisibleToUser && !currentVisible) {
                dispatchUserVisibleHint(true);
            } else if (!isVisibleToUser && currentVisible) {
                dispatchUserVisibleHint(false);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first show comes from onActivityCreated or setUserVisibleHint; after that, a resume
        // of a shown, hinted fragment marks it visible again.
        if (!isFirstVisible) {
            if (!isHidden() && !currentVisible && getUserVisibleHint()) {
                dispatchUserVisibleHint(true);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onResume: leaving the screen counts as becoming invisible only if the
        // fragment was visible and hinted.
        if (currentVisible && getUserVisibleHint()) {
            dispatchUserVisibleHint(false);
        }
    }

    /**
     * 切换可见状态；父Fragment不可见时不分发显示
     */
    public final void dispatchUserVisibleHint(boolean visible) {
        // Becoming invisible is always allowed; only showing waits for a visible parent.
        if (visible && isParentNotVisible()) {
            return;
        }
        if (this.currentVisible == visible) {
            return;
        }
        this.currentVisible = visible;
        if (visible) {
            if (isFirstVisible) {
                isFirstVisible = false;
                // Runs before onFragmentResume, so first-time setup comes before the resume hook.
                onFirstVisible();
            }
            onFragmentResume();
            /**
             * 分发展示事件
             */
            dispatchChildVisibleState(true);
        } else {
            /**
             * 分发隐藏事件
             */
            dispatchChildVisibleState(false);
            // On hide, children are paused before this fragment, the reverse of the show order
            // above.
            onFragmentPause();
        }
    }

    public void onFirstVisible() {

    }

    public void onFragmentResume() {

    }

    public void onFragmentPause() {

    }

    /**
     * 将可见状态分发给可见的子Fragment
     */
    public final void dispatchChildVisibleState(boolean visible) {
        FragmentManager childFragmentManager = getChildFragmentManager();
        List<Fragment> fragments = childFragmentManager.getFragments();
        if (!fragments.isEmpty()) {
            for (Fragment child : fragments) {
                if (child instanceof BaseFragment) {
                    // Children that are hidden or have a false hint are skipped, so they keep
                    // their own state.
                    if (!child.isHidden() && child.getUserVisibleHint()) {
                        ((BaseFragment) child).dispatchUserVisibleHint(visible);
                    }
                }
            }
        }
    }

    public boolean isParentNotVisible() {
        // A missing parent or a parent that is not a BaseFragment counts as visible, giving false.
        if (getParentFragment() instanceof BaseFragment) {
            BaseFragment mParentFragment = (BaseFragment) getParentFragment();
            if (mParentFragment != null && !mParentFragment.isCurrentVisible()) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public final boolean isCurrentVisible() {
        return currentVisible;
    }

    /**
     * 是否支持eventBus
     */
    public boolean isSupportEventBus() {
        return false;
    }

    /**
     * Called on the main thread for String events posted to the default bus while registered,
     * including a sticky String at registration. The body is empty, so subclasses override it to
     * act.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onLoginOutEvent(String event) {

    }

    public final void registerEvent() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public final void unregisterEvent() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resets the flags so the next view starts as new. currentVisible is not reset here.
        isActivityCreated = false;
        isFirstVisible = true;
        unregisterEvent();
        unbindButterKnife();
    }

    public final void unbindButterKnife() {
        // unbinder is never assigned in this class, so this does nothing unless a subclass sets
        // it.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
