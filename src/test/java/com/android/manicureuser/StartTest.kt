package com.android.manicureuser

import com.android.manicureuser.sp.ManiCommonSp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class StartTest : AppTest() {

    @Test
    fun firstStartAsksPrivacyThenShowsSeedFeed() {
        val home = AppStart.launchHome()
        assertTrue(AppStart.agreePrivacy())
        assertEquals(true, ManiCommonSp.commonSp.isAgreen)
        waitUntil { AppStart.feedTitles(home).isNotEmpty() }
    }

    @Test
    fun secondStartAfterAgreeingShowsNoPrivacyDialog() {
        AppStart.launchHome()
        assertTrue(AppStart.agreePrivacy())
        val home = AppStart.launchHome()
        assertFalse(AppStart.agreePrivacy())
        waitUntil { AppStart.feedTitles(home).isNotEmpty() }
    }
}
