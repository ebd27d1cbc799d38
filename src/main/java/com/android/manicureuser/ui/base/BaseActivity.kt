package com.android.manicureuser.ui.base

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.android.manicureuser.R
import com.android.manicureuser.databinding.DialogWaitProgressbarBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/** 有 @Subscribe 方法的类才能注册 EventBus（否则 register 抛异常） */
internal fun Any.hasSubscribe() = javaClass.methods.any { it.isAnnotationPresent(Subscribe::class.java) }

open class BaseActivity : AppCompatActivity() {

    private var loading: Dialog? = null
    private var tip: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (hasSubscribe()) EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        hideLoading()
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    fun showLoading() = showCustomTextLoading("")

    fun showCustomTextLoading(text: String) {
        if (isFinishing) return
        val dialog = loading ?: Dialog(this, R.style.AppTheme_Dialog_Base_Default).also {
            val b = DialogWaitProgressbarBinding.inflate(layoutInflater)
            tip = TextView(this).apply { b.root.addView(this) }
            it.setContentView(b.root)
            it.setCanceledOnTouchOutside(false)
            it.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            loading = it
        }
        tip?.text = text
        tip?.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
        if (!dialog.isShowing) dialog.show()
    }

    fun hideLoading() {
        if (loading?.isShowing == true) loading?.dismiss()
    }
}
