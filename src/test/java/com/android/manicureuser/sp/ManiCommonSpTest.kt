/*
 * Checks that values written through the shared ManiCommonSp.commonSp proxy are stored rather than
 * held by that proxy: a second proxy from ManiSpConfig.getProxy reads the same token, flag and id
 * back, and a UserInfo object is read back after being stored and is gone once set to null.
 */
package com.android.manicureuser.sp

import com.android.manicureuser.AppTest
import com.android.manicureuser.ui.model.UserInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ManiCommonSpTest : AppTest() {

    @Test
    fun valueWrittenThroughCommonSpIsReadByANewProxy() {
        ManiCommonSp.commonSp.token = "t-123"
        ManiCommonSp.commonSp.isAgreen = true
        ManiCommonSp.commonSp.user_id = 7
        // A fresh proxy cannot return values cached by the first, so these reads come from
        // storage.
        val again = ManiSpConfig.getProxy(ManiCommonSpInterface::class.java)
        assertEquals("t-123", again.token)
        assertEquals(true, again.isAgreen)
        assertEquals(7, again.user_id)
    }

    @Test
    fun storedUserInfoIsReadBackAndNullClearsIt() {
        ManiCommonSp.commonSp.userInfo = UserInfo(7, "13800000001", avatar_url = null, desc = null,
            be_like = null, is_follow = null, fans = null, follow = null, like = null, msg_count = null)
        assertEquals("13800000001", ManiCommonSp.commonSp.userInfo?.mobile)
        ManiCommonSp.commonSp.userInfo = null
        assertNull(ManiCommonSp.commonSp.userInfo)
    }
}
