/*
 * Robolectric tests of the agreement links on the login, register and About screens, and of the
 * account jobs reached from Settings and Account safety: logging out, cancelling the account,
 * changing the password, changing the bound phone and real-name verification. Each account test
 * registers a fresh random phone through RegisterViewModel, which leaves the app logged in. It
 * then walks the screens by clicking views, taking each started intent with next and building that
 * activity from it. codeFor reads the SMS codes back from StubServer, wrong derives a code that
 * must fail, and logIn checks through PsdLoginViewModel which credentials the server still
 * accepts.
 */
package com.android.manicureuser.ui.mine

import com.android.manicureuser.toastText
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.webkit.WebSettings
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.android.manicureuser.AppStart
import com.android.manicureuser.AppTest
import com.android.manicureuser.R
import com.android.manicureuser.http.HttpManager
import com.android.manicureuser.sp.ManiCommonSp
import com.android.manicureuser.ui.WebViewActivity
import com.android.manicureuser.ui.common.Constant
import com.android.manicureuser.ui.dialog.OperateTipsDialog
import com.android.manicureuser.ui.login.activity.PsdLoginActivity
import com.android.manicureuser.ui.login.activity.RegisterActivity
import com.android.manicureuser.ui.login.activity.RegisterLoginActivity
import com.android.manicureuser.ui.login.viewmodel.PsdLoginViewModel
import com.android.manicureuser.ui.login.viewmodel.RegisterViewModel
import com.android.manicureuser.ui.mine.activity.AboutUsActivity
import com.android.manicureuser.ui.mine.activity.AccountSafeActivity
import com.android.manicureuser.ui.mine.activity.BindMobileActivity
import com.android.manicureuser.ui.mine.activity.CancellationActivity
import com.android.manicureuser.ui.mine.activity.ChangePwdActivity
import com.android.manicureuser.ui.mine.activity.RealNameActivity
import com.android.manicureuser.ui.mine.activity.SettingActivity
import com.android.manicureuser.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stub.server.StubServer
import java.io.File
import java.time.Duration
import kotlin.random.Random

/** Agreement links, and the account jobs of Settings / Account safety on fresh accounts (the seed users stay as they are). */
class AccountJobsTest : AppTest() {

    /**
     * This is the password given to every new account, and the default for logIn.
     */
    private val pwd = "abc123"

    /**
     * Runs the main looper's pending tasks, so posted work such as dialog attachment and click
     * handling finishes before the next step.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * "135" plus a number from 10_000_000 up to but not including 99_999_999 gives an 11-character
     * phone such as 13512345678, so repeats between tests are unlikely.
     */
    private fun freshPhone() = "135" + Random.nextInt(10_000_000, 99_999_999)

    /** Has the app send a code to [phone]; returns it once the server has sent it. */
    private fun codeFor(phone: String, send: () -> Unit): String {
        // The code from before the send is kept, so a code left over from an earlier send cannot
        // end the wait.
        val before = StubServer.lastSmsCode(phone)
        send()
        waitUntil { StubServer.lastSmsCode(phone).let { it != null && it != before } }
        return StubServer.lastSmsCode(phone)
    }

    /**
     * Shifts the last digit up by one, modulo 10, so the result always differs from the code:
     * "4829" becomes "4820" and "1234" becomes "1235". The code must end in a digit.
     */
    private fun wrong(code: String) = code.dropLast(1) + (code.last() - '0' + 1) % 10

    /** Registers a new phone through the app's RegisterViewModel, which leaves it logged in. */
    private fun newAccount(): String {
        val phone = freshPhone()
        val vm = RegisterViewModel()
        val code = codeFor(phone) { vm.getOpt(phone) }
        vm.register(phone, code, pwd, "android")
        // Registration finishes asynchronously, so the login flag is polled before the phone is
        // returned.
        waitUntil { Constant.isLogin }
        return phone
    }

