/*
 * Base activity for data-binding screens whose onCreate runs a fixed order: theme, optional full
 * screen, the beforeInit hook, layout inflation into binding, status-bar setup, then init and
 * initData. binding is only usable after setContentView in onCreate. The immersion helper is
 * created there and released in onDestroy.
 */
package com.teltavik.comics.kotlin_topStories

import android.os.Bundle
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.teltavik.comics.R

import util.ToastHelper

import immersion.ImmersionBarHelper
import immersion.ImmersionCallback

abstract class BaseBindingActivity<T : ViewDataBinding> : BaseActivity() {
    lateinit var binding: T

    var immersiveHelper: ImmersionCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(R.style.AppMainTheme)
        if (fullScreenSetting()) {
            setFullScreen()
        }
        //在initView之前处理一些逻辑
        beforeInit()
        binding = DataBindingUtil.setContentView(this, setLayoutRes())
        initImmersiveHelper()
        binding.lifecycleOwner = this
        init()
        initData()
    }

    override fun isBindingActivity(): Boolean = true

    open fun fullScreenNoStatusBar(): Boolean = false

    private fun initImmersiveHelper() {
        // The helper is created only when the subclass keeps the status bar and its layout
        // contains status_bar_view; otherwise immersiveHelper stays null.
        if (!fullScreenNoStatusBar()) {
            val view: View? = findViewById(R.id.status_bar_view)
            view ?: return
            immersiveHelper = ImmersionBarHelper(this, view).also {
                it.initImmersionBar()
            }
            ToastHelper.setFullScreen(this, true)
        }
    }

    private fun destroyImmersiveHelper() {
        immersiveHelper ?: return
        immersiveHelper?.destroy()
        immersiveHelper = null
    }

    override fun onResume() {
        super.onResume()
        // Any loading view still showing is hidden each time the screen resumes.
        hideLoadingView()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        // The helper is released before super.onDestroy so it is gone before the activity finishes
        // tearing down.
        destroyImmersiveHelper()
        super.onDestroy()
    }

}
