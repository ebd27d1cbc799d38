/*
 * Lets the user bind a phone number: the number is checked, a one-time code is requested through
 * RegisterViewModel, and submitting the number with the code calls changeMobile. onCreate wires
 * the views, builds a 60-second countdown that locks the resend control, and subscribes to the
 * view model's state. Requesting a code starts the timer and unlocks the submit button by hiding a
 * mask and attaching its click listener. A successful state response stores the number in
 * ManiCommonSp and closes the screen. mPhone is shared by the request, the submit and the
 * observer, and holds the last input read by either handler.
 */
package com.android.manicureuser.ui.mine.activity

import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.android.manicureuser.R
import com.android.manicureuser.databinding.ActivityBindMobileBinding
import com.android.manicureuser.http.ResponseCode
import com.android.manicureuser.sp.ManiCommonSp
import com.android.manicureuser.ui.base.BaseBindingActivity
import com.android.manicureuser.ui.login.viewmodel.RegisterViewModel
import com.android.manicureuser.util.CountDownTimerUtils
import com.android.manicureuser.util.GlobalUtil
import com.android.manicureuser.util.MeiJiaToast
import com.android.manicureuser.util.PhoneFormatCheckUtils

class BindMobileActivity : BaseBindingActivity<ActivityBindMobileBinding>(), View.OnClickListener {

    private lateinit var mEtPhone: EditText
    private lateinit var mEtOtp: EditText
    private lateinit var mTimerUtils: CountDownTimerUtils
    private lateinit var mTVBind: TextView
    private lateinit var mTvTime: TextView
    private lateinit var viewMask: View
    private val viewModel: RegisterViewModel by lazy {
        ViewModelProvider(this)[RegisterViewModel::class.java]
    }
    /**
     * Assigned only in handlePhone or handleSubmitData; the state observer reads it when saving
     * the bound number.
     */
    private lateinit var mPhone: String
    private lateinit var mOtp: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        // Builds the timer that onDestroy cancels, so the lateinit mTimerUtils is assigned before
        // the activity can be destroyed.
        initTime()
        initObserver()
    }

    fun initObserver() {
        // Each state emission shows its message as a toast whatever its status; only SUCCESS saves
        // mPhone as the bound mobile and closes the screen.
        viewModel.state.observe(this, Observer {
            MeiJiaToast.showShort(this, it.message.toString())
            if (it.status == ResponseCode.SUCCESS) {
                ManiCommonSp.commonSp.mobile = mPhone
                finish()
            }
        })

    }

    fun initView() {
        binding.layoutTitle.tvTitle.text =
            GlobalUtil.getString(R.string.bind_mobile)
        mEtPhone = binding.etPhone
        mEtOtp = binding.etOtp
        mTVBind = binding.tvSubmit
        mTvTime = binding.tvTime
        viewMask = binding.viewMask
        // tv_submit gets no listener here; handlePhone attaches it after a code is requested, so
        // the R.id.tv_submit branch in onClick cannot run before that.
        mTvTime.setOnClickListener(this)
        binding.layoutTitle.ivNavigateBefore.setOnClickListener(this)
    }

    override fun getViewBinding(): ActivityBindMobileBinding {
        return ActivityBindMobileBinding.inflate(layoutInflater)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_time -> {
                handlePhone()
            }
            R.id.ivNavigateBefore -> {
                finish()
            }
            R.id.tv_submit -> {
                handleSubmitData()
            }
        }
    }

    private fun handleSubmitData() {
        mPhone = mEtPhone.text.toString()
        mOtp = mEtOtp.text.toString()
        // The phone check comes first, so an invalid number reports the phone error even when the
        // code field is also empty.
        if (isTureMobile()) {
            if (mOtp.isNotEmpty()) {
                viewModel.changeMobile(mPhone, mOtp)
            } else {
                MeiJiaToast.showLong(this, resources.getString(R.string.pls_input_true_opt))
            }
        } else {
            MeiJiaToast.showLong(this, resources.getString(R.string.pls_input_true_phone))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mTimerUtils.cancel()
    }

    private fun handlePhone() {
        mPhone = mEtPhone.text.toString()
        if (isTureMobile()) {
            viewModel.getOpt(mPhone)
            mTimerUtils.start()
            // Stays disabled until the timer's onFinish enables it again, which blocks repeat
            // requests during the 60-second countdown.
            mTvTime.isEnabled = false
            // The submit button only becomes active once a code has been requested
            viewMask.visibility = View.GONE
            mTVBind.setOnClickListener(this)
        } else {
            MeiJiaToast.showLong(this, resources.getString(R.string.pls_input_true_phone))
        }
    }

    /**
     * Returns true only for a non-empty mPhone that PhoneFormatCheckUtils accepts as a mainland
     * China number; it reads the field, so callers assign mPhone first.
     */
    private fun isTureMobile(): Boolean {
        if (mPhone.isNotEmpty()) {
            if (PhoneFormatCheckUtils.isChinaPhoneLegal(mPhone)) {
                return true
            }
        }
        return false
    }

    private fun initTime() {
        // A 60000 ms countdown with a 1000 ms interval updates the resend label about once per
        // second.
        mTimerUtils = CountDownTimerUtils.getCountDownTimer()
            .setMillisInFuture(60000)
            .setCountDownInterval(1000)
            .setTickDelegate(object : CountDownTimerUtils.TickDelegate {

                override fun onTick(pMillisUntilFinished: Long) {
                    // Integer division truncates, so 45800 ms remaining shows as 45s, and the rest
                    // of the label is drawn in #333333 through Html.fromHtml.
                    val string =
                        (pMillisUntilFinished / 1000).toString() + "s<font color='#333333'> 后重发</font>"
                    mTvTime.text = Html.fromHtml(string)
                }


            })
            .setFinishDelegate(object : CountDownTimerUtils.FinishDelegate {
                override fun onFinish() {
                    mTvTime.isEnabled = true
                    // Restores the resend label; because mTvTime is enabled again, another tap
                    // goes through handlePhone and restarts the countdown.
                    mTvTime.text = resources.getString(R.string.resend)
                }

            })
    }
}
