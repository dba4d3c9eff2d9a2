/*
 * Base MVP activity. It wraps the subclass layout in a shared frame with a status bar and an
 * empty/error view. In onCreate it registers itself on two activity stacks, creates the presenter
 * and attaches it as a lifecycle observer, and sets up the status bar only when the frame has a
 * status_bar_view. It can also register on EventBus. Each Activity callback is forwarded to a
 * separate LifecycleRegistry. MvpView message, loading and empty-view calls are passed to
 * ViewHelper. onDestroy tears down the immersion bar, ButterKnife bindings and EventBus
 * registration.
 */
package com.teltavik.comics.base_topStories.mvp_topStories;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.teltavik.comics.R;

import event.LoginOutEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import immersion.ImmersionBarHelper;

import mvp.BasePresenter;
import mvp.MvpView;
import mvp.ViewHelper;

import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.disposables.Disposable;

import util.ActivityStack;
import util.TopActivityStack;
import util.MethodFlagStore;

import app.dialog.EmptyErrorView;

public abstract class BaseActionBarActivity<T extends BasePresenter> extends AppCompatActivity implements MvpView<T> {
    /**
     * 是否支持eventBus
     */
    public boolean isSupportEventBus() {
        return false;
    }

    public Unbinder unbinder;
    public T mPresenter;
    public FrameLayout contentLayout;
    /**
     * Separate from the registry behind getLifecycle(); only this class's callbacks below drive
     * it.
     */
    public LifecycleRegistry lifecycleRegistry;
    public MethodFlagStore mAntiShakeUtils;
    public View statusBarView;
    public ImmersionBarHelper immersionBar;

    public abstract T createPresenter();

    /**
     * 是否使用 黄油刀
     */
    public boolean isSupportButterKnife() {
        return true;
    }

    public EmptyErrorView errorView;

    @Override
    public EmptyErrorView getErrorView() {
        return errorView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.push(this);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        TopActivityStack.getInstance().push(this);
        lifecycleRegistry = new LifecycleRegistry(this);
        mAntiShakeUtils = new MethodFlagStore();
        // createPresenter may return null; in that case no observer is added and mPresenter stays
        // null.
        mPresenter = createPresenter();
        if (mPresenter != null) {
            getLifecycle().addObserver(mPresenter);
        }
        // Calls super directly, so the base frame becomes the window content. The overridden
        // setContentView below then puts subclass views inside fl_content.
        super.setContentView(R.layout.jalvarel_activity_base_title);
        contentLayout = findViewById(R.id.fl_content);
        errorView = findViewById(R.id.empty_error_view);
        statusBarView = findViewById(R.id.status_bar_view);
        // If the base layout has no status bar view, immersionBar stays null and immersion setup
        // is skipped.
        if (statusBarView != null) {
            immersionBar = new ImmersionBarHelper(this, statusBarView);
            if (isImmersionBarEnabled()) {
                initImmersionBar();
            }
        }
        if (isSupportEventBus()) {
            registerEvent();
        }
        // ON_CREATE is sent last, once presenter, views and event registration are in place. The
        // subclass sets its layout after this, and setContentView binds it.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    /**
     * Does nothing on null or on a Disposable that is already disposed, so it can be called more
     * than once.
     */
    public void disPose(Disposable mDisposable) {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    @Override
    public void onPause() {
        super.onPause();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @Override
    public void onStop() {
        super.onStop();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // ON_DESTROY goes out before teardown, so observers see it while the immersion bar and
        // bindings still exist.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        destroyImmersionBar();
        unbindButterKnife();
        unRegisterEvent();
    }

    public final void registerEvent() {
        // The isRegistered check makes repeat calls harmless; EventBus would otherwise reject a
        // second register of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public final void unRegisterEvent() {
        // Safe to call from onDestroy even when isSupportEventBus is false, since it only
        // unregisters a registered subscriber.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public final void unbindButterKnife() {
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void setContentView(int layoutResId) {
        // Inflated with no parent, so the root's XML layout params are not applied; addView below
        // gives it FrameLayout's default params.
        setContentView(View.inflate(this, layoutResId, null));
    }

    @Override
    public void setContentView(View view) {
        // Each call replaces whatever was in the content frame before.
        contentLayout.removeAllViews();
        contentLayout.addView(view);
        if (isSupportButterKnife()) {
            // Binds against the whole activity, so views in the base frame and the new content can
            // both be bound.
            unbinder = ButterKnife.bind(this);
        }
    }

    @Override
    public void showMessage(String message) {
        ViewHelper.showMessage(this, message);
    }

    @Override
    public void showMessage(int message) {
        ViewHelper.showMessage(this, message);
    }

    @Override
    public void showMessage(String msg, int iconId) {
        ViewHelper.showMessage(this, msg, iconId);
    }

    @Override
    public void showLoadingDialog() {
        ViewHelper.showLoadingDialog(this);
    }

    @Override
    public void hideLoadingDialog() {
        ViewHelper.hideLoadingDialog(this);
    }

    @Override
    public void showLoadingDialog(int messageResId) {
        ViewHelper.showLoadingDialog(this, messageResId);
    }

    @Override
    public void showEmptyErrorView(String message, String image) {
        ViewHelper.showEmptyErrorView(this, message, image);
    }

    @Override
    public void hideEmptyErrorView() {
        ViewHelper.hideEmptyErrorView(this);
    }

    @Override
    public void finish() {
        super.finish();
        hideSoftKeyBoard();
    }

    public void hideSoftKeyBoard() {
        // Null when the base layout had no status bar view, or after destroyImmersionBar; then
        // nothing happens.
        if (immersionBar == null) {
            return;
        }
        immersionBar.hideSoftKeyBoard();
    }

    public boolean isImmersionBarEnabled() {
        // Requires immersionBar to be non-null; onCreate only calls it after creating the helper.
        return immersionBar.isImmersionBarEnabled();
    }

    public void initImmersionBar() {
        immersionBar.initImmersionBar();
    }

    public final void destroyImmersionBar() {
        if (immersionBar == null) {
            return;
        }
        immersionBar.destroy();
        // Cleared so later calls to hideSoftKeyBoard or a repeat destroy return early.
        immersionBar = null;
    }

    /**
     * 退出登录
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onLoginOutEvent(LoginOutEvent event) {
        // Only delivered while registered, which needs isSupportEventBus true. Because it is
        // sticky, a LoginOutEvent that is still the sticky event when the activity registers is
        // delivered right away, and the activity finishes just after creation.
        finish();
    }


}
