package com.android.manicureuser.util

import android.app.Activity
import android.util.DisplayMetrics

object DeviceUtil {

    /** 屏幕高度（像素） */
    @Suppress("DEPRECATION")
    fun getDeviceHeight(activity: Activity): Int {
        val dm = DisplayMetrics()
        activity.windowManager.defaultDisplay.getRealMetrics(dm)
        return dm.heightPixels
    }
}
