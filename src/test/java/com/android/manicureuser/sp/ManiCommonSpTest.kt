package com.android.manicureuser.sp

import com.android.manicureuser.AppTest
import org.junit.Assert.assertEquals
import org.junit.Test

class ManiCommonSpTest : AppTest() {

    @Test
    fun valueWrittenThroughCommonSpIsReadByANewProxy() {
        ManiCommonSp.commonSp.token = "t-123"
        ManiCommonSp.commonSp.isAgreen = true
        ManiCommonSp.commonSp.user_id = 7
        val again = ManiSpConfig.getProxy(ManiCommonSpInterface::class.java)
        assertEquals("t-123", again.token)
        assertEquals(true, again.isAgreen)
        assertEquals(7, again.user_id)
    }
}
