/*
 * Shows a two-button confirmation dialog with a message and custom left and right labels, built
 * through newInstance so its text lives in the fragment arguments. onCreate copies the arguments
 * into fields, and onViewCreated, which runs after it, puts them into the views and wires the
 * buttons. Each button runs its optional callback and then dismisses. The callbacks are plain
 * properties set by the caller and are not saved in the arguments, so a dialog the system
 * recreates keeps its text but its buttons only dismiss.
 */
package com.android.manicureuser.ui.dialog

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.manicureuser.R
import com.android.manicureuser.databinding.DialogOperateTipsBinding
import com.android.manicureuser.ui.base.ManicureBaseDialog

class OperateTipsDialog : ManicureBaseDialog<DialogOperateTipsBinding>() {

    private var title: String = ""
    private var left = "取消"
    private var right = "确认"

    var callback: (() -> Unit)? = null
    var leftCallback: (() -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvInfo.text = title
        binding.tvCancel.text = left
        binding.tvSure.text = right
        // Only this exact left label gets the darker color and the bold style; any other label
        // keeps the layout's look.
        if ("暂不注销" == this.left) {
            binding.tvCancel.setTextColor(resources.getColor(R.color.color_2b2c3d))
            binding.tvCancel.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        }
        binding.tvCancel.setOnClickListener {
            if (this.leftCallback != null) {
                this.leftCallback?.invoke()
            }
            dismiss()
        }
        binding.tvSure.setOnClickListener {
            callback?.invoke()
            dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-applied on every resume, passing 0.72 of the width to the base class.
        super.setDialogWidth(0.72F)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.title = arguments?.getString(TITLE) ?: ""
        // The one-argument newInstance stores no LEFT or RIGHT, so getString gives null and these
        // defaults fill in.
        this.left = arguments?.getString(LEFT) ?: "取消"
        this.right = arguments?.getString(RIGHT) ?: "确认"
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogOperateTipsBinding = DialogOperateTipsBinding.inflate(inflater, container, false)

    companion object {
        private const val TITLE = "TITLE"
        private const val LEFT = "LEFT"
        private const val RIGHT = "RIGHT"
        fun newInstance(title: String): OperateTipsDialog {
            val fragment = OperateTipsDialog()
            val bundle = Bundle()
            bundle.putString(TITLE,title)
            fragment.arguments = bundle
            return fragment
        }

        fun newInstance(title: String, left: String, right: String): OperateTipsDialog {
            val fragment = OperateTipsDialog()
            val bundle = Bundle()
            bundle.putString(TITLE,title)
            bundle.putString(LEFT,left)
            bundle.putString(RIGHT,right)
            fragment.arguments = bundle
            return fragment
        }
    }

}
