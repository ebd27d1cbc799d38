package com.android.manicureuser

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.manicureuser.ui.SplashActivity
import com.android.manicureuser.ui.dialog.PrivacyDialog
import com.android.manicureuser.ui.main.NewMainActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** What the device does at a start: the launcher splash, then the home screen it opens. */
object AppStart {

    fun launchHome(): NewMainActivity {
        TestServer.server
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val next: Intent = shadowOf(splash).nextStartedActivity
        return Robolectric.buildActivity(NewMainActivity::class.java, next).setup().get()
    }

    /** Agrees to the privacy dialog when it shows; returns whether it showed. */
    fun agreePrivacy(): Boolean {
        val dialog = ShadowDialog.getShownDialogs().lastOrNull { it is PrivacyDialog && it.isShowing } ?: return false
        dialog.findViewById<TextView>(R.id.tv_agree)!!.performClick()
        return true
    }

    /** The titles the recommend feed shows. */
    fun feedTitles(home: Activity): List<String> {
        val list = home.findViewById<RecyclerView>(R.id.rlv_list) ?: return emptyList()
        return (0 until list.childCount).mapNotNull {
            list.getChildAt(it).findViewById<TextView>(R.id.tv_product_name)?.text?.toString()
        }
    }
}
