package com.teltavik.comics.kotlin_topStories.ui_topStories.mine_topStories.dialog_topStories

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

abstract class BaseDialogFragment : DialogFragment() {

    /**
     * No-op unless added to a FragmentManager.
     */
    override fun dismiss() {
        // 判断 Fragment 是否已添加到 FragmentManager
        if (isAdded) {
            super.dismiss() // 调用父类 dismiss()
        }
    }

    fun showSafely(manager: FragmentManager) {
        // 判断 Fragment 是否已在显示
        if (!isResumed) {
            // Commits synchronously, tagged with the class's simple name.
            super.showNow(manager, javaClass.simpleName) // 调用父类 showNow()
        }
    }

}
