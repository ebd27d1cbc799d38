package com.android.manicureuser.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.android.manicureuser.databinding.DialogPrivacyBinding
import com.android.manicureuser.interfaces.PopDialogBtClickListener

/**
 * 隐私政策弹窗：不同意退出，同意后继续
 */
class PrivacyDialog(context: Context, private val content: String) : Dialog(context) {

    private var listener: PopDialogBtClickListener? = null

    fun setOnButtonClickListener(listener: PopDialogBtClickListener) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DialogPrivacyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (content.isNotEmpty()) {
            binding.tvContent.text = content
        }
        binding.tvCancel.setOnClickListener { listener?.cancel() }
        binding.tvAgree.setOnClickListener { listener?.sure() }
    }
}
