/*
 * Runs a phone-and-password login screen, in which the login button is enabled only while both
 * fields hold non-blank text. The click on it checks the phone format, the password and the
 * agreement toggle before handing off to PsdLoginViewModel.psdLogin. The two text watchers share
 * mPhone and mPsd, and each watcher reads the other field's latest copy to decide the button
 * state. A userInfo emission, or a MessageEvent with code 105, closes the screen. The activity
 * itself acts as the click, focus and span-click listener for its views.
 */
package com.android.manicureuser.ui.login.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import com.android.manicureuser.R
import com.android.manicureuser.databinding.ActivityPsdLoginBinding
import com.android.manicureuser.event.MessageEvent
import com.android.manicureuser.ui.WebViewActivity
import com.android.manicureuser.ui.base.BaseBindingActivity
import com.android.manicureuser.ui.login.viewmodel.PsdLoginViewModel
import com.android.manicureuser.util.MeiJiaToast
import com.android.manicureuser.util.MyClickSpan
import com.android.manicureuser.util.PhoneFormatCheckUtils

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements (Int) -> Unit so that it can be passed to MyClickSpan.setClickListener, and invoke
 * then receives the span's type number.
 */
class PsdLoginActivity : BaseBindingActivity<ActivityPsdLoginBinding>(), View.OnClickListener,
    View.OnFocusChangeListener, (Int) -> Unit {

    /**
     * ViewModelProvider(this) scopes the view model to this activity, so it survives configuration
     * changes, and the lazy delegate creates it on first use in initObserver.
     */
    private val viewModel: PsdLoginViewModel by lazy {
        ViewModelProvider(this).get(PsdLoginViewModel::class.java)
    }
    /**
     * These views are assigned in initView, and reading any of them before onCreate has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mTvAgree: TextView
    private lateinit var mIvRuleType: ImageView
    private lateinit var mEtPhone: EditText
    private lateinit var mEtPsd: EditText
    private lateinit var mIvEye: ImageView
    private lateinit var mViewLine1: View
    private lateinit var mViewLine2: View
    private lateinit var mBtLogin: TextView

    /**
     * handleRule flips this flag, and login refuses to call the view model while it is false, so
     * the user must tap the toggle first.
     */
    private var isMakeSureRule = false
    private var isShowPsd = false
    /**
     * This is HTML markup, and Html.fromHtml in initView renders the second half in the given
     * colour.
     */
    private val noAccountText = "没有账号？<font color='#2B9EA9'>立即注册</font>"
    /**
     * handleText places its click spans at hard-coded character offsets into this string, so
     * editing the wording moves the tappable ranges.
     */
    private val agreeContent = "已经阅读同意 用户协议、隐私政策 首次登录将自动注册"

    private var mPhone = ""
    private var mPsd = ""

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, PsdLoginActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        initObserver()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, and setText fires the phone watcher, which refreshes mPhone
        // and the button state.
        if (intent.hasExtra("mobile")) {
            mPhone = intent.getStringExtra("mobile").toString()
            mEtPhone.setText(mPhone)
        }
    }

    fun initObserver() {
        // Every emission of state is shown as a short toast built from its message.
        viewModel.state.observe(this) {
            MeiJiaToast.showShort(this, it.message.toString())
        }
        // Any userInfo emission counts as success: result code 105 is returned to the caller,
        // which is the same code that loginSuccess checks.
        viewModel.userInfo.observe(this) {
            setResult(105)
            finish()
        }
    }

    fun initView() {
        binding.tvRegister.text = Html.fromHtml(noAccountText)
        mTvAgree = binding.tvAgree
        mIvRuleType = binding.ivRuleType
        mEtPhone = binding.etPhone
        mEtPsd = binding.etPsd
        mIvEye = binding.ivEye
        mViewLine1 = binding.viewLine1
        mViewLine2 = binding.viewLine2
        mBtLogin = binding.btLogin
        binding.tvClose.setOnClickListener(this)
        binding.tvRegister.setOnClickListener(this)
        mIvRuleType.setOnClickListener(this)
        binding.tvForgetPsd.setOnClickListener(this)
        binding.tvGotoOtpLogin.setOnClickListener(this)
        mIvEye.setOnClickListener(this)
        mBtLogin.setOnClickListener(this)

        // The button stays disabled until both text watchers have seen non-blank input.
        mBtLogin.isEnabled = false//默认不可点击
        handleText()
        handleEdit()
    }

    fun handleEdit() {
        // Each hint is wrapped in a 14dp AbsoluteSizeSpan (dip = true), so the hint's size does
        // not depend on the text size of the field.
        val etPhoneContent = resources.getString(R.string.input_num)
        val etPhoneContentSpan = SpannableString(etPhoneContent)
        val stAbsSize = AbsoluteSizeSpan(14, true)
        etPhoneContentSpan.setSpan(stAbsSize, 0, etPhoneContentSpan.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        mEtPhone.hint = SpannableString(etPhoneContentSpan)
        val etPsdContent = resources.getString(R.string.input_pwd)
        val etPsdContentSpan = SpannableString(etPsdContent)
        val stAbsSize2 = AbsoluteSizeSpan(14, true)
        etPsdContentSpan.setSpan(stAbsSize2, 0, etPsdContentSpan.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        mEtPsd.hint = SpannableString(etPsdContentSpan)

        // Both fields share onFocusChange, which recolours the underline beneath whichever field
        // reported.
        mEtPhone.onFocusChangeListener = this
        mEtPsd.onFocusChangeListener = this

        mEtPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // For example, typing a phone number while mPsd is "" keeps the button disabled with
            // the pale colour, and the first non-space password character makes both values
            // non-blank and enables it.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                mPhone = s.toString()
                if (s.isNullOrBlank() || mPsd.isBlank()) {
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

        mEtPsd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                mPsd = s.toString()
                // isNullOrBlank treats a whitespace-only password such as "   " as empty, so the
                // button stays disabled.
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

    /**
     * Inflates the generated binding for this activity from its layout inflater.
     */
    override fun getViewBinding(): ActivityPsdLoginBinding {
        return ActivityPsdLoginBinding.inflate(layoutInflater)
    }

    fun handleText() {
        //隐私协议纯文本处理
        val spannableString = SpannableString(agreeContent)
        // Span 1 covers offsets 6 to 10 and span 2 covers offsets 11 to 15, because the end
        // offsets are exclusive, and each span's type number later selects the branch in invoke.
        val clickSpan1 = MyClickSpan(1, Color.parseColor("#2b2c3d"))
        spannableString.setSpan(clickSpan1, 6, 11, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        clickSpan1.setClickListener(this)
        val clickSpan2 = MyClickSpan(2, Color.parseColor("#2b2c3d"))
        spannableString.setSpan(clickSpan2, 11, 16, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        clickSpan2.setClickListener(this)
        // LinkMovementMethod is what delivers taps to the click spans, and the fully transparent
        // highlight colour hides the press highlight.
        mTvAgree.movementMethod = LinkMovementMethod.getInstance()
        mTvAgree.setHighlightColor(Color.parseColor("#00000000"))
        mTvAgree.text = spannableString
    }

    /**
     * Type 1 opens the user agreement and type 2 opens the privacy policy, each in WebViewActivity
     * through the "url" extra, and any other value does nothing.
     */
    override fun invoke(type: Int) {
        when (type) {
            1 -> {
                val intent1 = Intent()
                intent1.putExtra("url", "https://manicure.example/privacy/User")
                intent1.setClass(this, WebViewActivity::class.java)
                startActivity(intent1)
            }
            2 -> {
                val intent2 = Intent()
                intent2.putExtra("url", "https://manicure.example/privacy/Privacypolicy")
                intent2.setClass(this, WebViewActivity::class.java)
                startActivity(intent2)
            }
        }
    }

    override fun onClick(v: View?) {
        // A null view or an unlisted id matches no branch and is ignored.
        when (v?.id) {
            R.id.tv_register -> startActivity(Intent(this, RegisterActivity::class.java))
            R.id.tv_forget_psd -> startActivity(Intent(this, FindPsdActivity::class.java))
            R.id.tv_goto_otp_login -> startActivity(Intent(this, RegisterLoginActivity::class.java))
            R.id.iv_eye -> handleEye()
            R.id.bt_login -> login()
            R.id.iv_rule_type -> handleRule()
            R.id.tv_close -> finish()
        }
    }

    /**
     * Both fields are re-read here instead of relying on the watcher copies. The checks run in a
     * fixed order: phone format, then a blank password, then the agreement flag, and only the
     * first failure is toasted. A valid phone with password "abc" and the rule unticked produces
     * only the read-the-rules toast.
     */
    fun login() {
        mPhone = mEtPhone.text.toString()
        mPsd = mEtPsd.text.toString()
        when {
            !isTureMobile() -> MeiJiaToast.showLong(this, resources.getString(R.string.pls_input_true_phone))
            mPsd.isBlank() -> MeiJiaToast.showLong(this, resources.getString(R.string.input_pwd))
            else -> {
                if (isMakeSureRule) {
                    viewModel.psdLogin(mPhone, mPsd)
                } else {
                    MeiJiaToast.showLong(this, resources.getString(R.string.pls_read_rule))
                }
            }
        }
    }

    private fun handleEye() {
        if (isShowPsd) {
            isShowPsd = false
            mIvEye.setImageResource(R.mipmap.ic_close_eye)
            mEtPsd.transformationMethod = PasswordTransformationMethod.getInstance()
            // Moves the cursor back to the end of the text after the transformation method is
            // swapped.
            mEtPsd.setSelection(mEtPsd.text.length)
        } else {
            isShowPsd = true
            mIvEye.setImageResource(R.mipmap.ic_open_eye)
            mEtPsd.transformationMethod = HideReturnsTransformationMethod.getInstance()
            mEtPsd.setSelection(mEtPsd.text.length)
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
     * hasFocus is not checked, so the underline colours follow whichever field last reported,
     * whether it gained focus or lost it.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when(v?.id) {
            R.id.et_phone -> {
                mViewLine1.setBackgroundColor(resources.getColor(R.color.gray_2B2C3D))
                mViewLine2.setBackgroundColor(resources.getColor(R.color.gray_eaeaf0))
            }
            R.id.et_psd -> {
                mViewLine1.setBackgroundColor(resources.getColor(R.color.gray_eaeaf0))
                mViewLine2.setBackgroundColor(resources.getColor(R.color.gray_2B2C3D))
            }
        }
    }

    fun isTureMobile(): Boolean {
        // The isNotEmpty check short-circuits, so an empty phone is rejected without calling
        // PhoneFormatCheckUtils.
        return mPhone.isNotEmpty() && PhoneFormatCheckUtils.isChinaPhoneLegal(mPhone)
    }

    /**
     * Delivered on the main thread, and it finishes the screen only for code 105, the same success
     * code used in initObserver.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginSuccess(msgEvent: MessageEvent) {
        if (msgEvent.code == 105) {
            finish()
        }
    }
}
