/*
 * Shows a tips dialog sized with a 0.85 width factor and closes it when the tips view is tapped.
 * Closing goes through BaseDialogFragment.dismiss, which does nothing if the fragment is no longer
 * added.
 */
package com.teltavik.comics.kotlin_topStories.ui_topStories.mine_topStories.dialog_topStories

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.PassCardTipsBinding
import dialogs.DialogUtils

class PassCardTipsDialog : BaseDialogFragment() {

    lateinit var mBinding: PassCardTipsBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.let {
            // Runs before the binding is inflated, and only if the dialog already exists at this
            // point.
            DialogUtils.setWidthPercent(it, 0.85f)
        }
        mBinding = PassCardTipsBinding.inflate(layoutInflater)

        return mBinding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        mBinding.tips.setOnClickListener {
            onCloseClick(it)
        }

    }

    fun onCloseClick(view: View) {
        dismiss()
    }


}
