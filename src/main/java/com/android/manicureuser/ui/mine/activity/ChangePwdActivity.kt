/*
 * Checks the signed-in user's phone with an SMS code, then either changes the password or moves on
 * to binding a new number, depending on the "type" extra. onCreate reads the extra and the stored
 * mobile, switches the title and hides the password row for "changeMobile", and wires the
 * listeners. Tapping tv_time requests a code for mMobile, starts a 60-second resend countdown, and
 * only then hides the mask and attaches the submit listener. Submit validates the input and calls
 * checkMobile or changePsd. state toasts each message, checkMobileState opens BindMobileActivity
 * on success, and changePsdstate closes the screen on success.
 */
package com.android.manicureuser.ui.mine.activity

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import com.android.manicureuser.R
import com.android.manicureuser.databinding.ActivityChangePwdBinding
import com.android.manicureuser.http.ResponseCode
import com.android.manicureuser.ui.base.BaseBindingActivity
import com.android.manicureuser.ui.common.Constant
import com.android.manicureuser.ui.login.viewmodel.RegisterViewModel
import com.android.manicureuser.util.CountDownTimerUtils
import com.android.manicureuser.util.GlobalUtil
import com.android.manicureuser.util.MeiJiaToast

class ChangePwdActivity : BaseBindingActivity<ActivityChangePwdBinding>(),
    CompoundButton.OnCheckedChangeListener,
    View.OnClickListener {
    private lateinit var rlPwd: RelativeLayout
    private lateinit var viewMask: View
    private lateinit var etOpt: EditText
    private lateinit var mIvEye: CheckBox
    private lateinit var mEtPwd: EditText
    private lateinit var mTvPhoneNum: TextView
    /**
     * Defaults to the password flow; only the exact string "changeMobile" selects the mobile-check
     * flow.
     */
    private var mType = "changePsd"
    private lateinit var mTimerUtils: CountDownTimerUtils
    private lateinit var mTvTime: TextView
    /**
     * Stays empty unless the user is logged in; in that case the phone label keeps its layout
     * text, and getOpt, changePsd and checkMobile all send the value as it is.
     */
    private var mMobile = ""
    private lateinit var tvSubmit: TextView
    private val viewModel: RegisterViewModel by lazy {
        ViewModelProvider(this)[RegisterViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before any view is read, because the title, the row visibility and the phone label
        // below depend on mType and mMobile.
        initData()
        mTvTime = getBinding().tvTime
        mEtPwd = getBinding().etPwd
        mIvEye = getBinding().ivEye
        mTvPhoneNum = getBinding().tvPhoneNum
        viewMask = getBinding().viewMask
        etOpt = getBinding().etOpt
        tvSubmit = getBinding().tvSubmit
        rlPwd = getBinding().rlPwd
        if ("changeMobile" == mType) {
            getBinding().title.tvTitle.text = resources.getString(R.string.check_mibile)
            rlPwd.visibility = View.GONE
            tvSubmit.text =
                GlobalUtil.getString(R.string.sure)
        } else {
            getBinding().title.tvTitle.text = resources.getString(R.string.change_pwd)
        }

        getBinding().title.ivNavigateBefore.setOnClickListener(this)

        if (mMobile.isNotEmpty()) {
            mTvPhoneNum.text = mMobile
        }

        initTime()

        mTvTime.setOnClickListener(this)

        mIvEye.setOnCheckedChangeListener(this)

        initObserver()
    }

    fun initObserver() {
        viewModel.state.observe(this) {
            MeiJiaToast.showShort(this, it.message.toString())
        }

        viewModel.checkMobileState.observe(this) {
            // A failure only toasts and stays on this screen; a success replaces it with
            // BindMobileActivity, so going back skips the verification step.
            if (it.status != ResponseCode.SUCCESS) {
                MeiJiaToast.showShort(this, it.message.toString())
            } else {
                startActivity(Intent(this, BindMobileActivity::class.java))
                finish()
            }

        }

        viewModel.changePsdstate.observe(this) {
            MeiJiaToast.showShort(this, it.message.toString())
            if (it.status == ResponseCode.SUCCESS) {
                finish()
            }
        }
    }


    private fun initData() {
        if (intent.hasExtra("type")) {
            // getStringExtra returns null when the extra is not a string; toString() then yields
            // "null", which falls through to the password flow.
            mType = intent.getStringExtra("type").toString()
        }

        if (Constant.isLogin) {
            mMobile = Constant.mobile.toString()
        }
    }

    private fun initTime() {
        // Only configured here; it is started from each tv_time click, with a 60000 ms window that
        // ticks every 1000 ms.
        mTimerUtils = CountDownTimerUtils.getCountDownTimer()
            .setMillisInFuture(60000L)
            .setCountDownInterval(1000L)
            .setTickDelegate(object : CountDownTimerUtils.TickDelegate {
                override fun onTick(pMillisUntilFinished: Long) {
                    // E.g. 42300 ms remaining shows 42s followed by the HTML-styled suffix.
                    mTvTime.text =
                        Html.fromHtml("${pMillisUntilFinished / 1000}s<font color='#333333'> 后重发</font>")
                }

            })
            .setFinishDelegate(object : CountDownTimerUtils.FinishDelegate {
                override fun onFinish() {
                    // Re-enables tv_time, which the click handler disabled, so another code can be
                    // requested once the countdown ends.
                    mTvTime.isEnabled = true
                    mTvTime.text = "重新发送"
                }

            })
    }

    override fun onDestroy() {
        super.onDestroy()
        mTimerUtils.cancel()
    }

    override fun getViewBinding(): ActivityChangePwdBinding =
        ActivityChangePwdBinding.inflate(layoutInflater)

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Checked masks the password; unchecked shows it as plain text.
        if (isChecked) {
            mEtPwd.transformationMethod =
                PasswordTransformationMethod.getInstance()
        } else {
            mEtPwd.transformationMethod =
                HideReturnsTransformationMethod.getInstance()
        }
    }

    fun handleSubmitChangePsdData() {
        // Here `opt` holds the text of etOpt. The account number sent is mMobile.
        val opt = etOpt.text.toString()
        // isBlank rejects empty and whitespace-only input, so "  " counts as missing; nothing is
        // sent when either check fails.
        if (opt.isBlank()) {
            MeiJiaToast.showShort(
                this,
                resources.getString(R.string.pls_input_true_opt)
            )
            return
        }
        val pwd = mEtPwd.text.toString()
        if (pwd.isBlank()) {
            MeiJiaToast.showShort(
                this,
                resources.getString(R.string.pls_input_true_psd)
            )
            return
        }


        viewModel.changePsd(mMobile, opt, pwd)


    }

    fun handleSubmitChangeMobileData() {
        val opt = etOpt.text.toString()
        if (opt.isBlank()) {
            MeiJiaToast.showShort(
                this,
                resources.getString(R.string.pls_input_true_opt)
            )
            return
        }

        // Only the code is checked here; no password is read in this flow, which matches the
        // hidden password row.
        viewModel.checkMobile(mMobile, opt)
    }

    override fun onClick(v: View?) {


        when (v?.id) {
            R.id.ivNavigateBefore -> {
                finish()
            }

            R.id.tv_time -> {
                // tv_time stays disabled until the countdown's finish delegate re-enables it,
                // which blocks repeat code requests in the meantime.
                viewModel.getOpt(mMobile)
                mTimerUtils.start()
                mTvTime.isEnabled = false
                // The submit button only becomes usable once a code has been requested
                viewMask.visibility = View.GONE
                tvSubmit.setOnClickListener(this)
            }

            R.id.tv_submit -> {
                // The same button serves both flows; mType, fixed in onCreate, decides which
                // validation and request run.
                if ("changeMobile" == mType) {
                    handleSubmitChangeMobileData()
                } else {
                    handleSubmitChangePsdData()
                }

            }
        }
    }
}
