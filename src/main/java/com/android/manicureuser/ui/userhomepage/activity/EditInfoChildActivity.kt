/*
 * Edits one profile field (nickname, gender or signature), chosen by the "type" intent extra "0",
 * "1" or "2". initData reads that type and the current values from the intent, then calls
 * initView, which shows only the widgets for that type and fills them in. Clicks on the gender
 * rows update mGender, and the save button reads the inputs, checks them and sends the change
 * through the view model with the stored token. When the view model's state reports SUCCESS, the
 * new value is returned to the caller and the screen closes. The TextWatcher callbacks keep the
 * signature's character counter up to date.
 */
package com.android.manicureuser.ui.userhomepage.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.View.OnClickListener
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.android.manicureuser.R
import com.android.manicureuser.databinding.ActivityEditInfoChildBinding
import com.android.manicureuser.http.ResponseCode
import com.android.manicureuser.sp.ManiCommonSp
import com.android.manicureuser.ui.base.BaseBindingActivity
import com.android.manicureuser.ui.common.Constant
import com.android.manicureuser.ui.userhomepage.viewmodel.EditInfoChildViewModel
import com.android.manicureuser.util.MeiJiaToast

class EditInfoChildActivity : BaseBindingActivity<ActivityEditInfoChildBinding>(), OnClickListener,
    TextWatcher {
    /**
     * Mode switch read by initView, handleClickSave and the observer. Any value other than "0",
     * "1" or "2" shows no input widgets and makes save do nothing.
     */
    private var mType: String="0"
    private var mNickName: String=""
    private var mSign: String=""
    /**
     * Gender code as set by the rows in onClick: 1 boy, 2 girl, 0 secret. It is sent to the server
     * as its string form.
     */
    private var mGender: Int =1
    private lateinit var tvTitle: TextView
    private lateinit var tvSave: TextView
    private lateinit var rlBoy: RelativeLayout
    private lateinit var rlGirl: RelativeLayout
    private lateinit var rlSecret: RelativeLayout
    private lateinit var etNickName: EditText
    private lateinit var tvAllNum: TextView
    private lateinit var tvCurrentNum: TextView
    private lateinit var ivSelectGirlState: ImageView
    private lateinit var ivSelectBoyState: ImageView
    private lateinit var ivSelectSecretState: ImageView
    private lateinit var etSign: EditText
    private lateinit var rlInputNum: RelativeLayout

    /**
     * Built lazily, so the provider is first asked for it when initObserver subscribes or when a
     * save calls it.
     */
    private val mViewModel: EditInfoChildViewModel by lazy {
        ViewModelProvider(this)[EditInfoChildViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // initView runs from the end of initData because it branches on mType and seeds widgets
        // from the values initData has just read.
        initData()
        initObserver()
    }

    //监听个人信息修改结果
    fun initObserver() {
        // Every state update shows its message as a toast. Only SUCCESS sets a result and
        // finishes, so any other status leaves the screen open for another try.
        mViewModel.state.observe(this) {
            MeiJiaToast.showShort(this,it.message.toString())
            when(it.status){
                ResponseCode.SUCCESS ->{
                    // The result code, not RESULT_OK, tells the caller which field changed. The
                    // extras carry the values handleClickSave stored just before sending, so they
                    // match what was submitted.
                    if ("0" == mType){
                        setResult(Constant.NICKNAME,Intent().putExtra("nickname", mNickName))
                    }else if ("1" == mType){
                        setResult(Constant.GENDER,Intent().putExtra("gender", mGender))
                    }else if ("2" == mType){
                        setResult(Constant.SING,Intent().putExtra("sign", mSign))
                    }
                    finish()
                }
            }
        }
    }

    fun initData() {
        // Kotlin's toString on a null String? gives "null". A missing extra therefore ends up
        // matching no mode.
        mType = intent.getStringExtra("type").toString()
        if (intent.hasExtra("nickname")){
            mNickName = intent.getStringExtra("nickname").toString()
        }
        if (intent.hasExtra("gender")){
            // The default of 1 applies only if the extra is present but is not an int.
            mGender= intent.getIntExtra("gender", 1)
        }
        if (intent.hasExtra("sign")){
            mSign = intent.getStringExtra("sign").toString()
        }
        initView()
    }

    fun initView() {
        tvTitle = binding.layoutTitle.tvTitle
        tvSave = binding.layoutTitle.tvRightText
        binding.layoutTitle.ivNavigateBefore.setOnClickListener(this)
        rlBoy = binding.rlBoy
        rlGirl = binding.rlGirl
        rlSecret = binding.rlSecret
        tvAllNum = binding.tvAllNum
        tvCurrentNum = binding.tvCurrentNum
        ivSelectGirlState = binding.ivSelectGirlState
        ivSelectBoyState = binding.ivSelectBoyState
        ivSelectSecretState = binding.ivSelectSecretState
        etSign = binding.etSign
        rlInputNum = binding.rlInputNum

        // The title bar's right-hand text is reused as the Save button.
        tvSave.visibility = View.VISIBLE
        tvSave.text = resources.getString(R.string.save)

        etNickName = binding.etNickname
        tvSave.setOnClickListener(this)
        rlBoy.setOnClickListener(this)
        rlGirl.setOnClickListener(this)
        rlSecret.setOnClickListener(this)
        if ("0" == mType){
            tvTitle.text = resources.getString(R.string.nick_name)
            etNickName.visibility = View.VISIBLE
            etNickName.setText(mNickName)
        }else if ("1" == mType){
            tvTitle.text = resources.getString(R.string.gender)
            rlBoy.visibility = View.VISIBLE
            rlGirl.visibility = View.VISIBLE
            rlSecret.visibility = View.VISIBLE
            // The initial checkmark follows mGender, the value a save sends: 1 ticks boy, 2 ticks
            // girl, and any other value ticks secret.
            if (mGender == 1){
                ivSelectGirlState.visibility = View.INVISIBLE
                ivSelectSecretState.visibility = View.INVISIBLE
                ivSelectBoyState.visibility = View.VISIBLE
            }else if (mGender == 2){
                ivSelectGirlState.visibility = View.VISIBLE
                ivSelectBoyState.visibility = View.INVISIBLE
                ivSelectSecretState.visibility = View.INVISIBLE
            }else{
                ivSelectGirlState.visibility = View.INVISIBLE
                ivSelectBoyState.visibility = View.INVISIBLE
                ivSelectSecretState.visibility = View.VISIBLE
            }
        }else if ("2" == mType){
            tvTitle.text = resources.getString(R.string.sign)
            etSign.visibility = View.VISIBLE
            // The listener is added before setText, so filling in the existing signature already
            // updates the counter.
            etSign.addTextChangedListener(this)
            etSign.setText(mSign)
            rlInputNum.visibility = View.VISIBLE
        }
    }

    override fun getViewBinding(): ActivityEditInfoChildBinding {
        return ActivityEditInfoChildBinding.inflate(layoutInflater)
    }

    override fun onClick(v: View?) {
        // A null view has a null id and matches no branch.
        when (v?.id) {
            R.id.tvRightText -> {
                handleClickSave()
            }
            R.id.rl_boy ->{
                ivSelectGirlState.visibility = View.INVISIBLE
                ivSelectBoyState.visibility = View.VISIBLE
                ivSelectSecretState.visibility = View.INVISIBLE
                mGender = 1
            }
            R.id.rl_girl ->{
                ivSelectGirlState.visibility = View.VISIBLE
                ivSelectBoyState.visibility = View.INVISIBLE
                ivSelectSecretState.visibility = View.INVISIBLE
                mGender =2
            }
            R.id.rl_secret ->{
                ivSelectGirlState.visibility = View.INVISIBLE
                ivSelectBoyState.visibility = View.INVISIBLE
                ivSelectSecretState.visibility = View.VISIBLE
                mGender = 0
            }
            R.id.ivNavigateBefore ->{
                finish()
            }
        }
    }

    fun handleClickSave() {
        // If no token is stored, a save that passes validation sends nothing and shows no message.
        val token = ManiCommonSp.commonSp.token
        if ("0" == mType){
            if (etNickName.text.toString().isNotEmpty()){
                // mNickName is overwritten before the length check, so a rejected name still
                // replaces it. For example, "a" shows the too-short toast and "ab" is sent. Length
                // counts UTF-16 chars.
                if (etNickName.text.toString().also { mNickName = it }.length >= 2){
                    if (token != null) {
                        changeNickName(token,mNickName)
                    }
                }else{
                    MeiJiaToast.showShort(this,"昵称不能少于两个字符")
                }
            }else{
                MeiJiaToast.showShort(this,"昵称不能为空")
            }
        }else if ("1" == mType){
            if (token != null) {
                // For example, secret sends "0".
                changeGender(token,mGender.toString())
            }
        }else if ("2" == mType){
            // Only emptiness is checked here. The 40-character mark in afterTextChanged changes
            // colour but never blocks a save.
            if (etSign.text.toString().isNotEmpty()){
                mSign = etSign.text.toString()
                if (token != null) {
                    changeDesc(token, mSign)
                }
            }else{
                MeiJiaToast.showShort(this,"签名不能为空")
            }
        }
    }

    /**
     * The three change* methods only forward to the view model. Their outcome comes back through
     * the state observed in initObserver.
     */
    fun changeDesc(token:String,desc:String) {
        mViewModel.changeDesc(token,desc)
    }

    fun changeNickName(token: String,name:String) {
        mViewModel.changeNickName(token,name)
    }

    fun changeGender(token:String,gender:String) {
        mViewModel.changeGender(token,gender)
    }


    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // It reads etSign rather than s, which gives the same text because etSign is the only view
        // this watcher is attached to.
        val currentText = etSign.text.toString()
        tvCurrentNum.text = ""+currentText.length

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // afterTextChanged runs after onTextChanged, so the count and its colour change together.
        // For example, 39 characters stay grey and 40 turn both labels red.
        if (s?.length!! >= 40){
            tvCurrentNum.setTextColor(resources.getColor(R.color.red_dc2c2c))
            tvAllNum.setTextColor(resources.getColor(R.color.red_dc2c2c))
        }else{
            tvCurrentNum.setTextColor(resources.getColor(R.color.color_90919f))
            tvAllNum.setTextColor(resources.getColor(R.color.color_90919f))
        }
    }
}