    /** Logs in afresh through the app's PsdLoginViewModel; returns whether the server let it in. */
    private fun logIn(phone: String, password: String = pwd): Boolean {
        // Logging out first makes Constant.isLogin afterwards reflect only this attempt, not an
        // earlier session.
        Constant.logout()
        val vm = PsdLoginViewModel()
        vm.psdLogin(phone, password)
        // Whichever of the two values is set first ends the wait, so a refused login does not
        // hang.
        waitUntil { vm.userInfo.value != null || vm.state.value != null }
        return Constant.isLogin
    }

    /** Clicks a button of the OperateTipsDialog the activity shows. */
    private fun answerDialog(a: AppCompatActivity, sure: Boolean) {
        // Idling first lets the dialog fragment attach. last() takes the most recently added one
        // if several exist, and the second idle runs what the click posted.
        idle()
        val d = a.supportFragmentManager.fragments.filterIsInstance<OperateTipsDialog>().last()
        (if (sure) d.binding.tvSure else d.binding.tvCancel).performClick()
        idle()
    }

    private inline fun <reified T : Activity> next(from: Activity): Intent {
        // Robolectric removes the intent it returns from the started queue, so each call sees the
        // next one. The test fails here if nothing was started.
        val i = shadowOf(from).nextStartedActivity
        assertEquals(T::class.java.name, i.component!!.className)
        return i
    }

    /**
     * Builds Account safety through create, start and resume. Callers keep the controller when
     * they later need to pause and resume it.
     */
    private fun safe() = Robolectric.buildActivity(AccountSafeActivity::class.java).setup()

    /** Clicks the link span drawn over [word]; taps reach it only through LinkMovementMethod. */
    private fun clickWord(tv: TextView, word: String) {
        // Taps on a ClickableSpan reach it only through LinkMovementMethod, so the test checks for
        // it before calling the span directly.
        assertTrue(tv.movementMethod is LinkMovementMethod)
        // The middle offset of the word, for example plus 2 for a four-character word, is where
        // exactly one span must sit, or single() throws.
        val i = tv.text.indexOf(word) + word.length / 2
        (tv.text as Spanned).getSpans(i, i, ClickableSpan::class.java).single().onClick(tv)
    }

