/*
 * Base presenter that holds the view and a CompositeDisposable and turns lifecycle callbacks into
 * two hooks, onVisible and onPaused. Activity views get onVisible from the lifecycle onResume;
 * fragment views get it from onFragmentResume, which MyBaseFragment's visibility tracking drives.
 * onDestroy unregisters from EventBus, calls onPaused and clears the disposables.
 */
package com.teltavik.comics.base_topStories.mvp_topStories;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import org.greenrobot.eventbus.EventBus;

import mvp.BasePresenter;
import mvp.DisposableHelper;
import mvp.LifecycleHelper;
import mvp.MvpView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BasePresenterImp<V extends MvpView> implements BasePresenter {

    // 供子类使用
    public V mView;

    public CompositeDisposable mCompositeDisposable;

    public BasePresenterImp(V view) {
        this.mView = view;
        mCompositeDisposable = new CompositeDisposable();

        // useEventBus is called from the constructor, before subclass fields are initialised, so
        // an override must not depend on them.
        if (useEventBus()) {
            if (EventBus.getDefault().isRegistered(this)) return;
            EventBus.getDefault().register(this);
        }

    }

    private void unregisterEvent() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onCreate(LifecycleOwner owner) {

    }

    @Override
    public void onResume(LifecycleOwner owner) {
        if (mView instanceof Activity) {
            onVisible();
        }
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        // Called for any view type, so a fragment view can receive onPaused both here and from
        // onFragmentPause.
        onPaused();
    }

    @Override
    public void onStart(LifecycleOwner owner) {

    }

    @Override
    public void onStop(LifecycleOwner owner) {

    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        unregisterEvent();
        onPaused();
        if (mCompositeDisposable != null) {
            // clear() disposes the held items but leaves the container usable.
            mCompositeDisposable.clear();
        }
    }

    /**
     * 子类重写此方法，页面可见时回调
     */
    public void onVisible() {

    }

    /**
     * 子类重写此方法，页面不可见时回调
     */
    public void onPaused() {

    }

    public void addDisposable(Disposable disposable) {
        // Goes through DisposableHelper with this presenter rather than adding to
        // mCompositeDisposable directly.
        DisposableHelper.addDisposable(this, disposable);
    }

    public boolean useEventBus() {
        return false;
    }

    @Override
    public void onFragmentResume() {
        if (mView instanceof Fragment) { //view是否为Fragment类型
            onVisible();
        }
    }

    @Override
    public void onFragmentPause() {
        onPaused();
    }

    @Override
    public void onFragmentDestroyView() {
        LifecycleHelper.onFragmentDestroyView(this);
    }

    @Override
    public void onFragmentFirstVisible() {
        LifecycleHelper.onFragmentFirstVisible(this);
    }
}
