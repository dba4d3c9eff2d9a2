/*
 * Base class for MVP screens. onCreate runs a fixed setup sequence: it registers the activity in
 * two activity stacks, creates the presenter and attaches it as a lifecycle observer, and lets the
 * subclass build its UI. It then binds ButterKnife, sets up the immersive status bar if the layout
 * has one, optionally joins EventBus, and finally loads data. onDestroy releases the same pieces.
 * Each lifecycle override also forwards its event to a separately held LifecycleRegistry. The
 * remaining helpers cover status bar styling, screen brightness, keyboard hiding and activity
 * checks.
 */
package com.teltavik.comics.base_topStories.mvp_topStories;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.Utils;
import com.teltavik.comics.R;

import java.lang.reflect.Field;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import event.LoginOutEvent;
import immersion.ImmersionBarHelper;
import mvp.BasePresenter;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import io.reactivex.disposables.Disposable;
import util.ActivityStack;
import util.TopActivityStack;
import util.AppPrefs;
import util.MethodFlagStore;

public abstract class BaseMvpActivity<T extends BasePresenter> extends AppCompatActivity {

    public T mPresenter;

    public Unbinder mUnbinder;

    /**
     * Exists only when the layout contains R.id.status_bar_view, and is set back to null in
     * onDestroy, which makes hideSoftKeyBoard do nothing from then on.
     */
    public ImmersionBarHelper mImmersionBar;

    /**
     * Fed by hand from every lifecycle override below; the presenter observes getLifecycle(), not
     * this registry.
     */
    public LifecycleRegistry mLifecycleRegistry;

    public MethodFlagStore antiShakeUtils;

    // 当前页面的状态栏
    public View statusBarView;

    //当前页面夜间模式的key
    public String SHARED_NIGHT_MODE_SETTING = "shared_night_mode_settong";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityStack.push(this);

        // 支持 矢量图
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        // 添加当前页面
        TopActivityStack.getInstance().push(this);


        mLifecycleRegistry = new LifecycleRegistry(this);

        antiShakeUtils = new MethodFlagStore();

        // createPresenter runs before initView2, so the presenter exists while the UI is built,
        // but the view tree does not exist yet.
        mPresenter = createPresenter();

        if (mPresenter != null) {
            getLifecycle().addObserver(mPresenter);
        }

        // 子 类实现
        initView2();

        // The content view must be in place once initView2 returns, because ButterKnife binding
        // and the status bar lookup read the view tree; views bound here are not yet available
        // inside initView2.
        if (isSupportButterKnife()) {
            mUnbinder = ButterKnife.bind(this);
        }

        // Null when the layout has no such view, in which case both the immersion helper and its
        // setup are skipped.
        statusBarView = findViewById(R.id.status_bar_view);

        if (statusBarView != null) {
            mImmersionBar = new ImmersionBarHelper(this, statusBarView);

            if (isImmersionBarEnabled()) {
                initImmersionBar();
            }
        }

        if (isSupportEventBus()) {
            registerEvent();
        }

