package com.android.manicureuser

import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app the way its host does (README: Start): the replacement backend on 127.0.0.1,
 * the base-URL setting pointed at it, the launcher splash, the home screen; agrees to the privacy
 * dialog, prints the feed it shows and saves a screenshot. Not part of the test run.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppHost : AppTest() {

    @Test
    fun start() {
        val home = AppStart.launchHome()
        AppStart.agreePrivacy()
        waitUntil { AppStart.feedTitles(home).isNotEmpty() }
        println("backend: " + TestServer.server.baseUrl())
        println("feed: " + AppStart.feedTitles(home).joinToString(" | "))
        val root = home.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File(System.getProperty("screenshot.dir", "target/screenshots"), "home.png")
        file.parentFile!!.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: $file")
    }
}
