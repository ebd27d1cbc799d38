/*
 * Robolectric tests of the home screen: tab selection and the login banner, logged out and logged
 * in, the double back press, the update dialog offered at start and from About, and the tabs after
 * the activity is recreated. Each test launches real activities and polls with waitUntil for
 * server-driven results, and updateContent reads the dialog that both update tests check. The test
 * that sets an update offer on the test server clears it in finally, so later tests start with no
 * offer.
 */
package com.android.manicureuser.ui.main

import android.view.View
import android.widget.TextView
import com.android.manicureuser.AppStart
import com.android.manicureuser.AppTest
import com.android.manicureuser.R
import com.android.manicureuser.TestServer
import com.android.manicureuser.sp.ManiCommonSp
import com.android.manicureuser.ui.community.fragment.CommunityFragment
import com.android.manicureuser.ui.login.activity.PsdLoginActivity
import com.android.manicureuser.nextStarted
import com.android.manicureuser.ui.login.psdLogin
import com.android.manicureuser.toastText
import com.android.manicureuser.ui.mine.activity.AboutUsActivity
import com.android.manicureuser.ui.mine.fragment.NewMineFragment
import com.android.manicureuser.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog

class HomeShellTest : AppTest() {

    /** The content shown by the update dialog, if one is showing. */
    private fun updateContent(): String? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        ?.findViewById<TextView>(R.id.tv_update_content)?.text?.toString()

    // Job 1
    @Test
    fun tabsLoginBannerAndDoubleBack() {
        val home = AppStart.launchHome()
        AppStart.agreePrivacy()
        val nav = home.binding.navigationBar
        assertEquals(View.VISIBLE, home.binding.rlLoginView.visibility)
        // While logged out, the My tab, the release button and the banner's login text each start
        // the password login screen, and nextStarted checks this after every click.
        for (v in listOf(nav.btnMine, nav.ivRelease, home.binding.tvLogin)) {
            v.performClick()
            nextStarted(home, PsdLoginActivity::class.java)
        }
        // The community tab stays selected, because none of the taps above switched tabs.
        assertTrue(nav.tvCommunity.isSelected)
        home.binding.ivClose.performClick()
        assertEquals(View.GONE, home.binding.rlLoginView.visibility)
        // A newly launched home keeps the banner hidden, so closing it outlasts the activity.
        assertEquals(View.GONE, AppStart.launchHome().binding.rlLoginView.visibility)

        // The login screen finishing ends the wait, and the next home is launched logged in.
        waitUntil { psdLogin("13800000001", "abc123").isFinishing }
        val again = AppStart.launchHome()
        again.binding.navigationBar.btnMine.performClick()
        assertTrue(again.binding.navigationBar.tvMine.isSelected)
        assertFalse(again.binding.navigationBar.tvCommunity.isSelected)
        // The fragment can show after the click returns, so its visibility is polled.
        waitUntil { again.supportFragmentManager.fragments.any { it is NewMineFragment && it.isVisible } }
        again.binding.navigationBar.btnHomePage.performClick()
        assertTrue(again.binding.navigationBar.tvCommunity.isSelected)

        // The first back press only shows the press-again toast. A second press, with no time
        // passing between the two, finishes the activity.
        again.onBackPressed()
        assertEquals("再按一次退出", toastText())
        assertFalse(again.isFinishing)
        again.onBackPressed()
        assertTrue(again.isFinishing)
    }

    // Job 2
    @Test
    fun updateOfferedAtStartAndFromAbout() {
        ManiCommonSp.commonSp.isAgreen = true
        TestServer.server.setAppUpdate("9.9.9", "修复了若干问题", TestServer.server.baseUrl() + "files/app.apk")
        try {
            AppStart.launchHome()
            waitUntil { updateContent() == "修复了若干问题" }
            // Dismissed so that the next wait sees the dialog opened from About, not this one.
            ShadowDialog.getLatestDialog().dismiss()
            val about = Robolectric.buildActivity(AboutUsActivity::class.java).setup().get()
            about.findViewById<View>(R.id.cl_version)!!.performClick()
            waitUntil { updateContent() == "修复了若干问题" }
        } finally {
            TestServer.server.setAppUpdate(null, null, null)
        }
    }

    @Test
    fun noUpdateShowsNothing() {
        ManiCommonSp.commonSp.isAgreen = true
        AppStart.launchHome()
        val about = Robolectric.buildActivity(AboutUsActivity::class.java).setup().get()
        about.findViewById<View>(R.id.cl_version)!!.performClick()
        // There is nothing to poll for, so 1.5 seconds of wall time pass before checking that no
        // dialog shows.
        val end = System.currentTimeMillis() + 1500
        waitUntil { System.currentTimeMillis() > end }
        assertNull(updateContent())
    }

    @Test
    fun recreatedHomeShowsOneCommunityTab() {
        val home = Robolectric.buildActivity(NewMainActivity::class.java).setup()
        home.recreate()
        // Exactly one community fragment exists after recreation, not a restored one plus a new
        // one.
        assertEquals(1, home.get().supportFragmentManager.fragments.count { it is CommunityFragment })
    }
}