        // ON_CREATE reaches the registry only after setup and just before initData2.
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);

        // 数据初始化
        initData2();

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The registry gets ON_DESTROY before the helpers are released; unRegisterEvent checks
        // registration itself, so it does nothing when isSupportEventBus returned false.
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        destroyImmersionBar();
        unbindButterKnife();
        unRegisterEvent();
    }


    @Override
    public void onPause() {
        super.onPause();
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
    }

    @Override
    public void onResume() {
        super.onResume();
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    @Override
    public void onStart() {
        super.onStart();
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @Override
    public void onStop() {
        super.onStop();
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    }

    /**
     * mUnbinder stays null when isSupportButterKnife returned false.
     */
    public final void unbindButterKnife() {
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    private void destroyImmersionBar() {
        if (mImmersionBar == null) return;
        mImmersionBar.destroy();
        mImmersionBar = null;
    }


    // 创建presenter
    public abstract T createPresenter();


    // 子类实现， 用于初始化 控件 UI
    public abstract void initView2();


    // 子类实现， 用于初始化数据
    public void initData2() {
        //子类实现
    }


    @Override
    public void finish() {
        // The keyboard is hidden after super.finish(); nothing happens when no immersion helper
        // exists.
        super.finish();
        hideSoftKeyBoard();
    }


    /**
     * 取消订阅
     */
    public void disPose(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }


    //是否支持EventBus
    public boolean isSupportEventBus() {
        return false;
    }


    private void registerEvent() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void unRegisterEvent() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread, and only while registered, that is when isSupportEventBus
     * returns true. Because it is sticky, a LoginOutEvent posted before this screen registers is
     * delivered on registration, so the screen finishes right after opening.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onLoginOutEvent(LoginOutEvent event) {
        finish();
    }


    /**
     * Lets content draw under the status bar (layout stable plus fullscreen flags) and makes the
     * bar itself transparent instead of translucent.
     */
    public void openAndroidLStyle() {
        Window window = getWindow();
        //清除透明状态栏 flag
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

//设置状态栏颜色
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }


    /**
     * 是否支持ButterKnife
     * 若子类不想使用黄油刀，重写此方法返回false即可
     */
    public boolean isSupportButterKnife() {
        return true;
    }


    /**
     * 是否启用沉浸式
     */
    public boolean isImmersionBarEnabled() {
        // Requires mImmersionBar, so it only works when the layout has a status_bar_view.
        return mImmersionBar.isImmersionBarEnabled();
    }


    /**
     * 初始化沉浸式
     */
    public void initImmersionBar() {
        mImmersionBar.initImmersionBar();
    }


    /**
     * 回退到后台
     */
    public boolean isAPPBroughtToBackground(final Context context) {
        // Returns true when the top activity of the most recent running task has the same class
        // name as the given context; an empty task list gives false.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (!tasks.isEmpty()) {
            ComponentName topActivity = tasks.get(0).topActivity;
            if (topActivity.getClassName().equals(context.getClass().getName())) {
                return true;
            }
        }
        return false;
    }


    /**
     * 获取状态栏高度
     */
    public int getStatusBarHeight() {
        Class<?> c = null;
        Object obj = null;
        Field field = null;
        int x = 0;
        int sbar = 0;
        try {
            // Reads the resource id of the internal status_bar_height dimension by reflection and
            // converts it to pixels; any failure along the way is printed and 0 is returned.
            c = Class.forName("com.android.internal.R$dimen");
            obj = c.newInstance();
            field = c.getField("status_bar_height");
            x = Integer.parseInt(field.get(obj).toString());
            sbar = getResources().getDimensionPixelSize(x);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return sbar;
    }


    /**
     * 隐藏软键盘
     */
    public void hideSoftKeyBoard() {
        if (mImmersionBar == null) return;
        mImmersionBar.hideSoftKeyBoard();
    }


    /**
     * 设置当前页面亮度 -1默认 0-255
     */
    public void setAPPScreenBrightness(int brightness) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // -1 restores the system brightness. Any other value is divided by 255, with 0 and
        // negatives raised to 1: 128 gives about 0.50, 0 gives about 0.004, and 255 gives 1.0.
        if (brightness == -1) {
            lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        } else {
            lp.screenBrightness = (brightness <= 0 ? 1 : brightness) / 255f;
        }
        getWindow().setAttributes(lp);
        // The raw argument, including -1, is stored, not the converted fraction.
        AppPrefs.putCacheValue(Utils.getApp(), SHARED_NIGHT_MODE_SETTING, brightness);

    }

    // 判断某个 Activity 是否存在
    public boolean isExistActivity(Class<?> clazz) {
        Intent intent = new Intent(this, clazz);
        // Null when no installed component matches the explicit intent, for example when the class
        // is not declared in the manifest.
        return getPackageManager().resolveActivity(intent, 0) != null;
    }

}
