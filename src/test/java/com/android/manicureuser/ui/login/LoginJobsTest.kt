/*
 * Tests password login, SMS-code login, registration, password reset and the one-click screen's
 * hand-off to password login, driving each activity under Robolectric against the stub server.
 * psdLogin, register and sendCode fill the fields, tick the rules checkbox and press the button;
 * sendCode reads the code the stub server recorded for the phone, so the tests type the real code.
 * Failure cases check each local check's toast in order, then the server's message, and confirm
 * the screen stays open and Constant.isLogin stays false.
 */
package com.android.manicureuser.ui.login

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import com.android.manicureuser.AppTest
import com.android.manicureuser.R
import com.android.manicureuser.event.MessageEvent
import com.android.manicureuser.sp.ManiCommonSp
import com.android.manicureuser.ui.common.Constant
import com.android.manicureuser.ui.login.activity.FindPsdActivity
import com.android.manicureuser.ui.login.activity.LoginActivity
import com.android.manicureuser.ui.login.activity.PsdLoginActivity
import com.android.manicureuser.ui.login.activity.RegisterActivity
import com.android.manicureuser.ui.login.activity.RegisterLoginActivity
import com.android.manicureuser.ui.login.activity.ResetPsdActivity
import com.android.manicureuser.ui.login.viewmodel.LoginViewModel
import com.android.manicureuser.waitUntil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import com.android.manicureuser.nextStarted
import com.android.manicureuser.toastText
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stub.server.StubServer
import kotlin.random.Random

/** Logs in on the app's password login screen; returns the screen (finished on success). */
fun psdLogin(phone: String, psd: String, intent: Intent? = null): PsdLoginActivity {
    val a = Robolectric.buildActivity(PsdLoginActivity::class.java, intent).setup().get()
    // An empty phone leaves any number the screen filled from its intent, as after a password
    // reset.
    if (phone.isNotEmpty()) a.binding.etPhone.setText(phone)
    a.binding.etPsd.setText(psd)
    a.binding.ivRuleType.performClick()
    a.binding.btLogin.performClick()
    // It returns without waiting, so callers wait for the screen to finish or for a toast.
    return a
}

class LoginJobsTest : AppTest() {

    /**
     * Seed phones start with 138, and this builds a random 11-digit number starting with 139 for a
     * fresh account.
     */
    private fun newPhone() = "139" + Random.nextInt(10_000_000, 99_999_999)

    /** Clicks the code button and returns the code the server sent. */
    private fun sendCode(phone: String, button: View): String {
        // The earlier code is kept so the wait ends only when a new code has been recorded for
        // this request.
        val before = StubServer.lastSmsCode(phone)
        button.performClick()
        waitUntil { StubServer.lastSmsCode(phone).let { it != null && it != before } }
        return StubServer.lastSmsCode(phone)
    }

    /** Registers [phone] on RegisterActivity with an SMS code and [psd]. */
    private fun register(phone: String, psd: String): RegisterActivity {
        val a = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        a.binding.etPhone.setText(phone)
        a.binding.etOtp.setText(sendCode(phone, a.binding.tvTime))
        a.binding.etPsd.setText(psd)
        a.binding.ivRuleType.performClick()
        a.binding.btRegister.performClick()
        // The screen finishes only once registration succeeds.
        waitUntil { a.isFinishing }
        return a
    }

    /**
     * The underline's background must be a ColorDrawable, or the cast throws; dark means it uses
     * the focus color.
     */
    private fun dark(line: View) =
        (line.background as ColorDrawable).color == line.resources.getColor(R.color.gray_2B2C3D)

    /**
     * Collects the codes of every MessageEvent posted while registered.
     */
    class Events {
        val codes = mutableListOf<Int>()
        @Subscribe fun on(e: MessageEvent) { codes += e.code }
    }

    // Job 3
    @Test
    fun passwordLoginStoresProfileAndPostsEvent() {
        val events = Events().also { EventBus.getDefault().register(it) }
        try {
            val a = psdLogin("13800000001", "abc123")
            waitUntil { a.isFinishing }
            // A successful login sets result code 105 and posts an event with the same code.
            assertEquals(105, shadowOf(a).resultCode)
            assertTrue(Constant.isLogin)
            assertEquals("13800000001", ManiCommonSp.commonSp.mobile)
            assertEquals("13800000001", ManiCommonSp.commonSp.userInfo?.mobile)
            assertTrue(ManiCommonSp.commonSp.nick_name!!.isNotEmpty())
            assertEquals(listOf(105), events.codes)
        } finally {
            // Unregistering in finally keeps later tests from feeding this collector.
            EventBus.getDefault().unregister(events)
        }
    }

