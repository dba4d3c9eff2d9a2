/*
 * Works out whether a fragment is really visible to the user by combining ViewPager hints
 * (setUserVisibleHint), show/hide (onHiddenChanged), resume/pause and the parent fragment's state.
 * Every change passes through dispatchUserVisibleHint, which updates isVisibleToUser, ignores
 * repeats, fires the first-visible, resume and pause callbacks, and passes the new state down to
 * shown child fragments. The view is inflated from getLayoutId and bound with ButterKnife before
 * initView, and EventBus registration follows the view's lifetime.
 */
package com.teltavik.comics.base_topStories.mvp_topStories;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.LogUtils;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

public abstract class MyBaseFragment extends Fragment {

    public Unbinder mUnbinder;

    /**
     * Reset to true in onDestroyView, so a recreated view fires onFragmentFirstVisible again.
     */
    public boolean isFirstVisible = true;    //是否第一次可见

    /**
     * Until this is true, setUserVisibleHint only stores the hint, and onActivityCreated replays
     * it later.
     */
    public boolean isViewCreated = false;    //界面是否已创建完成

    /**
     * Changed only in dispatchUserVisibleHint and not reset in onDestroyView.
     */
    public boolean isVisibleToUser = false;//是否可见状态

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(getLayoutId(), container, false);
        //绑定到butterknife
        if (useButterKnife()) {
            // Bound before initView so bound fields can be used there; mUnbinder stays null when
            // useButterKnife returns false.
            mUnbinder = ButterKnife.bind(this, view);
        }

        initView(view);

        if (useEventBus()) {
            registerEventBus();
        }

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewCreated = true;

        //界面未创建完成的时候调用的setUserVisibleHint，此时不会进行回调
        if (!isHidden() && getUserVisibleHint()) {
            dispatchUserVisibleHint(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
        isFirstVisible = true;
        // Pairs with the registration in onCreateView; the isRegistered check means nothing
        // happens when useEventBus was false.
        unregisterEventBus();
        //解绑定butterknife
        unbindButterKnife();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtils.e(getClass().getSimpleName() + "  onHiddenChanged dispatchChildVisibleState  hidden " + hidden);
        if (hidden) {// 隐藏到活动
            dispatchUserVisibleHint(false);
        } else {// 显示到活动
            dispatchUserVisibleHint(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen, for example when another activity opens on top, dispatches false
        // only if the fragment is currently visible with a true hint.
        if (isVisibleToUser && getUserVisibleHint()) {//同时调用setUserVisibleHint()在ViewPager中，Fragment切换的时候会回调该方法
            dispatchUserVisibleHint(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the first showing, which onActivityCreated or setUserVisibleHint handle; after
        // that it restores visibility lost in onPause. Example: opening another activity makes
        // onPause dispatch false, and returning makes onResume dispatch true.
        if (!isFirstVisible && !isHidden() && !isVisibleToUser && getUserVisibleHint()) {
            dispatchUserVisibleHint(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The parameter shadows the field: the parameter is the new hint, and this.isVisibleToUser
        // is the state last dispatched, so only real changes are dispatched.
        if (isViewCreated) {
            //界面加载完成且为可见状态
            if (isVisibleToUser && !this.isVisibleToUser) {
                dispatchUserVisibleHint(true);
            } else if (!isVisibleToUser && this.isVisibleToUser) {
                dispatchUserVisibleHint(false);
            }
        }
    }

    //解绑butterknife
    private void unbindButterKnife() {
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    public abstract int getLayoutId();

    public abstract void initView(View view);


    public boolean useButterKnife() {
        return true;
    }

    private void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public boolean useEventBus() {
        return false;
    }


    //使用EventBus
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onLoginOutEvent(String s) {

    }

    /**
     * 是否用户可见
     */
    public boolean isUserVisible() {
        return isVisibleToUser;
    }

    public boolean isParentInvisible2() {
        boolean parentInvisible = false;
        // False when there is no parent or the parent is not a MyBaseFragment; true only for a
        // MyBaseFragment parent that has not dispatched visible.
        if (getParentFragment() instanceof MyBaseFragment) {
            MyBaseFragment parentFragment = (MyBaseFragment) getParentFragment();
            //如果父Fragment不可见，则parentInvisible为true
            parentInvisible = parentFragment != null && !parentFragment.isCurrentlyVisible();
        }
        return parentInvisible;
    }

    public final boolean isCurrentlyVisible() {
        return isVisibleToUser;
    }

    /**
     * 分发显示事件
     *
     * @param isVisibleToUser 用户是否可见
     */
    public final void dispatchUserVisibleHint(boolean isVisibleToUser) {
        LogUtils.e(getClass().getSimpleName() + "  dispatchUserVisibleHint isParentInvisible() " + isParentInvisible2());
        // A hidden parent blocks only becoming visible; becoming invisible always goes through.
        if (isVisibleToUser && isParentInvisible2()) {//若父Fragment不可见或父Fragment已经分发过不可见，则该Fragment也不需要分发可见
            return;
        }
        if (this.isVisibleToUser == isVisibleToUser) {//防止重复调用
            return;
        }
        // Set before the children are visited, so each child's parent check sees this fragment as
        // visible.
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            // When showing, the order is first-visible, then resume, then children; when hiding,
            // children go first, then this fragment's own pause.
            if (isFirstVisible) {         //第一次可见
                isFirstVisible = false;
                onFragmentFirstVisible();
            }
            onFragmentResume();       //可见状态的回调
            dispatchChildVisibleState(true);
        } else {
            dispatchChildVisibleState(false);
            onFragmentPause();
        }
    }

    /**
     * 用户可见时执行的操作
     * 子类可以重写该方法
     */
    public void onFragmentResume() {
    }

    /**
     * 用户不可见执行的操作
     * 子类可以重写该方法
     */
    public void onFragmentPause() {
    }

    /**
     * 用户第一次看到该Fragment执行的操作
     * 子类可以重写该方法
     */
    public void onFragmentFirstVisible() {
    }


    /**
     * 分发子Fragment的可见状态
     */
    public final void dispatchChildVisibleState(boolean visible) {
        FragmentManager childFragmentManager = getChildFragmentManager();
        List<Fragment> fragments = childFragmentManager.getFragments();
        // Hidden children and children with a false hint are skipped; each remaining child re-runs
        // its own repeat and parent checks.
        if (!fragments.isEmpty()) {
            for (Fragment child : fragments) {
                if (child instanceof MyBaseFragment
                        && !child.isHidden()
                        && child.getUserVisibleHint()) {
                    ((MyBaseFragment) child).dispatchUserVisibleHint(visible);
                }
            }
        }
    }


}
