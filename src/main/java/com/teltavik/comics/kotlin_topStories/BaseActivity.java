/*
 * An abstract activity base that drives a fixed startup sequence from onCreate, asking subclasses
 * for a layout id and for init and initData, with switches for full screen, EventBus registration
 * and skipping the sequence. It records the window's root view and attaches a lazily created
 * EmptyErrorView to it the first time an empty, error or loading state is requested. A flag
 * follows onResume and onPause, and onDestroy unregisters from EventBus.
 */
package com.teltavik.comics.kotlin_topStories;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.EventBus;
import viewutil.ErrorViewAttacher;
import app.widget.EmptyErrorView;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Null until a show method or ensureErrorFrameLayout creates it, or a caller sets it.
     */
    public EmptyErrorView errorFrameLayout;
    // 视图
    public View decorView;
    /**
     * Set true by onResume and false by onPause; starts false.
     */
    public boolean visibility = false;

    public void beforeInit() {
    }

    public final View getDecorView() {
        return decorView;
    }

    public final void setDecorView(View view) {
        decorView = view;
    }

    public final EmptyErrorView getErrorFrameLayout() {
        return errorFrameLayout;
    }

    public final void setErrorFrameLayout(EmptyErrorView errorFrameLayout) {
        this.errorFrameLayout = errorFrameLayout;
    }

    public final EmptyErrorView ensureErrorFrameLayout() {
        if (errorFrameLayout == null) {
            errorFrameLayout = new EmptyErrorView(this);
        }
        return errorFrameLayout;
    }

    public abstract void init();

    public abstract void initData();

    public abstract int setLayoutRes();

    public final boolean getVisibility() {
        return visibility;
    }

    public final void setVisibility(boolean z) {
        visibility = z;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured before the binding check, so the show methods can attach the error view even
        // for activities that skip the default flow.
        decorView = getWindow().getDecorView().getRootView();
        if (!isBindingActivity()) {
            // Full screen must be requested before setContentView, because Android rejects
            // requestWindowFeature once content has been added.
            if (fullScreenSetting()) {
                setFullScreen();
            }
            initImmersionBar();
            beforeInit();
            setContentView(setLayoutRes());
            //初始化时如果需要注册EventBus，在这里调用
            if (isSupportEventBus()) {
                // EventBus register throws if the class has no @Subscribe method, so subclasses
                // returning true need one; registering before init lets events posted during init
                // and initData reach this activity.
                registerEvent();
            }
            init();
            initData();
        }
    }

    public final void setFullScreen() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void initImmersionBar() {
        ImmersionBar.with(this).init();
    }

    @Override
    public void onResume() {
        super.onResume();
        setVisibility(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        setVisibility(false);
    }

    /**
     * 是否为binding页面，返回true时onCreate跳过默认的布局和初始化流程
     */
    public boolean isBindingActivity() {
        return false;
    }

    /**
     * 设置全屏页面
     */
    public boolean fullScreenSetting() {
        return false;
    }

    /**
     * 需要注册EventBus的页面需要复写此方法返回true
     */
    public boolean isSupportEventBus() {
        return false;
    }

    /**
     * 绑定事件EventBus
     */
    public void registerEvent() {
        // The guard matters because EventBus throws when the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 解绑事件EventBus
     */
    public void unRegisterEvent() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs for every subclass, EventBus or not; the isRegistered check in unRegisterEvent
        // keeps it from acting when nothing was registered.
        unRegisterEvent();
    }

    /**
     * 显示空页面视图
     */
    public void showEmptyView() {
        // The view is attached only once: ensureErrorFrameLayout assigns the field, so later calls
        // skip this branch; before onCreate sets decorView, nothing is created or shown.
        if (errorFrameLayout == null && decorView != null) {
            ErrorViewAttacher.Companion.attach(decorView, ensureErrorFrameLayout());
        }
        if (errorFrameLayout != null) {
            errorFrameLayout.showEmpty();
        }

    }

    /**
     * 隐藏loading视图和空页面视图
     */
    public void hideLoadingView() {
        if (errorFrameLayout != null) {
            errorFrameLayout.hideAll();
        }
    }

    /**
     * 显示网络异常信息视图
     */
    public void showNetErrorView() {
        if (errorFrameLayout == null && decorView != null) {
            ErrorViewAttacher.Companion.attach(decorView, ensureErrorFrameLayout());
        }
        if (errorFrameLayout != null) {
            errorFrameLayout.showReload();
        }
    }

    /**
     * 显示loading视图
     */
    public void showLoadingView() {
        if (errorFrameLayout == null && decorView != null) {
            ErrorViewAttacher.Companion.attach(decorView, ensureErrorFrameLayout());
        }
        if (errorFrameLayout != null) {
            errorFrameLayout.showLoading();
        }
    }


}