    @Test
    fun passwordLoginChecksAndServerMessage() {
        val a = Robolectric.buildActivity(PsdLoginActivity::class.java).setup().get()
        val b = a.binding
        // A 10-digit number fails the local phone check before any request.
        b.etPhone.setText("1380000000"); b.etPsd.setText("abc123")
        b.btLogin.performClick()
        assertEquals(a.getString(R.string.pls_input_true_phone), toastText())
        b.etPhone.setText("13800000001"); b.etPsd.setText("")
        // performClick runs the listener even on a disabled view, so the password toast still
        // appears.
        assertFalse(b.btLogin.isEnabled)
        b.btLogin.performClick()
        assertEquals(a.getString(R.string.input_pwd), toastText())
        b.etPsd.setText("wrong1")
        b.btLogin.performClick()
        // Without the ticked rules the screen stops before the server; once ticked, the wrong
        // password reaches the server and is refused.
        assertEquals(a.getString(R.string.pls_read_rule), toastText())
        b.ivRuleType.performClick()
        b.btLogin.performClick()
        waitUntil { toastText() == "账号或密码错误" }
        assertFalse(a.isFinishing)
        assertFalse(Constant.isLogin)
    }

    // Job 4
    @Test
    fun smsCodeLoginRegistersNewPhone() {
        val phone = newPhone()
        val a = Robolectric.buildActivity(RegisterLoginActivity::class.java).setup().get()
        val b = a.binding
        b.etPhone.setText(phone)
        val code = sendCode(phone, b.tvTime)
        assertFalse(b.tvTime.isEnabled)
        // After a send the button is disabled and shows a countdown in seconds.
        assertTrue(b.tvTime.text.toString().endsWith("s 后重发"))
        b.etOtp.setText(code)
        b.ivRuleType.performClick()
        b.btLogin.performClick()
        waitUntil { a.isFinishing }
        assertTrue(Constant.isLogin)
        assertEquals(phone, ManiCommonSp.commonSp.mobile)
    }

    @Test
    fun codeRequestTheServerRefusesSetsState() {
        // The view model is used on its own, and the server's refusal of a 10-digit phone reaches
        // state as its message.
        val vm = LoginViewModel()
        vm.getOtp("1380000000")
        waitUntil { vm.state.value != null }
        assertEquals("手机号格式不正确", vm.state.value!!.message)
    }

    @Test
    fun smsCodeLoginWrongCodeAndFieldUnderline() {
        val phone = newPhone()
        val a = Robolectric.buildActivity(RegisterLoginActivity::class.java).setup().get()
        val b = a.binding
        b.etOtp.requestFocus()
        // Focusing the code field darkens only its own underline.
        assertTrue(dark(b.viewLine2))
        assertFalse(dark(b.viewLine1))
        b.etPhone.setText(phone)
        val code = sendCode(phone, b.tvTime)
        // The typed code is chosen to differ from the sent one, so it is always wrong.
        b.etOtp.setText(if (code == "000000") "000001" else "000000")
        b.ivRuleType.performClick()
        b.btLogin.performClick()
        waitUntil { toastText() == "验证码错误" }
        assertFalse(a.isFinishing)
        assertFalse(Constant.isLogin)
    }

    // Job 5
    @Test
    fun registerWithCodeAndPasswordLogsIn() {
        val phone = newPhone()
        register(phone, "abc123")
        assertEquals("注册成功", toastText())
        assertTrue(Constant.isLogin)
        assertEquals(phone, ManiCommonSp.commonSp.mobile)
    }

