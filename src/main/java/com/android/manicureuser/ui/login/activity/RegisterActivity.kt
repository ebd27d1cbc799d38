/*
 * Drives a phone-number registration screen: the user enters a phone number, requests a one-time
 * code, types the code and a password, ticks the agreement box and submits to RegisterViewModel.
 * Three text watchers cache each field's text and enable the register button only while all three
 * are non-blank. Submitting re-reads the fields and runs a fixed chain of checks, where the first
 * failure shows a toast and stops. Requesting a code starts a 60-second countdown that disables
 * the resend label until it finishes. Results come back through the view model's observables, and
 * a successful registration closes the screen.
 */
package com.android.manicureuser.ui.login.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.AbsoluteSizeSpan
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.android.manicureuser.R
import com.android.manicureuser.databinding.ActivityRegisterBinding
import com.android.manicureuser.ui.WebViewActivity
import com.android.manicureuser.ui.base.BaseBindingActivity
import com.android.manicureuser.ui.login.viewmodel.RegisterViewModel
import com.android.manicureuser.util.CountDownTimerUtils
import com.android.manicureuser.util.MeiJiaToast
import com.android.manicureuser.util.MyClickSpan
import com.android.manicureuser.util.PhoneFormatCheckUtils
import java.util.regex.Pattern

/**
 * Acts as its own click, focus-change and span-click listener, so a single instance of each role
 * is shared by all the views below.
 */
