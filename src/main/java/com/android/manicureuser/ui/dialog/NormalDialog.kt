/*
 * Shows a confirm dialog with a title, a message and two buttons whose labels default to 取消 and
 * 确定. The factories put the texts into arguments. onCreate copies them into the fields, and
 * onViewCreated writes them into the views and wires each button to run its callback and then
 * dismiss. The callbacks are plain fields rather than arguments, so they are set on the instance
 * after it is created.
 */
package com.android.manicureuser.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.manicureuser.databinding.DialogNormalBinding
import com.android.manicureuser.ui.base.ManicureBaseDialog

class NormalDialog : ManicureBaseDialog<DialogNormalBinding>() {
    var title = ""
    var info = ""
    var leftCallback: (() -> Unit)? = null
    var callback: (() -> Unit)? = null

    var leftBt = "取消"

    var rightBt = "确定"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvInfo?.text = info
        binding.tvTitle?.text = title
        binding.tvCancel?.text = leftBt
        binding.tvSure?.text = rightBt
        // The callback runs before dismiss, so it still runs while the dialog is attached.
        binding.tvCancel?.setOnClickListener {
            leftCallback?.invoke()
            dismiss()
        }
        binding.tvSure?.setOnClickListener {
            callback?.invoke()
            dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        // Width is reapplied each time the dialog resumes.
        super.setDialogWidth(0.72f)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing title or message becomes an empty string. A missing label falls back to its
        // default, so the two-argument newInstance always shows 取消 and 确定, and so does passing
        // null labels to the four-argument one.
        title = arguments?.getString(TITLE).orEmpty()
        info = arguments?.getString(INFO).orEmpty()
        leftBt = arguments?.getString(LEFT_TEXT) ?: "取消"
        rightBt = arguments?.getString(RIGHT_TEXT) ?: "确定"
    }

    /**
     * The view is inflated without being attached to container.
     */
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        DialogNormalBinding.inflate(inflater, container, false)

    companion object {
        private const val TITLE = "TITLE"
        private const val INFO = "INFO"
        private const val LEFT_TEXT = "LEFT_TEXT"
        private const val RIGHT_TEXT = "RIGHT_TEXT"

        fun newInstance(title: String?, info: String?) = NormalDialog().apply {
            arguments = Bundle().apply {
                putString(TITLE, title)
                putString(INFO, info)
            }
        }

        fun newInstance(title: String?, info: String?, leftBt: String?, rightBt: String?) = NormalDialog().apply {
            arguments = Bundle().apply {
                putString(TITLE, title)
                putString(INFO, info)
                putString(LEFT_TEXT, leftBt)
                putString(RIGHT_TEXT, rightBt)
            }
        }
    }
}
