package com.android.manicureuser.application

import com.android.manicureuser.toastText
import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.android.manicureuser.AppTest
import com.android.manicureuser.R
import com.tencent.bugly.crashreport.CrashReport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

/** Records what the app hands to Bugly. */
@Implements(CrashReport::class)
class ShadowCrashReport {
    companion object {
        val posted = mutableListOf<Throwable>()

        @JvmStatic
        @Implementation
        fun postCatchedException(e: Throwable) {
            posted += e
        }
    }
}

@Config(shadows = [ShadowCrashReport::class], instrumentedPackages = ["com.tencent.bugly.crashreport"])
class CrashHandlerTest : AppTest() {

    /** Lets a thread die of [e], then runs what it posted to the main thread. */
    private fun crash(e: Throwable) {
        Thread { throw e }.apply { start(); join() }
        shadowOf(Looper.getMainLooper()).idle()
    }


    // Job 10
    @Test
    fun uncaughtExceptionIsReportedAndOfflineShowsNetworkToast() {
        ShadowCrashReport.posted.clear()
        val online = RuntimeException("在线崩溃")
        crash(online)
        assertEquals(listOf<Throwable>(online), ShadowCrashReport.posted)
        assertEquals("onCreate: 在线崩溃", ShadowLog.getLogsForTag("UncaughtException").last().msg)
        assertNull(toastText())

        val app = ApplicationProvider.getApplicationContext<Context>()
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        crash(IllegalStateException("离线崩溃"))
        assertEquals(2, ShadowCrashReport.posted.size)
        assertEquals("请检查网络连接情况", toastText())
    }
}