    @Test
    fun registerChecksEachField() {
        val a = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        val b = a.binding
        fun submit(phone: String, code: String, psd: String): String? {
            b.etPhone.setText(phone); b.etOtp.setText(code); b.etPsd.setText(psd)
            b.btRegister.performClick()
            return toastText()
        }
        val phone = newPhone()
        // The number has 11 digits but still fails the phone check.
        assertEquals(a.getString(R.string.pls_input_true_phone), submit("12345678901", "123456", "abc123"))
        assertEquals(a.getString(R.string.pls_input_true_opt), submit(phone, "", "abc123"))
        // Five characters fail the length check before the letter-and-digit check runs.
        assertEquals(a.getString(R.string.pwd_text), submit(phone, "123456", "abc12"))
        assertEquals("密码必须同时包含字母和数字", submit(phone, "123456", "abcdef"))
        assertEquals("密码必须同时包含字母和数字", submit(phone, "123456", "123456"))
        assertEquals(a.getString(R.string.pls_read_rule), submit(phone, "123456", "abc123"))
        b.ivRuleType.performClick()
        // Every local check passes, but no code was requested, so the server's refusal is the
        // toast.
        submit(phone, "123456", "abc123")
        waitUntil { toastText() == "请先获取验证码" }
        assertFalse(Constant.isLogin)
    }

    // Job 6
    @Test
    fun forgotPasswordSetsNewOne() {
        val phone = newPhone()
        register(phone, "abc123")
        // Logging out makes the reset and later logins start from no session.
        Constant.logout()
        val find = Robolectric.buildActivity(FindPsdActivity::class.java).setup().get()
        find.binding.etPhone.setText(phone)
        find.binding.etOtp.setText(sendCode(phone, find.binding.tvTime))
        find.binding.btNext.performClick()
        waitUntil { find.isFinishing }
        assertEquals("验证成功", toastText())
        // The verify screen starts the reset screen with the phone it checked.
        val reset = Robolectric.buildActivity(ResetPsdActivity::class.java, nextStarted(find, ResetPsdActivity::class.java)).setup().get()
        assertEquals(phone, reset.binding.tvPhone.text.toString())
        reset.binding.etPsd.setText("xyz789")
        reset.binding.btSaveNewPsd.performClick()
        waitUntil { reset.isFinishing }
        val toLogin = nextStarted(reset, PsdLoginActivity::class.java)
        // The same intent pre-fills the phone, and the old password is refused after the reset.
        val old = psdLogin("", "abc123", toLogin)
        assertEquals(phone, old.binding.etPhone.text.toString())
        waitUntil { toastText() == "账号或密码错误" }
        assertFalse(Constant.isLogin)
        val ok = psdLogin("", "xyz789", toLogin)
        waitUntil { ok.isFinishing }
        assertTrue(Constant.isLogin)
    }

    @Test
    fun forgotPasswordWrongCodePasswordLengthAndClose() {
        val find = Robolectric.buildActivity(FindPsdActivity::class.java).setup().get()
        find.binding.etPhone.setText("13800000002")
        val code = sendCode("13800000002", find.binding.tvTime)
        find.binding.etOtp.setText(if (code == "000000") "000001" else "000000")
        find.binding.btNext.performClick()
        waitUntil { toastText() == "验证码错误" }
        assertFalse(find.isFinishing)
        // The reset screen is opened directly even though the code was wrong, and the server later
        // refuses to save.
        val reset = Robolectric.buildActivity(ResetPsdActivity::class.java,
            Intent().putExtra("mobile", "13800000002")).setup().get()
        // Five and 17 characters both fail the local length check.
        for (p in listOf("abc12", "a".repeat(17))) {
            reset.binding.etPsd.setText(p)
            reset.binding.btSaveNewPsd.performClick()
            assertEquals(reset.getString(R.string.pls_input_true_psd), toastText())
        }
        reset.binding.etPsd.setText("abc123")
        reset.binding.btSaveNewPsd.performClick()
        waitUntil { toastText() == "请先验证手机号" }
        assertFalse(reset.isFinishing)
        reset.binding.tvClose.performClick()
        assertTrue(reset.isFinishing)
    }

    // Job 7
    @Test
    fun otherPhoneLoginClosesOneClickScreen() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.binding.btOtherPhoneLogin.performClick()
        val next = nextStarted(login, PsdLoginActivity::class.java)
        val psd = psdLogin("13800000003", "abc123", next)
        waitUntil { psd.isFinishing }
        // Delivering the login screen's result code back to the one-click screen makes it finish.
        shadowOf(login).receiveResult(next, shadowOf(psd).resultCode, null)
        assertTrue(login.isFinishing)
    }
}
