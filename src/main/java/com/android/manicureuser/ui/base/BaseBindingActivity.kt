package com.android.manicureuser.ui.base

import android.app.Activity
import android.os.Bundle
import androidx.viewbinding.ViewBinding

abstract class BaseBindingActivity<T : ViewBinding> : BaseActivity() {

    val TAG: String = javaClass.simpleName

    val activity: Activity get() = this

    lateinit var binding: T

    // 调用方既写 binding 也写 getBinding()
    @JvmName("bindingFn")
    fun getBinding() = binding

    abstract fun getViewBinding(): T

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = getViewBinding()
        // 只调用一次 setContentView(View)：SplashActivity 重写它作为启动计时的入口
        setContentView(binding.root)
    }
}
