/*
 * Drives a phone-number-plus-code sign-in screen, where a first sign-in also registers the
 * account. The two text watchers cache the typed phone and code and enable the login button only
 * when both are non-blank. Tapping the time label checks the number, requests a code through
 * LoginViewModel and starts a 60-second countdown that keeps the label disabled. Tapping login
 * checks the number format, a non-empty code and the agreement toggle, in that order, before
 * calling registerLogin. Any userInfo emission from the view model closes the screen.
 */
package com.android.manicureuser.ui.login.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.android.manicureuser.R
import com.android.manicureuser.databinding.ActivityRegisterLoginBinding
import com.android.manicureuser.ui.WebViewActivity
import com.android.manicureuser.ui.base.BaseBindingActivity
import com.android.manicureuser.ui.login.viewmodel.LoginViewModel
import com.android.manicureuser.util.CountDownTimerUtils
import com.android.manicureuser.util.MeiJiaToast
import com.android.manicureuser.util.MyClickSpan
import com.android.manicureuser.util.PhoneFormatCheckUtils

/**
 * Implementing Function1<Int, Unit> lets the activity itself be passed to
 * MyClickSpan.setClickListener, with invoke receiving the span id.
 */
class RegisterLoginActivity : BaseBindingActivity<ActivityRegisterLoginBinding>(),
    View.OnClickListener, View.OnFocusChangeListener, Function1<Int, Unit> {


    private lateinit var mTvTime: TextView
    private lateinit var mEtPhone: EditText
    private lateinit var mEtOtp: EditText
    private lateinit var mBtLogin: TextView
    private lateinit var mViewLine1: View
    private lateinit var mViewLine2: View

    /**
     * Cached field texts that the watchers update on every keystroke; handleSubmitData and
     * handlePhone re-read the fields before validating.
     */
    private var mPhone: String = ""
    private var mOtp: String = ""
    private lateinit var mIvRuleType: ImageView
    /**
     * Toggled only by handleRule; registerLogin is never called while it is false.
     */
    private var isMakeSureRule: Boolean = false
    private lateinit var mTimerUtils: CountDownTimerUtils
    /**
     * handleText attaches click spans by fixed character offsets into this text, so changing the
     * wording means recomputing those offsets.
     */
    private val agreeContent: String = "已经阅读同意 用户协议、隐私政策 首次登录将自动注册"
    private lateinit var mTvAgree: TextView

    /**
     * Created on first access, which happens in initObserver during onCreate.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(LoginViewModel::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        initTime()
        initObserver()
    }

    /**
     * Every state emission is shown as a short toast of its message, and any userInfo value,
     * whatever its content, finishes the activity.
     */
    fun initObserver() {
        viewModel.state.observe(this){
            MeiJiaToast.showShort(this, "${it.message}")
        }

        viewModel.userInfo.observe(this){
            finish()
        }
    }

    fun initView() {
        mEtOtp = binding.etOtp
        mEtPhone = binding.etPhone
        mTvTime = binding.tvTime
        mIvRuleType = binding.ivRuleType
        mViewLine1 = binding.viewLine1
        mViewLine2 = binding.viewLine2
        mBtLogin = binding.btLogin
        binding.tvClose.setOnClickListener(this)
        mTvTime.setOnClickListener(this)
        mIvRuleType.setOnClickListener(this)
        mBtLogin.setOnClickListener(this)
        mBtLogin.isEnabled = false
        mTvAgree = binding.tvAgree
        handleEdit()
        handleText()
    }

    /**
     * Shrinks both hints to 14dp through AbsoluteSizeSpan with dip=true; only the hint text is
     * resized, not what the user types.
     */
    fun handleEdit() {
        val hintPhone = resources.getString(R.string.input_num)
        val ssPhone = SpannableString(hintPhone)
        ssPhone.setSpan(AbsoluteSizeSpan(14, true), 0, ssPhone.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        mEtPhone.hint = SpannableString(ssPhone)

        val hintOpt = resources.getString(R.string.input_opt)
        val ssOpt = SpannableString(hintOpt)
        ssOpt.setSpan(AbsoluteSizeSpan(14, true), 0, ssOpt.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        mEtOtp.hint = SpannableString(ssOpt)
        mEtPhone.onFocusChangeListener = this
        mEtOtp.onFocusChangeListener = this

        //手机号码输入框监听
        mEtPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Each watcher checks its own new text against the other field's cached value, so the
            // button turns on only once both are non-blank, e.g. phone "138" with an empty code
            // keeps it disabled.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                mPhone = s.toString()
                if (s.isNullOrBlank() || mOtp.isBlank()) {
                    mBtLogin.isEnabled = false
                    mBtLogin.setBackgroundColor(resources.getColor(R.color.green_B8DBDE))
                } else {
                    mBtLogin.isEnabled = true
                    mBtLogin.setBackgroundColor(resources.getColor(R.color.theme_color))
                }

            }

            override fun afterTextChanged(s: Editable?) {
            }

        })

        //验证码输入框监听
        mEtOtp.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                mOtp = s.toString()
                if (s.isNullOrBlank() || mPhone.isBlank()) {
                    mBtLogin.isEnabled = false
                    mBtLogin.setBackgroundColor(resources.getColor(R.color.green_B8DBDE))
                } else {
                    mBtLogin.isEnabled = true
                    mBtLogin.setBackgroundColor(resources.getColor(R.color.theme_color))
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

    }


    fun handleText() {
        val spannableString: SpannableString = SpannableString(agreeContent)
        val userSpan = MyClickSpan(1, Color.parseColor("#2b2c3d"))
        // Span ids 1 and 2 are the values invoke switches on; the spans cover offsets [6,11) and
        // [11,16) of agreeContent, with the end offset exclusive.
        spannableString.setSpan(userSpan, 6, 11, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        userSpan.setClickListener(this)
        val privacySpan = MyClickSpan(2, Color.parseColor("#2b2c3d"))
        spannableString.setSpan(privacySpan, 11, 16, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        privacySpan.setClickListener(this)

        //设置protocol可响应点击事件
        mTvAgree.movementMethod = LinkMovementMethod.getInstance()
        // An alpha of zero in the ARGB string means pressing a link draws no visible highlight.
        mTvAgree.highlightColor = Color.parseColor("#00000000")
        mTvAgree.text = spannableString
    }

    override fun getViewBinding(): ActivityRegisterLoginBinding = ActivityRegisterLoginBinding.inflate(layoutInflater)


    //协议部分点击事件
    override fun invoke(integer: Int) {
        // Both branches open WebViewActivity and differ only in the "url" extra; any other id does
        // nothing.
        when (integer) {
            1 -> {
                var mIntent: Intent = Intent()
                mIntent.putExtra("url", "https://app.example/privacy/User")
                mIntent.setClass(this, WebViewActivity::class.java)
                startActivity(mIntent)
            }
            2 -> {
                var mIntent: Intent = Intent()
                mIntent.putExtra("url", "https://app.example/privacy/Privacypolicy")
                mIntent.setClass(this, WebViewActivity::class.java)
                startActivity(mIntent)
            }

        }

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_close -> {
                finish()
            }
            R.id.tv_time -> {
                handlePhone()
            }
            R.id.iv_rule_type -> {
                handleRule()
            }
            R.id.bt_login -> {
                handleSubmitData()
            }
        }
    }

    /**
     * The enabled button only proves both fields are non-blank, so the format, code and agreement
     * checks here are still needed, and each failure shows its own long toast.
     */
    fun handleSubmitData() {
        mPhone = mEtPhone.text.toString()
        mOtp = mEtOtp.text.toString()
        if (isTureMobile()) {
            if (mOtp.isEmpty()) {
                MeiJiaToast.showLong(this, resources.getString(R.string.pls_input_true_opt))
            } else {
                if (isMakeSureRule) {
                    viewModel.registerLogin(mPhone,mOtp)
                } else {
                    MeiJiaToast.showLong(this, resources.getString(R.string.pls_read_rule))
                }
            }
        } else {
            MeiJiaToast.showLong(this, resources.getString(R.string.pls_input_true_phone))
        }
    }

    //同意协议
    fun handleRule() {
        if (isMakeSureRule) {
            isMakeSureRule = false
            mIvRuleType.setImageResource(R.mipmap.ic_rule_unselected)
        } else {
            isMakeSureRule = true
            mIvRuleType.setImageResource(R.mipmap.ic_rule_selected)
        }
    }


    //发送验证码
    fun handlePhone() {
        mPhone = mEtPhone.text.toString()
        if (isTureMobile()) {
            viewModel.getOtp(mPhone)
            // The timer starts as soon as the request is made, without waiting for the view
            // model's result.
            mTimerUtils.start()
            // The label stays disabled until the timer's onFinish enables it again, which blocks
            // repeat requests during the countdown.
            mTvTime.isEnabled=false
        } else {
            MeiJiaToast.showLong(this, resources.getString(R.string.pls_input_true_phone))
        }
    }

    //验证手机号
    fun isTureMobile(): Boolean {
        // Reads the cached mPhone, so callers must copy the field text into it first, as
        // handleSubmitData and handlePhone both do.
        if (mPhone.isEmpty()) {
            return false
        } else {
            return PhoneFormatCheckUtils.isChinaPhoneLegal(mPhone)
        }
    }

    /**
     * Must run before the time label can be tapped, because handlePhone starts mTimerUtils;
     * onCreate runs it before returning, so no click can arrive earlier.
     */
    private fun initTime() {
        mTimerUtils = CountDownTimerUtils.getCountDownTimer()
            // 设置 计时时长 60s
            .setMillisInFuture(60000)
            // 设置 开始计时 执行方法的 时间间隔 1s
            .setCountDownInterval(1000)
            // 获取  返回计时信息
            .setTickDelegate(object : CountDownTimerUtils.TickDelegate {
                override fun onTick(pMillisUntilFinished: Long) {
                    // Integer division drops the fraction: 59500 ms left shows as "59s" followed
                    // by the grey suffix.
                    var mText = "${pMillisUntilFinished / 1000}s<font color='#333333'> 后重发</font>"
                    mTvTime.setText(Html.fromHtml(mText))
                }

            })
            .setFinishDelegate(object : CountDownTimerUtils.FinishDelegate {
                // Re-enables the label and switches its text to the resend string, so the next tap
                // goes through handlePhone again.
                override fun onFinish() {
                    mTvTime.isEnabled=true
                    mTvTime.setText(resources.getString(R.string.resend))
                }
            })
    }

    //输入框焦点切换时更新下划线颜色
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // The colors are chosen by the view id alone: whichever field reports a change gets the
        // dark line, and the other field gets the light one.
        when (v?.id) {
            R.id.et_phone -> {
                mViewLine1.setBackgroundColor(resources.getColor(R.color.gray_2B2C3D))
                mViewLine2.setBackgroundColor(resources.getColor(R.color.gray_eaeaf0))
            }
            R.id.et_otp -> {
                mViewLine1.setBackgroundColor(resources.getColor(R.color.gray_eaeaf0))
                mViewLine2.setBackgroundColor(resources.getColor(R.color.gray_2B2C3D))
            }
            else -> {

            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so its callbacks do not keep updating mTvTime after the screen is
        // destroyed.
        mTimerUtils.cancel()
    }
}
