/*
 * Shows the masked phone number and real-name verification status, and sends each row to its own
 * screen. Each onResume reloads the phone number and calls viewModel.getRealNameType(). The
 * observers set up in init, which runs from onCreate before the first onResume, copy results into
 * realNameState, realName and cardNum and update tvState. The verification row forwards the cached
 * name and card number to RealNameActivity, and two EventBus subscribers react to MessageEvent
 * codes 108 and 107.
 */
package com.android.manicureuser.ui.mine.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.android.manicureuser.R
import com.android.manicureuser.databinding.ActivityAccountSafeBinding
import com.android.manicureuser.event.MessageEvent
import com.android.manicureuser.http.ResponseCode
import com.android.manicureuser.ui.base.BaseBindingActivity
import com.android.manicureuser.ui.common.Constant
import com.android.manicureuser.ui.mine.viewmodel.MineViewModel
import com.android.manicureuser.util.GlobalUtil
import com.android.manicureuser.util.TextUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

//账号安全
class AccountSafeActivity : BaseBindingActivity<ActivityAccountSafeBinding>(),
    View.OnClickListener {
    private  val viewModel: MineViewModel by lazy {
        ViewModelProvider(this)[MineViewModel::class.java]
    }
    private  var  realNameState:Int = 500 //500未认证 200认证
    private  var  realName:String = ""
    private  var  cardNum:String = ""
    /**
     * Assigned first thing in init; the observers and the code-108 subscriber write to it, so it
     * must be set before either fires.
     */
    private lateinit var tvState:TextView


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()

    }

    fun init(){
        tvState = binding.tvState
        binding.layoutTitle.tvTitle.text = GlobalUtil.getString(R.string.account_safe)
        binding.layoutTitle.ivNavigateBefore.setOnClickListener(this)
        binding.rlRenz.setOnClickListener(this)
        binding.rlChangePhone.setOnClickListener(this)
        binding.rlChangePsd.setOnClickListener(this)
        binding.rlCancelAccount.setOnClickListener(this)

        // Registered in onCreate so the observers exist before onResume starts the first fetch.
        initObserver()
    }

    private fun getData(){
        viewModel.getRealNameType()
    }

    private fun initObserver(){
        viewModel.realNameState.observe(this){
            realNameState = it.status!!
            // Only a success status changes the text; any other status leaves the current text, so
            // a later failure does not undo an earlier success.
            if(it.status == ResponseCode.SUCCESS){
                tvState.text = GlobalUtil.getString(R.string.already_renzheng)
            }
        }
        viewModel.realName.observe(this){
            // Kotlin's toString on a null value yields the text "null", so that is what realName
            // or cardNum holds if the field is missing.
            realName = it.real_name.toString()
            cardNum = it.user_card.toString()
        }
    }

    override fun onResume() {
        super.onResume()
        // When not logged in, tvPhone keeps its earlier text.
        if (Constant.isLogin()) {
            binding.tvPhone.text = TextUtil.desensitizeDelectronicsAccountNo(Constant.mobile.toString())
        }
        // Runs on every resume, so coming back from RealNameActivity or ChangePwdActivity reloads
        // the verification status.
        getData()
    }

    override fun getViewBinding(): ActivityAccountSafeBinding {
        return ActivityAccountSafeBinding.inflate(layoutInflater)
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.ivNavigateBefore->{
                finish()
            }
            R.id.rl_renz->{
                var intent = Intent()
                // Sends whatever arrived last, or empty strings if realName has not emitted
                // yet.
                intent.putExtra("real_name", realName)
                intent.putExtra("card_num", cardNum)
                intent.setClass(this,RealNameActivity::class.java)
                startActivity(intent)
            }
            R.id.rl_change_phone->{
                // Same activity as the password row; the "changeMobile" type extra is the only
                // difference between the two.
                val intent = Intent(this, ChangePwdActivity::class.java)
                intent.putExtra("type", "changeMobile")
                startActivity(intent)
            }
            R.id.rl_change_psd->{
                startActivity(Intent(this,ChangePwdActivity::class.java))
            }
            R.id.rl_cancel_account->{
                startActivity(Intent(this,CancellationActivity::class.java))
            }
        }
    }

    /**
     * EventBus delivers each MessageEvent to both subscribers here on the main thread; each
     * filters by code, so any code other than 108 or 107 is ignored by both.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeInfoSucc(msgEvent: MessageEvent) {
        when (msgEvent.code) {
            108 -> {
                // Sets the same text as the observer's success branch right away, without waiting
                // for the next fetch on resume.
                tvState.text = GlobalUtil.getString(R.string.already_renzheng)
            }
        }
    }

    //退出登录成功
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun logoutSuccess(msgEvent: MessageEvent) {
        when (msgEvent.code) {
            107 -> {
                finish()
            }
        }
    }

}
