package com.android.manicureuser.receiver

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.android.manicureuser.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

class JPushReceiverTest : AppTest() {

    /** Broadcasts [action] with [extras] to the app, as the push SDK does; returns what the receiver logged. */
    private fun push(action: String, vararg extras: Pair<String, Any>): List<String> {
        val app = ApplicationProvider.getApplicationContext<Context>()
        // Restricting the intent to the app's package means only receivers declared by the app get
        // it.
        val i = Intent(action).setPackage(app.packageName)
        // The putExtra overload is chosen by runtime type, so Int and Boolean extras keep their
        // types for the receiver's typed reads; any other value is cast to String, and a type
        // other than these three throws ClassCastException.
        extras.forEach { (k, v) -> if (v is Int) i.putExtra(k, v) else if (v is Boolean) i.putExtra(k, v) else i.putExtra(k, v as String) }
        // Clearing first keeps lines from earlier broadcasts from shifting the indexes the test
        // reads.
        ShadowLog.clear()
        app.sendBroadcast(i)
        // The broadcast is delivered through the main looper, so idling it runs the receiver
        // before the logs are collected.
        shadowOf(Looper.getMainLooper()).idle()
        return ShadowLog.getLogsForTag("JPushReceiver").map { it.msg }
    }

    // Job 9
    @Test
    fun eachPushActionIsReceivedAndLogged() {
        assertEquals("[MyReceiver] 接收Registration Id : r1",
            push("cn.jpush.android.intent.REGISTRATION", "cn.jpush.android.REGISTRATION_ID" to "r1")[1])
        assertEquals("[MyReceiver] 接收到推送下来的自定义消息: 你好",
            push("cn.jpush.android.intent.MESSAGE_RECEIVED", "cn.jpush.android.MESSAGE" to "你好")[1])
        val note = push("cn.jpush.android.intent.NOTIFICATION_RECEIVED", "cn.jpush.android.NOTIFICATION_ID" to 7,
            "cn.jpush.android.EXTRA" to """{"type":"like"}""")
        // The line itself is the failure message, so a mismatch prints the whole extras listing.
        assertTrue(note[0], note[0].contains("key:cn.jpush.android.EXTRA, value: [type - like]"))
        assertTrue(note[0], note[0].contains("key:cn.jpush.android.NOTIFICATION_ID, value:7"))
        // A notification yields two lines after the listing: one for its arrival and one for its
        // id.
        assertEquals(listOf("[MyReceiver] 接收到推送下来的通知", "[MyReceiver] 接收到推送下来的通知的ID: 7"), note.drop(1))
        assertEquals("[MyReceiver] 用户点击打开了通知msg",
            push("cn.jpush.android.intent.NOTIFICATION_OPENED", "notifyTargetInfo" to "msg")[1])
        assertEquals("[MyReceiver]cn.jpush.android.intent.CONNECTION connected state change to true",
            push("cn.jpush.android.intent.CONNECTION", "cn.jpush.android.CONNECTION_CHANGE" to true)[1])
    }
}
