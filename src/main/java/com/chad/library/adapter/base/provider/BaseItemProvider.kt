package com.chad.library.adapter.base.provider

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.lang.ref.WeakReference
import kotlin.LazyThreadSafetyMode
import u9a6u9e6.ঙ

abstract class BaseItemProvider<T> {
    /**
     * Only a weak reference is held, so this provider never keeps the adapter alive; হ() returns
     * null once the adapter has been collected.
     */
    private var ভ: WeakReference<BaseProviderMultiAdapter<T>>? = null

    /**
     * The adapter this provider is attached to, if it is still alive.
     */
    open fun হ(): BaseProviderMultiAdapter<T>? = ভ?.get()

    abstract fun ষ(): Int

    /**
     * Layout resource inflated for this item type.
     */
    abstract fun স(): Int

    /**
     * Each list is created on first access without synchronization, so use these lists from one
     * thread only.
     */
    val clickViewIds by lazy(LazyThreadSafetyMode.NONE) { ArrayList<Int>() }
    val longClickViewIds by lazy(LazyThreadSafetyMode.NONE) { ArrayList<Int>() }

    /**
     * Reading this before it has been assigned throws UninitializedPropertyAccessException.
     */
    internal lateinit var context: Context

    /**
     * Replaces any adapter set earlier. Only a weak reference is stored, so the caller must keep
     * the adapter reachable.
     */
    fun প(adapter: BaseProviderMultiAdapter<T>) {
        ভ = WeakReference(adapter)
    }

    /**
     * Creates the ViewHolder by inflating the layout from [স] into the parent.
     */
    open fun ব(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = parent.ঙ(স())
        return BaseViewHolder(view)
    }

    /**
     * ViewHolder callback; does nothing by default.
     */
    open fun ক(holder: BaseViewHolder) {

    }

    /**
     * callback when item is bound.
     */
    abstract fun ঙ(helper: BaseViewHolder, data: T)

    /**
     * partial refresh with payloads, reduce UI refresh.
     */
    open fun ভ(helper: BaseViewHolder, data: T, payloads: List<Any>) {

    }

    /**
     * view ids of child views that listen for click events.
     */
    fun ল(): ArrayList<Int> = clickViewIds

    /**
     * view ids of child views that listen for long click events.
     */
    fun ঝ(): ArrayList<Int> = longClickViewIds

    /**
     * click callback; does nothing by default.
     */
    open fun গ(helper: BaseViewHolder, view: View, data: T, position: Int) {

    }

    /**
     * long click callback; returns false (not consumed) by default.
     */
    open fun ঢ(helper: BaseViewHolder, view: View, data: T, position: Int): Boolean {
        return false
    }

    /**
     * click callback; does nothing by default.
     */
    open fun ফ(helper: BaseViewHolder, view: View, data: T, position: Int) {

    }

    /**
     * long click callback; returns false (not consumed) by default.
     */
    open fun থ(helper: BaseViewHolder, view: View, data: T, position: Int): Boolean {
        return false
    }

    /**
     * ViewHolder callback with its position; does nothing by default.
     */
    open fun ণ(viewHolder: BaseViewHolder, position: Int) {}

    open fun র(holder: BaseViewHolder) {

    }

}
