/*
 * Base fragment that inflates a data-binding layout from getLayoutRes in onCreateView, then calls
 * initView and initData once the view exists. It can register itself with the default EventBus,
 * and it unregisters when the view is destroyed. A single EmptyErrorView is attached over the root
 * on the first show call and switches between loading, error with reload, empty and content
 * states. That status view lives only as long as the fragment's view.
 */
package com.teltavik.comics.kotlin_topStories

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

import app.widget.EmptyErrorView

import viewutil.ErrorViewAttacher

import org.greenrobot.eventbus.EventBus

abstract class BaseFragment<DB : ViewDataBinding> : Fragment() {
    protected lateinit var mBinding: DB

    private var statusView: EmptyErrorView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Registration sits in onCreateView and unregistering in onDestroyView, so the
        // subscription follows the view's lifetime. The isRegistered check stops a second register
        // call when the view is recreated.
        if (useEventBus()) {
            registerEventBus()
        }
        mBinding = DataBindingUtil.inflate<DB>(inflater, getLayoutRes(), container, false).apply {
            lifecycleOwner = this@BaseFragment
        }
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unregisterEventBus()
        // Clearing the reference means the next show call attaches a fresh status view to the new
        // root instead of reusing one tied to the old view.
        statusView = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }

    /**
     * EventBus是否注册
     */
    open fun useEventBus(): Boolean = false

    @LayoutRes
    abstract fun getLayoutRes(): Int

    abstract fun initView()

    abstract fun initData()

    /**
     * The view is created on first use and reused until the fragment's view is destroyed. mBinding must already be inflated.
     */
    private fun getStatusView(): EmptyErrorView? {
        if (statusView == null) {
            statusView = EmptyErrorView(mBinding.root.context)
        }
        return statusView
    }

    /**
     * 显示loading切换图
     */
    open fun showLoading() {
        // The status view is attached only on the first show call for each fragment view. Later
        // calls reuse the one already attached.
        if (statusView == null) {
            ErrorViewAttacher.attach(mBinding.root, getStatusView())
        }
        statusView?.showLoading()
    }
    /**
     * 失败切换图
     */
    open fun showErrorWithReload(action: ()->Unit){
        if (statusView == null) {
            ErrorViewAttacher.attach(mBinding.root, getStatusView())
        }
        // The reload action is set before the view is shown, so its reload button runs the action
        // from the most recent call.
        statusView?.setOnActionReload(action)
        statusView?.showReload()
    }

    /**
     * 空白切换图
     */
    open fun showEmptyView() {
        if (statusView == null) {
            ErrorViewAttacher.attach(mBinding.root, getStatusView())
        }
        statusView?.showEmpty()
    }

    /**
     * 数据展示切换图
     */
    open fun hideStatusView() {
        // Before any show call statusView is null, so this does nothing.
        statusView?.hideAll()
    }

    open fun registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    open fun unregisterEventBus() {
        // The check lets fragments that never registered pass through without calling unregister.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}
