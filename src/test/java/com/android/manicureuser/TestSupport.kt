package com.android.manicureuser

import androidx.test.core.app.ApplicationProvider
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.android.manicureuser.http.HttpManager
import com.android.manicureuser.sp.ManiAppContext
import com.android.manicureuser.sp.ManiSpConfig
import com.android.manicureuser.sp.ManiSpHandlerImpl
import com.android.manicureuser.ui.model.OtpEntity
import com.android.manicureuser.ui.model.RegisterEntity
import com.android.manicureuser.ui.model.UserInfo
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stub.server.StubServer

/** The replacement backend, started once per Robolectric sandbox; that sandbox's HttpManager points at it. */
object TestServer {
    val server: StubServer by lazy {
        StubServer.start(0).also {
            System.setProperty("manicure.baseUrl", it.baseUrl())
            HttpManager.service // fixed now: a sandbox started later sets the property for its own server
        }
    }
}

/** Runs the main looper (and lets the network threads work) until [done] holds. */
fun waitUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting")
        Thread.sleep(20)
    }
}

/**
 * A test of the running app: the replacement backend is up, and the stored values start empty: the
 * app's SP layer keeps its first Application for the process, so each test points it at its own.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    companion object {
        // before any field of a test class can touch HttpManager
        init { TestServer.server }
    }

    @Before
    fun freshApp() {
        ManiAppContext.context = ApplicationProvider.getApplicationContext()
        val proxy = ManiSpConfig::class.java.getDeclaredField("spProxy").apply { isAccessible = true }.get(ManiSpConfig)
            ?: return
        val handler = proxy.javaClass.getDeclaredField("spStorage").apply { isAccessible = true }.get(proxy)
        ManiSpHandlerImpl::class.java.getDeclaredField("spHandler").apply { isAccessible = true }.set(handler, null)
    }
}

/** Registers [phone] on the server with the code it sends, password abc123; the new user. */
fun registerUser(phone: String): UserInfo = runBlocking {
    HttpManager.service.getOtp(OtpEntity(phone))
    HttpManager.service.register(RegisterEntity(phone, StubServer.lastSmsCode(phone), "abc123"), "android").data!!.userInfo!!
}

/** The text of the latest MeiJiaToast (a custom-view toast). */
fun toastText(): String? =
    ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tv_toast_msg)?.text?.toString()

/** The activity [from] started last, checked to be [cls]. */
fun <T : Activity> nextStarted(from: Activity, cls: Class<T>): Intent {
    val next = shadowOf(from).nextStartedActivity
    assertEquals(cls.name, next?.component?.className)
    return next
}
