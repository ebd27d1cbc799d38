/*
 * Drives a screen that checks a phone number and a one-time code before moving on to password
 * reset. Text watchers keep mPhone and mOtp in step with the two fields, and they enable the next
 * button only when both fields are non-blank. Taps check the phone format and then call the view
 * model. Requesting a code starts a 60-second countdown that disables the resend label until it
 * ends. The observer on checkMobileState handles the verification result and, on success, passes
 * the phone number to ResetPsdActivity.
 */
package com.android.manicureuser.ui.login.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.android.manicureuser.R
import com.android.manicureuser.databinding.ActivityFindPsdBinding
import com.android.manicureuser.http.ResponseCode
import com.android.manicureuser.ui.base.BaseBindingActivity
import com.android.manicureuser.ui.login.viewmodel.RegisterViewModel
import com.android.manicureuser.util.CountDownTimerUtils
import com.android.manicureuser.util.MeiJiaToast
import com.android.manicureuser.util.PhoneFormatCheckUtils

class FindPsdActivity : BaseBindingActivity<ActivityFindPsdBinding>(), View.OnClickListener, View.OnFocusChangeListener {
    private val viewModel: RegisterViewModel by lazy { ViewModelProvider(this)[RegisterViewModel::class.java] }

    private lateinit var mEtPhone: EditText
    private lateinit var mEtOtp: EditText
    private lateinit var mBtNext: TextView
    private lateinit var mTvTime: TextView
    private lateinit var mTimerUtils: CountDownTimerUtils
    private lateinit var mViewLine1: View
    private lateinit var mViewLine2: View

    private var mPhone = ""
    private var mOtp = ""