    @Test
    fun agreementsOpenWebViewWithTheirUrl() {
        // Each login-side screen is paired with the base URL its two agreement links must use. The
        // password login screen uses a different base than the two register screens.
        val login = listOf(PsdLoginActivity::class.java to "https://manicure.example/privacy/",
            RegisterLoginActivity::class.java to "https://app.example/privacy/",
            RegisterActivity::class.java to "https://app.example/privacy/")
        for ((cls, base) in login) {
            val a = Robolectric.buildActivity(cls).setup().get()
            val agree = a.findViewById<TextView>(R.id.tv_agree)!!
            clickWord(agree, "用户协议")
            // The class name is the assertion message, so a failure names the screen.
            assertEquals(cls.simpleName, base + "User", next<WebViewActivity>(a).getStringExtra("url"))
            clickWord(agree, "隐私政策")
            assertEquals(cls.simpleName, base + "Privacypolicy", next<WebViewActivity>(a).getStringExtra("url"))
        }
        val about = Robolectric.buildActivity(AboutUsActivity::class.java).setup().get()
        about.binding.tvServiceAgreement.performClick()
        assertEquals("https://manicure.example/privacy/User", next<WebViewActivity>(about).getStringExtra("url"))
        about.binding.tvPrivaty.performClick()
        // The started intent is used to build WebViewActivity, which checks the URL actually
        // loaded into the WebView and not just the extra.
        val web = Robolectric.buildActivity(WebViewActivity::class.java, next<WebViewActivity>(about)).setup().get()
        assertEquals("https://manicure.example/privacy/Privacypolicy", shadowOf(web.binding.webView).lastLoadedUrl)
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.binding.webView.settings.mixedContentMode) // no plain-HTTP parts in the page
    }

    @Test
    fun logOutFromSettingsAfterConfirmReturnsHomeToCommunity() {
        val home = AppStart.launchHome()
        AppStart.agreePrivacy()
        newAccount()
        home.binding.navigationBar.btnMine.performClick()
        // Idling lets the My fragment lay out, so iv_set can be found on the home activity.
        idle()
        assertTrue(home.binding.navigationBar.ivMine.isSelected)
        home.findViewById<View>(R.id.iv_set)!!.performClick()
        val setting = Robolectric.buildActivity(SettingActivity::class.java, next<SettingActivity>(home)).setup().get()
        setting.binding.tvLogOut.performClick()
        // Cancelling the confirm dialog leaves the session intact. Only the confirmed second
        // attempt logs out, finishes Settings and puts home back on the community tab.
        answerDialog(setting, sure = false)
        assertTrue(Constant.isLogin)
        setting.binding.tvLogOut.performClick()
        answerDialog(setting, sure = true)
        assertFalse(Constant.isLogin)
        assertTrue(setting.isFinishing)
        assertTrue(home.binding.navigationBar.ivCommunity.isSelected)
        assertFalse(home.binding.navigationBar.ivMine.isSelected)
    }

    @Test
    fun cancelAccountAfterCountdownLogsOffClearsCacheAndKillsToken() {
        val phone = newAccount()
        // The token is kept so the test can later prove the server revoked it.
        val token = Constant.token
        val safe = safe().get()
        safe.binding.rlCancelAccount.performClick()
        // Written after leaving Account safety and before the cancellation screen exists, so the
        // final empty-directory check covers a file the cancellation must clear.
        File(safe.cacheDir, "old.tmp").writeText("x")
        val c = Robolectric.buildActivity(CancellationActivity::class.java, next<CancellationActivity>(safe)).setup().get()
        assertFalse(c.binding.tvSubmit.isEnabled)
        // Submit stays disabled during the countdown. Advancing the looper 16 seconds of simulated
        // time must be enough to enable it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16))
        assertTrue(c.binding.tvSubmit.isEnabled)
        c.binding.tvSubmit.performClick()
        answerDialog(c, sure = true)
        waitUntil { c.isFinishing }
        assertEquals("注销成功", toastText())
        assertFalse(Constant.isLogin)
        // A confirmed cancellation also finishes the Account safety screen that led to it.
        assertTrue(safe.isFinishing)
        assertEquals(0, safe.cacheDir.listFiles()!!.size)
        // The old token is put back in storage so getUserInfo is sent with it. The server must
        // report it as a token error, and a password login for the phone must fail too.
        ManiCommonSp.commonSp.token = token
        assertTrue(runBlocking { HttpManager.service.getUserInfo() }.isTokenError)
        assertFalse(logIn(phone))
    }

    @Test
    fun changePasswordWithCodeToStoredPhone() {
        val phone = newAccount()
        val safe = safe().get()
        safe.binding.rlChangePsd.performClick()
        val a = Robolectric.buildActivity(ChangePwdActivity::class.java, next<ChangePwdActivity>(safe)).setup().get()
        // The screen shows the stored phone, and the code is sent to that phone.
        assertEquals(phone, a.binding.tvPhoneNum.text.toString())
        val code = codeFor(phone) { a.binding.tvTime.performClick() }
        a.binding.etPwd.setText("xyz789")
        // A code off by one digit must give the error toast and keep the screen open, before the
        // right code succeeds.
        a.binding.etOpt.setText(wrong(code))
        a.binding.tvSubmit.performClick()
        waitUntil { toastText() == "验证码错误" }
        assertFalse(a.isFinishing)
        a.binding.etOpt.setText(code)
        a.binding.tvSubmit.performClick()
        waitUntil { a.isFinishing }
        assertEquals("密码修改成功", toastText())
        // The old password no longer works and the new one does.
        assertFalse(logIn(phone, pwd))
        assertTrue(logIn(phone, "xyz789"))
    }

    @Test
    fun changeBoundPhoneChecksOldThenBindsNew() {
        val old = newAccount()
        val safe = safe().get()
        safe.binding.rlChangePhone.performClick()
        // Changing the phone reuses ChangePwdActivity with the password row hidden, so only the
        // old phone's code is checked.
        val check = Robolectric.buildActivity(ChangePwdActivity::class.java, next<ChangePwdActivity>(safe)).setup().get()
        assertEquals(View.GONE, check.binding.rlPwd.visibility)
        val oldCode = codeFor(old) { check.binding.tvTime.performClick() }
        check.binding.etOpt.setText(wrong(oldCode))
        check.binding.tvSubmit.performClick()
        waitUntil { toastText() == "验证码错误" }
        // Peeking leaves the queue alone. A wrong code must start nothing.
        assertNull(shadowOf(check).peekNextStartedActivity())
        check.binding.etOpt.setText(oldCode)
        check.binding.tvSubmit.performClick()
        waitUntil { check.isFinishing }
        // After the right code, the check screen finishes and starts binding the new phone.
        val bind = Robolectric.buildActivity(BindMobileActivity::class.java, next<BindMobileActivity>(check)).setup().get()
        val new = freshPhone()
        bind.binding.etPhone.setText(new)
        val newCode = codeFor(new) { bind.binding.tvTime.performClick() }
        bind.binding.etOtp.setText(newCode)
        bind.binding.tvSubmit.performClick()
        waitUntil { bind.isFinishing }
        // The app stores the new phone, and the server moves the login to it.
        assertEquals(new, Constant.mobile)
        assertFalse(logIn(old))
        assertTrue(logIn(new))
    }

    @Test
    fun realNameChecksFieldsThenShowsVerifiedReadOnly() {
        newAccount()
        val safeCtl = safe()
        val safe = safeCtl.get()
        safe.binding.rlRenz.performClick()
        val form = Robolectric.buildActivity(RealNameActivity::class.java, next<RealNameActivity>(safe)).setup().get()
        // Empty fields are rejected at once, so the toast is read without waiting.
        form.binding.tvSubmit.performClick()
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast())
        form.binding.etRealname.setText("张三")
        form.binding.tvSubmit.performClick()
        assertEquals("请输入身份证号", ShadowToast.getTextOfLatestToast())
        form.binding.etCertificatesNum.setText("12345")
        form.binding.tvSubmit.performClick()
        // The malformed number is checked with waitUntil, so its toast may arrive after the click
        // returns.
        waitUntil { toastText() == "身份证号格式不正确" }
        assertFalse(form.isFinishing)
        form.binding.etCertificatesNum.setText("11010519491231002X")
        form.binding.tvSubmit.performClick()
        waitUntil { form.isFinishing }
        // Account safety shows the verified state as soon as the form finishes.
        assertEquals("已认证", safe.binding.tvState.text.toString())
        // Pausing and resuming makes Account safety load the user again.
        safeCtl.pause().resume()
        var intent: Intent? = null
        // Each click starts a new intent that next consumes. Clicking repeats until the reloaded
        // data puts the saved name in the extras.
        waitUntil {
            safe.binding.rlRenz.performClick()
            intent = next<RealNameActivity>(safe)
            intent!!.getStringExtra("real_name") == "张三"
        }
        val shown = Robolectric.buildActivity(RealNameActivity::class.java, intent).setup().get()
        assertFalse(shown.binding.etRealname.isEnabled)
        assertEquals("张三", shown.binding.etRealname.text.toString())
        // For the 18-character number, the first 4 and last 4 characters stay and the 10 in
        // between are starred. The field, like the name, is read-only and the submit button is
        // gone.
        assertEquals("1101**********002X", shown.binding.etCertificatesNum.text.toString())
        assertEquals(View.GONE, shown.binding.tvSubmit.visibility)
    }
}
