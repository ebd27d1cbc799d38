/*
 * Runs the reset-password screen: it reads the mobile number from the launching intent, shows it,
 * and lets the user type a new password, switch its visibility and submit it through
 * RegisterViewModel.findPassword. The observer on viewModel.state handles the reply. It shows the
 * server message as a toast for every result, and only on SUCCESS does it open PsdLoginActivity
 * with the same mobile and close this screen. onCreate runs initData before initView because
 * initView puts mMobile into the phone field.
 */
package com.android.manicureuser.ui.login.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.android.manicureuser.R
import com.android.manicureuser.databinding.ActivityResetPsdBinding
import com.android.manicureuser.http.ResponseCode
import com.android.manicureuser.ui.base.BaseBindingActivity
import com.android.manicureuser.ui.login.viewmodel.RegisterViewModel
import com.android.manicureuser.util.MeiJiaToast

class ResetPsdActivity : BaseBindingActivity<ActivityResetPsdBinding>(), View.OnClickListener {

    private lateinit var mEtPsd: EditText
    private lateinit var mIvEye: ImageView
    private lateinit var mBtSave: TextView
    private lateinit var mTvPhone: TextView
    private lateinit var mPsd: String
    private var isShowPsd = false
    private var mMobile: String = ""
    private val viewModel: RegisterViewModel by lazy {
        ViewModelProvider(this).get(RegisterViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
        initView()
        initObserver()
    }

    fun initObserver() {
        // Every emitted state shows a toast, failures included; only a status equal to
        // ResponseCode.SUCCESS leads on to the password login screen.
        viewModel.state.observe(this) { state ->
            MeiJiaToast.showShort(this, state.message.toString())
            if (state.status == ResponseCode.SUCCESS) {
                val mIntent = Intent(this@ResetPsdActivity, PsdLoginActivity::class.java)
                mIntent.putExtra("mobile",mMobile)
                startActivity(mIntent)
                finish()
            }
        }
    }

    fun initData() {
        mMobile = intent.getStringExtra("mobile").toString()
    }

    fun initView() {
        mEtPsd = binding.etPsd
        mIvEye = binding.ivEye
        mBtSave = binding.btSaveNewPsd
        mTvPhone = binding.tvPhone
        mTvPhone.text = mMobile
        mBtSave.setOnClickListener(this)
        mIvEye.setOnClickListener(this)
        binding.tvClose.setOnClickListener(this)
        // Save starts disabled and only the text watcher below turns it on, so an untouched field
        // cannot be submitted.
        mBtSave.isEnabled = false
        handleEdit()
    }

    fun handleEdit() {
        //设置hint的字体大小
        val ss = SpannableString(resources.getString(R.string.new_pwd_text))
        //设置大小 true表示按照dp来设置 false表示按照像素来设置
        val textSize = AbsoluteSizeSpan(14, true)
        // The span covers the whole hint string, from 0 to its length, so the 14dp size applies to
        // all of it rather than to part of it.
        ss.setSpan(textSize, 0, ss.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        mEtPsd.hint = SpannableString(ss)
        mEtPsd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {

            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                // Text made only of whitespace, such as three spaces, counts as blank and keeps
                // Save disabled with the green_B8DBDE background; any visible character enables it
                // with theme_color.
                if (!charSequence.isNullOrBlank()) {
                    mBtSave.isEnabled = true
                    mBtSave.setBackgroundColor(resources.getColor(R.color.theme_color))
                } else {
                    mBtSave.isEnabled = false
                    mBtSave.setBackgroundColor(resources.getColor(R.color.green_B8DBDE))
                }
            }

            override fun afterTextChanged(editable: Editable?) {
            }
        })
    }

    override fun getViewBinding() = ActivityResetPsdBinding.inflate(layoutInflater)
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_close -> finish()
            R.id.iv_eye -> handleEye()
            R.id.bt_save_new_psd -> handleSubmitData()
            else -> {
            }
        }
    }

    private fun handleSubmitData() {
        mPsd = mEtPsd.text.toString()
        // Only lengths from 6 to 16 inclusive are sent; for example "abc12" (5) shows the
        // pls_input_true_psd toast, while "abc123" (6) calls findPassword. Spaces count toward the
        // length.
        if (mPsd.isNotEmpty() && mPsd.length >= 6 && mPsd.length <= 16) {
            viewModel.findPassword(mMobile, mPsd)
        } else {
            MeiJiaToast.showLong(this, resources.getString(R.string.pls_input_true_psd))
        }
    }

    /**
     * isShowPsd holds the current display mode, and each tap on the eye flips it together with the
     * icon and the transformation method.
     */
    private fun handleEye() {
        if (isShowPsd) {
            isShowPsd = false
            mIvEye.setImageResource(R.mipmap.ic_close_eye)
            mEtPsd.transformationMethod = PasswordTransformationMethod.getInstance()
            // Moves the cursor back to the end of the text after the display mode changes, so
            // typing continues at the end.
            mEtPsd.setSelection(mEtPsd.text.length)
        } else {
            isShowPsd = true
            mIvEye.setImageResource(R.mipmap.ic_open_eye)
            mEtPsd.transformationMethod = HideReturnsTransformationMethod.getInstance()
            mEtPsd.setSelection(mEtPsd.text.length)
        }
    }
}