class RegisterActivity : BaseBindingActivity<ActivityRegisterBinding>(),View.OnClickListener,View.OnFocusChangeListener,
    Function1<Int, Unit> {
    private lateinit var mIvEye :ImageView
    private lateinit var mEtPsd :EditText
    private lateinit var mEtOtp :EditText
    private lateinit var mEtPhone : EditText
    private lateinit var mTvTime : TextView
    private lateinit var mIvRuleType : ImageView
    private lateinit var mViewLine1 : View
    private lateinit var mViewLine2 : View
    private lateinit var mViewLine3 : View
    private lateinit var mTvAgree : TextView
    private lateinit var mBtRegister : TextView
    private lateinit var mTimerUtils : CountDownTimerUtils
    /**
     * Tracks whether the password is currently shown as plain text; handleEye flips it together
     * with the eye icon.
     */
    private var isShowPsd=false
    /**
     * Agreement checkbox state; registration is refused until it is true.
     */
    private var isMakeSureRule=false
    /**
     * Created on first access and scoped to this activity through ViewModelProvider.
     */
    private val viewModel: RegisterViewModel by lazy {
        ViewModelProvider(this).get(RegisterViewModel::class.java)
    }

    /**
     * Cached field texts written by the text watchers; they start empty, so the button stays
     * disabled until every field has been typed into.
     */
    private  var mPhone=""
    private  var mOtp=""
    private  var mPsd=""

    /**
     * handleText attaches click spans at fixed character offsets into this text, so editing it
     * means recomputing those offsets.
     */
    private val agreeContent="已经阅读同意 用户协议、隐私政策 首次登录将自动注册"

    // Click callback of the agreement spans: 1 = user agreement, 2 = privacy policy
    override fun invoke(p1: Int) {
        when(p1){
            1->{
                var intent = Intent()
                intent.putExtra("url", "https://app.example/privacy/User")
                intent.setClass(this, WebViewActivity::class.java)
                startActivity(intent)
            }
            2->{
                var intent = Intent()
                intent.putExtra("url", "https://app.example/privacy/Privacypolicy")
                intent.setClass(this, WebViewActivity::class.java)
                startActivity(intent)
            }
        }
    }

    /**
     * initView runs first because initTime's delegates and the observers both touch views it
     * assigns.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        initTime()
        initObserver()
    }
    fun initObserver(){
        // Every emission of state is shown to the user as a short toast of its message.
        viewModel.state.observe(this){
            MeiJiaToast.showShort(this,it.message.toString())
        }
        // Any emission of userInfo is taken as success: a toast is shown and the activity closes.
        viewModel.userInfo.observe(this){
            MeiJiaToast.showShort(this,"注册成功")
            finish()
        }
    }
    fun initView(){
        mIvEye=binding.ivEye
        mEtPsd=binding.etPsd
        mEtOtp=binding.etOtp
        mEtPhone=binding.etPhone
        mTvTime=binding.tvTime
        mIvRuleType=binding.ivRuleType
       mViewLine1=binding.viewLine1
        mViewLine2=binding.viewLine2
        mViewLine3=binding.viewLine3
        mTvAgree=binding.tvAgree
        mBtRegister=binding.btRegister
        // The button starts disabled and is enabled only by the text watchers in handleEdit.
        mBtRegister.setEnabled(false)
        mBtRegister.setOnClickListener(this)

        binding.tvClose.setOnClickListener(this)
        mTvTime.setOnClickListener(this)
        mIvEye.setOnClickListener(this)
        mIvRuleType.setOnClickListener(this)
        // handleText needs mTvAgree, so it must run after the view lookups above.
        handleText()
        handleEdit()
    }
    fun handleEdit(){
        // Each hint is wrapped in a 14dp AbsoluteSizeSpan, where true means the size is in dip, so
        // hint text keeps that size whatever text size the field uses.
        var hint =SpannableString(resources.getString(R.string.input_num))
        val ass1 =  AbsoluteSizeSpan(14, true)
        hint.setSpan(ass1, 0, hint.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        mEtPhone.setHint(SpannableString(hint))
        var hint1 =SpannableString(resources.getString(R.string.input_opt))
        val ass2 =  AbsoluteSizeSpan(14, true)
        hint1.setSpan(ass2, 0, hint1.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        mEtOtp.setHint(SpannableString(hint1))
        var hint2 =SpannableString(resources.getString(R.string.input_pwd))
        val ass3 =  AbsoluteSizeSpan(14, true)
        hint2.setSpan(ass3, 0, hint2.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        mEtPsd.setHint(SpannableString(hint2))

        mEtPhone.onFocusChangeListener=this
        mEtPsd.onFocusChangeListener=this
        mEtOtp.onFocusChangeListener=this
        mEtPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Only this field's value comes from s; the other two are the cached values from
                // their own watchers, so the button state reflects all three after whichever field
                // changed last.
                mPhone= s.toString() ;
                // Blank counts as missing: a phone field holding only spaces keeps the button
                // disabled and pale.
                if(s.isNullOrBlank()||mPsd.isNullOrBlank()||mOtp.isNullOrBlank()){
                    mBtRegister.setEnabled(false)
                    mBtRegister.setBackgroundColor(resources.getColor(R.color.green_B8DBDE))
                }else{
                    mBtRegister.setEnabled(true)
                    mBtRegister.setBackgroundColor(resources.getColor(R.color.theme_color))
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        mEtPsd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                mPsd= s.toString() ;
                if(s.isNullOrBlank()||mPhone.isNullOrBlank()||mOtp.isNullOrBlank()){
                    mBtRegister.setEnabled(false)
                    mBtRegister.setBackgroundColor(resources.getColor(R.color.green_B8DBDE))
                }else{
                    mBtRegister.setEnabled(true)
                    mBtRegister.setBackgroundColor(resources.getColor(R.color.theme_color))
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        mEtOtp.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                mOtp= s.toString() ;
                if(s.isNullOrBlank()||mPhone.isNullOrBlank()||mPsd.isNullOrBlank()){
                    mBtRegister.setEnabled(false)
                    mBtRegister.setBackgroundColor(resources.getColor(R.color.green_B8DBDE))
                }else{
                    mBtRegister.setEnabled(true)
                    mBtRegister.setBackgroundColor(resources.getColor(R.color.theme_color))
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }
    fun handleText(){
        var ssBuilder = SpannableString(agreeContent);
        var clickSpan1 =  MyClickSpan(1,Color.parseColor("#2b2c3d"))
        // Character ranges [6,11) and [11,16) of agreeContent become clickable; the ids 1 and 2
        // are passed back to invoke when a span is tapped.
        ssBuilder.setSpan(clickSpan1, 6, 11, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        clickSpan1.setClickListener(this);

        var clickSpan2 =  MyClickSpan(2,Color.parseColor("#2b2c3d"))
        ssBuilder.setSpan(clickSpan2, 11, 16, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        clickSpan2.setClickListener(this);

        // LinkMovementMethod is what makes the spans respond to taps; the transparent highlight
        // colour hides the tap highlight.
        mTvAgree.movementMethod = LinkMovementMethod.getInstance()
        mTvAgree.highlightColor = Color.parseColor("#00000000")
        mTvAgree.text=ssBuilder
    }

    override fun getViewBinding(): ActivityRegisterBinding {
        return ActivityRegisterBinding.inflate(layoutInflater)
    }

    override fun onClick(v: View?) {
        when(v?.id){
            // Clicks are routed by view id; any id not listed is ignored.
            R.id.bt_register->{
                handleSubmitData()
            }
            R.id.tv_time->{
                handlePhone()
            }
            R.id.iv_eye->{
                handleEye()
            }
            R.id.iv_rule_type->{
                handleRule()
            }
            R.id.tv_close->{
                finish()
            }
        }
    }

    private fun initTime(){
        // Configures a 60-second countdown ticking once per second; it is only started by
        // handlePhone.
        mTimerUtils=CountDownTimerUtils.getCountDownTimer()
                    .setMillisInFuture(60000)
                    .setCountDownInterval(1000)
                    .setTickDelegate(object : CountDownTimerUtils.TickDelegate {
                        override fun onTick(pMillisUntilFinished: Long) {
                            // Integer division truncates, so 42,500 ms remaining shows as 42
                            // seconds.
                            mTvTime.text = Html.fromHtml("${pMillisUntilFinished / 1000}s<font color='#333333'> 后重发</font>")
                        }
                    })
                    .setFinishDelegate(object : CountDownTimerUtils.FinishDelegate {
                        override fun onFinish() {
                            // Re-enables the label that handlePhone disabled, so a new code can be
                            // requested.
                            mTvTime.isEnabled=true
                            mTvTime.text=resources.getString(R.string.resend)
                        }
                    })
    }

    fun handleRule(){
        if(isMakeSureRule){
            isMakeSureRule=false
            mIvRuleType.setImageResource(R.mipmap.ic_rule_unselected)
        }else{
            isMakeSureRule=true
            mIvRuleType.setImageResource(R.mipmap.ic_rule_selected)
        }
    }
    private fun handleEye(){
        if(isShowPsd){
            isShowPsd=false
            mIvEye.setImageResource(R.mipmap.ic_close_eye)
            mEtPsd.transformationMethod= PasswordTransformationMethod.getInstance()
        }else{
            isShowPsd=true
            mIvEye.setImageResource(R.mipmap.ic_open_eye)
            mEtPsd.transformationMethod=HideReturnsTransformationMethod.getInstance()
        }
        // Puts the cursor back at the end of the password after the transformation method changes.
        mEtPsd.setSelection(mEtPsd.text.length)
    }
    private fun handlePhone(){
        // Reads the field directly rather than trusting the watcher cache.
        mPhone=mEtPhone.text.toString()
        if(isTureMobile()){
            viewModel.getOpt(mPhone)
            // The countdown starts and the label is disabled in the same step as the request,
            // which blocks a second request until onFinish runs.
            mTimerUtils.start()
            mTvTime.isEnabled=false
        }else{
            MeiJiaToast.showLong(this,resources.getString(R.string.pls_input_true_phone))
        }
    }
    private fun handleSubmitData(){
        // All three values are re-read from the views so the checks below see exactly what is on
        // screen.
        mPhone=mEtPhone.text.toString()
        mOtp=mEtOtp.text.toString()
        mPsd=mEtPsd.text.toString()
        Log.i("TAG","mPhone:"+mPhone+" isMakeSure :" +isMakeSureRule)
        if(isTureMobile()){
            if(mOtp.isNullOrBlank()){
                MeiJiaToast.showLong(this,resources.getString(R.string.pls_input_true_opt))
            }else{
                if(mPsd.isNullOrBlank()){
                    MeiJiaToast.showLong(this,resources.getString(R.string.pls_input_true_psd))
                }else{
                    // This length test comes before the pattern so that short passwords get their
                    // own message; the pattern's {6,} repeats the same bound.
                    if(mPsd.length >= 6){
                        // Letters and digits both required, at least 6 characters
                        val reg = "^(?![0-9_]+\$)(?![a-zA-Z_]+\$)[0-9A-Za-z_]{6,}\$"
                        // Pattern.matches must match the whole string: "abc123" passes, "123456"
                        // fails the first lookahead, "abcdef" fails the second, and "abc-12" fails
                        // the character class.
                        val result = Pattern.matches(reg, mPsd)
                        if(result){
                            // The agreement is checked last, so every input error is reported
                            // before the user is reminded to accept the terms.
                            if(isMakeSureRule){
                                viewModel.register(mPhone,mOtp,mPsd,"android")
                            }else{
                                MeiJiaToast.showLong(this,resources.getString(R.string.pls_read_rule))
                            }
                        }else{
                            MeiJiaToast.showShort(this,"密码必须同时包含字母和数字")
                        }
                    }else{
                        MeiJiaToast.showLong(this,resources.getString(R.string.pwd_text))
                    }
                }
            }
        }else{
            MeiJiaToast.showLong(this,resources.getString(R.string.pls_input_true_phone))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown when the activity goes away, so later ticks stop updating its views.
        mTimerUtils.cancel()
    }
    fun isTureMobile(): Boolean {
        // An empty number is rejected here before PhoneFormatCheckUtils is called; any other value
        // is decided by isChinaPhoneLegal.
        return if (mPhone.isEmpty()||mPhone.length <= 0) {
            false
        } else {
            PhoneFormatCheckUtils.isChinaPhoneLegal(mPhone)
        }
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {

       // hasFocus is not read, so each call recolours according to the view it is for: et_phone
       // darkens viewLine1, et_psd darkens viewLine2 and et_otp darkens viewLine3, and the other
       // two lines are set to the light grey.
       when(v?.id){
           R.id.et_phone->{
               mViewLine1.setBackgroundColor(resources.getColor(R.color.gray_2B2C3D))
               mViewLine2.setBackgroundColor(resources.getColor(R.color.gray_eaeaf0))
               mViewLine3.setBackgroundColor(resources.getColor(R.color.gray_eaeaf0))
           }
           R.id.et_psd->{
               mViewLine1.setBackgroundColor(resources.getColor(R.color.gray_eaeaf0))
               mViewLine2.setBackgroundColor(resources.getColor(R.color.gray_2B2C3D))
               mViewLine3.setBackgroundColor(resources.getColor(R.color.gray_eaeaf0))
           }
           R.id.et_otp->{
               mViewLine1.setBackgroundColor(resources.getColor(R.color.gray_eaeaf0))
               mViewLine2.setBackgroundColor(resources.getColor(R.color.gray_eaeaf0))
               mViewLine3.setBackgroundColor(resources.getColor(R.color.gray_2B2C3D))
           }
       }
    }
}
