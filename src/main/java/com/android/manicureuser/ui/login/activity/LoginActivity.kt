/*
 * Login screen that shows an agreement line with four tappable terms, a checkbox-style icon that
 * records whether the user has agreed, a one-click login button and a route to phone/password
 * login. Tapping a term calls back into this activity through its (Int) -> Unit implementation,
 * which shows the term's name as a toast. The agreement flag is flipped only by the icon and
 * checked only by one-click login, which shows a reminder toast while the flag is false. The
 * screen closes when the password login screen returns result code 105 or when an EventBus
 * MessageEvent with code 105 arrives.
 */
package com.android.manicureuser.ui.login.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.android.manicureuser.R
import com.android.manicureuser.databinding.ActivityLoginBinding
import com.android.manicureuser.event.MessageEvent
import com.android.manicureuser.ui.base.BaseBindingActivity
import com.android.manicureuser.ui.login.viewmodel.LoginViewModel
import com.android.manicureuser.ui.mine.activity.SettingActivity
import com.android.manicureuser.util.MeiJiaToast
import com.android.manicureuser.util.MyClickSpan
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LoginActivity :
    BaseBindingActivity<ActivityLoginBinding>(),
    View.OnClickListener, (Int) -> Unit {
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, LoginActivity::class.java))
        }
    }

    /**
     * Starts false, so the first one-click login tap always shows the reminder; handleRule keeps
     * it in step with the icon image.
     */
    private var isMakeSureRule = false
    private lateinit var mIvRuleType: ImageView

    private val loginVm by lazy {
        ViewModelProvider(this).get(LoginViewModel::class.java)
    }

    /**
     * The span offsets in handleText are character indices into this exact string, so any edit to
     * the text means recomputing them.
     */
    private val agreeContent = "已经阅读同意 用户协议、隐私政策 和 服务保障 登录即代表同意  联通统一认证服务条款"

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity reaches STARTED; result code 105 also closes this screen.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            Log.i("TAG", "--it.resultCode---${it.resultCode}")
            if (it.resultCode == 105) {
                finish()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    fun initView() {
        handleText()
        mIvRuleType = binding.ivRuleType
        binding.btOtherPhoneLogin.setOnClickListener(this)
        mIvRuleType.setOnClickListener(this)
        binding.tvClose.setOnClickListener(this)
        binding.tvOneClickLogin.setOnClickListener(this)
        binding.tvWelcome.setOnClickListener {
            startActivity(Intent(this@LoginActivity, SettingActivity::class.java))
        }
    }

    fun handleText() {

        val agreeSpan= SpannableString(agreeContent)
        val userSpan = MyClickSpan(1, Color.parseColor("#2b2c3d")) // 用户协议
        // Indices 6 to 11 cover the space at index 6 plus the four characters 用户协议 at 7 to 10; the
        // other spans are counted the same way.
        agreeSpan.setSpan(userSpan, 6, 11, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        userSpan.setClickListener(this)

        val privacySpan = MyClickSpan(2, Color.parseColor("#2b2c3d")) // 隐私政策
        agreeSpan.setSpan(privacySpan, 11, 16, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        privacySpan.setClickListener(this)

        val serviceSpan = MyClickSpan(3, Color.parseColor("#2b2c3d")) // 服务保障
        agreeSpan.setSpan(serviceSpan, 18, 23, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        serviceSpan.setClickListener(this)

        val unicomTermsSpan = MyClickSpan(4, Color.parseColor("#2b2c3d")) // 联通统一认证服务条款
        // The end is agreeContent.length, so this span runs to the end of the text.
        agreeSpan.setSpan(unicomTermsSpan, 31, agreeContent.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        unicomTermsSpan.setClickListener(this)


        // LinkMovementMethod routes taps on the text to its clickable spans, and the transparent
        // highlight hides the press colour it would draw.
        binding.tvAgree.movementMethod = LinkMovementMethod.getInstance()
        binding.tvAgree.highlightColor = Color.parseColor("#00000000")
        binding.tvAgree.text = agreeSpan
    }

    override fun getViewBinding(): ActivityLoginBinding {
        return ActivityLoginBinding.inflate(layoutInflater)
    }

    /**
     * A null view or an id not listed here matches no branch and does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.bt_other_phone_login -> {
                resultLauncher.launch(Intent(this, PsdLoginActivity::class.java))
            }
            R.id.iv_rule_type -> {
                handleRule()
            }
            R.id.tv_close -> {
                finish()
            }
            R.id.tv_one_click_login -> {
                checkRuleRealType()
            }
        }
    }

    /**
     * When the flag is true, nothing further happens here.
     */
    fun checkRuleRealType() {
        if (!isMakeSureRule) {
            val message: String = resources.getString(R.string.pls_read_rule)
            MeiJiaToast.showLong(this, message)
        }
    }

    fun handleRule() {
        if (isMakeSureRule) {
            isMakeSureRule = false
            mIvRuleType.setImageResource(R.mipmap.ic_rule_unselected)
        } else {
            isMakeSureRule = true
            mIvRuleType.setImageResource(R.mipmap.ic_rule_selected)
        }
    }

    /**
     * Delivered on the main thread; code 105 closes the screen, the same code the result launcher
     * acts on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginSuccess(msgEvent: MessageEvent) {
        Log.i("TAG","-eventBus---登录成功--00000-")
        if (msgEvent.code == 105) {
            finish()
        }
    }

    /**
     * The type is the first argument given to each MyClickSpan in handleText; values other than 1
     * to 4 are ignored.
     */
    override fun invoke(type: Int) {
        when (type) {
            1 -> MeiJiaToast.showShort(this, "用户协议")
            2 -> MeiJiaToast.showShort(this, "隐私政策")
            3 -> MeiJiaToast.showShort(this, "服务保障")
            4 -> MeiJiaToast.showShort(this, "联通统一认证服务条款")
        }
    }
}
