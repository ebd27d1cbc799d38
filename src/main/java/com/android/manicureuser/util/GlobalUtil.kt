package com.android.manicureuser.util

import android.content.Context
import android.os.Build
import com.android.manicureuser.application.ManicureApplication

/** 全局工具，使用 Application 的 context，属性初始化时也可调用 */
object GlobalUtil {

    private val context: Context get() = ManicureApplication.context

    val appName: String
        get() = context.applicationInfo.loadLabel(context.packageManager).toString()

    /** 返回像素值 */
    fun getDimension(resId: Int): Int = context.resources.getDimensionPixelSize(resId)

    fun getString(resId: Int): String = context.getString(resId)

    fun getAppVersionName(): String = try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    } catch (e: Exception) {
        ""
    }

    fun isWechatInstalled(): Boolean = try {
        context.packageManager.getPackageInfo("com.tencent.mm", 0)
        true
    } catch (e: Exception) {
        false
    }

    fun getDeviceModel(): String = Build.MODEL

    fun getDeviceBrand(): String = Build.BRAND

    fun getAndroidVersion(): String = Build.VERSION.RELEASE
}
