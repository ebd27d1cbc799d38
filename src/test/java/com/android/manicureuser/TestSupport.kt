package com.android.manicureuser

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import stub.server.StubServer

/** The replacement backend, started once per test JVM; HttpManager's base-URL setting points at it. */
object TestServer {
    val server: StubServer by lazy {
        StubServer.start(0).also { System.setProperty("manicure.baseUrl", it.baseUrl()) }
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
