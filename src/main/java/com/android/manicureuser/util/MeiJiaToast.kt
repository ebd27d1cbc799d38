package com.android.manicureuser.util

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.widget.Toast
import com.android.manicureuser.databinding.LayoutToastBinding

/** 自定义样式的 Toast（layout_toast） */
object MeiJiaToast {

    fun showShort(context: Context?, msg: String) = show(context, msg, Toast.LENGTH_SHORT)

    fun showLong(context: Context?, msg: String) = show(context, msg, Toast.LENGTH_LONG)

    /** 可在任意线程调用（如未捕获异常处理） */
    fun showToast(context: Context?, msg: String) {
        Handler(Looper.getMainLooper()).post { show(context, msg, Toast.LENGTH_SHORT) }
    }

    @Suppress("DEPRECATION")
    private fun show(context: Context?, msg: String, duration: Int) {
        if (context == null) return
        val binding = LayoutToastBinding.inflate(LayoutInflater.from(context))
        binding.tvToastMsg.text = msg
        val toast = Toast(context.applicationContext)
        toast.duration = duration
        toast.view = binding.root
        toast.show()
    }
}
