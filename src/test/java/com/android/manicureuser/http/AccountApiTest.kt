package com.android.manicureuser.http

import com.android.manicureuser.AppTest
import com.android.manicureuser.application.ManicureApplication
import com.android.manicureuser.sp.ManiCommonSp
import com.android.manicureuser.ui.model.OtpEntity
import com.android.manicureuser.ui.model.PsdLoginEntity
import com.android.manicureuser.ui.model.RegisterEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import stub.server.StubServer

/** Through HttpManager.service against the replacement server. */
class AccountApiTest : AppTest() {

    private val service = HttpManager.service

    private fun register(phone: String, password: String) = runBlocking {
        assertTrue(service.getOtp(OtpEntity(phone)).isSuccess)
        service.register(RegisterEntity(phone, StubServer.lastSmsCode(phone), password), "android")
    }

    @Test
    fun registerWithSentCodeThenLogInWithPassword() = runBlocking {
        assertTrue(register("13900000101", "abc123").isSuccess)
        val login = service.psdLogin(PsdLoginEntity("13900000101", "abc123"))
        assertTrue(login.isSuccess)
        assertEquals("13900000101", login.data!!.userInfo!!.mobile)
    }

    @Test
    fun wrongCodeAndWrongPasswordGetTheServersMessage() = runBlocking {
        service.getOtp(OtpEntity("13900000102"))
        val badCode = service.register(RegisterEntity("13900000102", "000000x", "abc123"), "android")
        assertFalse(badCode.isSuccess)
        assertTrue(badCode.message.isNotEmpty())
        register("13900000103", "abc123")
        val wrong = service.psdLogin(PsdLoginEntity("13900000103", "nope99"))
        assertFalse(wrong.isSuccess)
        assertEquals("账号或密码错误", wrong.message)
    }

    @Test
    fun interceptorSendsStoredTokenAsAccessToken() = runBlocking {
        val token = register("13900000104", "abc123").data!!.userInfo!!.token
        assertTrue(service.getUserInfo().isTokenError)
        ManiCommonSp.commonSp.token = token
        val me = service.getUserInfo()
        assertTrue(me.isSuccess)
        assertEquals("13900000104", me.data!!.userInfo!!.mobile)
    }

    @Test
    fun interceptorSendsApplicationTokenFirst() = runBlocking {
        ManicureApplication.getInstance().token = register("13900000105", "abc123").data!!.userInfo!!.token!!
        val me = service.getUserInfo()
        assertTrue(me.isSuccess)
        assertEquals("13900000105", me.data!!.userInfo!!.mobile)
    }
}
