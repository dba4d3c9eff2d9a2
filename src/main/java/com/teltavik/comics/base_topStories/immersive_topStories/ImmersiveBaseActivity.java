/*
 * Base activity that sets its layout, wires status-bar handling through ImmersionBarHelper, then
 * calls empty initView, initData and initListener hooks in that order. Subclasses supply
 * getLayoutId and may override the hooks. The helper is created in onCreate, used by
 * initImmersionBar and hideSoftKeyBoard, and released in destroy, which onDestroy calls.
 */
package com.teltavik.comics.base_topStories.immersive_topStories;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.teltavik.comics.R;

import immersion.ImmersionBarHelper;
import immersion.ImmersionCallback;

public abstract class ImmersiveBaseActivity extends AppCompatActivity implements ImmersionCallback {
    /**
     * Created in onCreate and set to null in destroy.
     */
    public ImmersionBarHelper immersionBar;

    public View statusBarView;

    public abstract int getLayoutId();

    public void initView() {

    }

    public void initData() {

    }

    public void initListener() {

    }

    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the lookup below, or findViewById cannot find
        // status_bar_view.
        setContentView(getLayoutId());
        // Null if the subclass layout has no view with this id; it is passed to the helper either
        // way.
        statusBarView = findViewById(R.id.status_bar_view);
        immersionBar = new ImmersionBarHelper(this, statusBarView);
        if (isImmersionBarEnabled()) {
            // Any exception from setup is printed and dropped, so onCreate still goes on to the
            // init hooks.
            try {
                initImmersionBar();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The hooks run after the layout and the status bar are set up, so they can rely on both.
        initView();
        initData();
        initListener();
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
    public void onDestroy() {
        super.onDestroy();
        destroy();
    }

    public void hideSoftKeyBoard() {
        immersionBar.hideSoftKeyBoard();
    }

    @Override
    public void finish() {
        super.finish();
        // Hides the keyboard after super.finish() through the helper.
        hideSoftKeyBoard();
    }

    @Override
    public void initImmersionBar() {
        try {
            immersionBar.initImmersionBar();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void destroy() {
        immersionBar.destroy();
        immersionBar = null;
    }
}