    /**
     * The order matters: initView binds mTvTime, which the timer's tick and finish delegates in
     * initTime write to.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        initTime()
        initObserver()
    }

    fun initObserver() {
        // The observer shows the result message on every emission, whether or not the check
        // succeeded.
        viewModel.checkMobileState.observe(this) {
            MeiJiaToast.showShort(this, "${it.message}")
            // Only a SUCCESS status moves on: the verified number goes out under the "mobile"
            // extra, and this screen closes so back does not return to it.
            if (it.status == ResponseCode.SUCCESS) {
                val intent = Intent(this, ResetPsdActivity::class.java)
                intent.putExtra("mobile", mPhone)
                startActivity(intent)
                finish()
            }
        }
    }

    private fun initView() {
        mEtPhone = binding.etPhone
        mEtOtp = binding.etOtp
        mBtNext = binding.btNext
        mTvTime = binding.tvTime
        mViewLine1 = binding.viewLine1
        mViewLine2 = binding.viewLine2
        binding.ivBack.setOnClickListener(this)
        mBtNext.setOnClickListener(this)
        mTvTime.setOnClickListener(this)
        mEtPhone.onFocusChangeListener = this
        mEtOtp.onFocusChangeListener = this
        // The button starts disabled because both fields start empty, and only the text watchers
        // re-enable it.
        mBtNext.isEnabled = false
        handleEdit()
    }

    fun handleEdit() {
        //输入框占位符
        val str = SpannableString(resources.getString(R.string.input_num))
        // Sets the hint to 14dp without changing the size of typed text, because the span covers
        // only the hint string.
        val ab = AbsoluteSizeSpan(14, true)
        str.setSpan(ab, 0, str.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        mEtPhone.hint = SpannableString(str)
        val strOtp = SpannableString(resources.getString(R.string.input_opt))
        val abOtp = AbsoluteSizeSpan(14, true)
        strOtp.setSpan(abOtp, 0, strOtp.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        mEtOtp.hint = SpannableString(strOtp)

        mEtPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun afterTextChanged(p0: Editable?) {}
            // Each watcher stores its own field and reads the other field's cached value, so the
            // button state always reflects both fields. For example, a non-blank phone with an
            // empty code leaves the button disabled and pale.
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                mPhone = p0.toString()
                if (p0 != null && p0.isNotBlank() && mOtp.isNotBlank()) {
                    mBtNext.isEnabled = true
                    mBtNext.setBackgroundColor(resources.getColor(R.color.theme_color))
                } else {
                    mBtNext.isEnabled = false
                    mBtNext.setBackgroundColor(resources.getColor(R.color.green_B8DBDE))
                }
            }

        })
        mEtOtp.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
            override fun afterTextChanged(p0: Editable?) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                mOtp = p0.toString()
                if (p0 != null && p0.isNotBlank() && mPhone.isNotBlank()) {
                    mBtNext.isEnabled = true
                    mBtNext.setBackgroundColor(resources.getColor(R.color.theme_color))
                } else {
                    mBtNext.isEnabled = false
                    mBtNext.setBackgroundColor(resources.getColor(R.color.green_B8DBDE))
                }
            }
        })
    }

    override fun getViewBinding() = ActivityFindPsdBinding.inflate(layoutInflater)

    override fun onClick(p0: View?) {
        when (p0?.id) {
            R.id.bt_next -> {
                handleSubmitData()
            }
            R.id.tv_time -> {
                handlePhone()
            }
            R.id.iv_back -> {
                finish()
            }
            else -> {

            }
        }
    }

    private fun handleSubmitData() {
        // Values are re-read from the fields here rather than trusted from the watcher cache, so
        // isTureMobile checks the current text.
        mPhone = mEtPhone.text.toString()
        mOtp = mEtOtp.text.toString()
        // The phone is validated before the code, so a bad number reports the phone error even
        // when the code is also missing.
        if (isTureMobile()) {
            when {
                mOtp.isNotEmpty() -> {
                    viewModel.checkMobile(mPhone, mOtp)
                }
                else -> {
                    MeiJiaToast.showLong(this, resources.getString(R.string.pls_input_true_opt))
                }
            }
        } else {
            MeiJiaToast.showLong(this, resources.getString(R.string.pls_input_true_phone))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the countdown so its delegates stop writing to the views of a destroyed
        // activity; mTimerUtils is always set by this point because onCreate calls initTime.
        mTimerUtils.cancel()
    }

    /**
     * Requests a code only for a valid number and locks the resend label; the finish delegate in
     * initTime unlocks it again.
     */
    private fun handlePhone() {
        mPhone = mEtPhone.text.toString()
        if (isTureMobile()) {
            viewModel.getOpt(mPhone)
            mTimerUtils.start()
            mTvTime.isEnabled = false
        } else {
            MeiJiaToast.showLong(this, resources.getString(R.string.pls_input_true_phone))
        }

    }

    /**
     * Reads mPhone rather than the field, so callers must refresh mPhone first, as
     * handleSubmitData and handlePhone both do.
     */
    fun isTureMobile(): Boolean {
        return mPhone.isNotEmpty() && PhoneFormatCheckUtils.isChinaPhoneLegal(mPhone)
    }

    private fun initTime() {
        // Builds a 60-second countdown that ticks once per second, and each tick rewrites the
        // resend label.
        mTimerUtils = CountDownTimerUtils
            .getCountDownTimer()
            .setMillisInFuture(60000)
            .setCountDownInterval(1000)
            .setTickDelegate(object : CountDownTimerUtils.TickDelegate {
                override fun onTick(pMillisUntilFinished: Long) {
                    // Integer division drops the fraction: 45300 ms left shows as 45s, followed by
                    // a suffix rendered in #333333.
                    val time = "${pMillisUntilFinished / 1000}s<font color='#333333'> 后重发</font>"
                    mTvTime.text = Html.fromHtml(time)

                }
            })
            .setFinishDelegate(object : CountDownTimerUtils.FinishDelegate {
                // Re-enables the label and restores the resend text so the user can ask for
                // another code.
                override fun onFinish() {
                    mTvTime.isEnabled = true
                    mTvTime.text = resources.getString(R.string.resend)

                }
            })
    }

    /**
     * Darkens the underline of the field that reported the focus change and lightens the other
     * one; p1 is not read.
     */
    override fun onFocusChange(p0: View?, p1: Boolean) {
        when (p0?.id) {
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
}
