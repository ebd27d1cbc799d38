/*
 * Holds the process Application, found by reflection when the object is first accessed. It asks
 * AppGlobals first and falls back to ActivityThread only if that call throws. Failures are logged
 * and leave context null; because the property is a var, callers can also assign it directly.
 */
package com.android.manicureuser.sp

import android.app.Application

import com.android.manicureuser.util.Logger

/**
 * 用于存储上下文context
 */
object ManiAppContext {
    private const val TAG = "OkrAppContext"

    /**
     * Stays null if neither lookup yields an Application; ManiSpHandlerImpl reads it to create its
     * storage.
     */
    var context: Application? = null

    // 系统兜底触发
    init {
        var application: Application? = null
        var exception: Exception? = null
        try {
            val clazz = Class.forName("android.app.AppGlobals")
            val applicationObj = clazz.getMethod("getInitialApplication").invoke(null)
            application = if (applicationObj is Application) applicationObj else null
        } catch (e: Exception) {
            exception = e
        }

        // A null result without an exception is only logged, and the ActivityThread lookup is
        // skipped in that case.
        if (exception == null) {
            if (application == null) Logger.e("$TAG:Static initialization of Applications must be on main thread.")
        } else {
            Logger.e(TAG + ":Failed to get current application from AppGlobals." + exception.message)
            try {
                val activityThreadClass = Class.forName("android.app.ActivityThread")
                val mainApplication = activityThreadClass.getMethod("currentApplication").invoke(null)
                application = if (mainApplication is Application) mainApplication else application
            } catch (e2: Exception) {
                Logger.e(TAG + ":Failed to get current application from ActivityThread." + e2.message)
            }
        }
        context = application
    }
}
