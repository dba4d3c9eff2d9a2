/*
 * Adds a presenter to MyBaseFragment. The presenter is created in onCreate and observes the
 * fragment's lifecycle. The visibility callbacks worked out by MyBaseFragment (first visible,
 * resume, pause), plus view destruction, are forwarded to it whenever it is not null.
 */
package com.teltavik.comics.base_topStories.mvp_topStories;

import android.os.Bundle;

import com.blankj.utilcode.util.LogUtils;

import mvp.BasePresenter;
import util.MethodFlagStore;

public abstract class BaseMvpFragment<T extends BasePresenter> extends MyBaseFragment {

    public T mPresenter;

    public MethodFlagStore antiShakeUtils;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        antiShakeUtils = new MethodFlagStore();

        // Created once per fragment instance, not per view, so one presenter lives through
        // repeated onCreateView/onDestroyView cycles.
        mPresenter = createPresenter();

        if (mPresenter != null) {
            getLifecycle().addObserver(mPresenter);
        }
    }

    public abstract T createPresenter();


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) {
            mPresenter.onFragmentDestroyView();
        }
    }


    @Override
    public void onFragmentResume() {
        if (mPresenter != null) {
            mPresenter.onFragmentResume();
        }
    }

    @Override
    public void onFragmentPause() {
        if (mPresenter != null) {
            mPresenter.onFragmentPause();
        }
    }


    @Override
    public void onFragmentFirstVisible() {
        LogUtils.e(getClass().getSimpleName() + "  对用户第一次可见");
        if (mPresenter != null) {
            mPresenter.onFragmentFirstVisible();
        }
    }

}
