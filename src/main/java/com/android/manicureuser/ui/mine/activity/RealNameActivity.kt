/*
 * Lets the user submit a real name and certificate number through MineViewModel, or shows stored
 * values read-only when the launching intent carries a non-blank "real_name". onCreate copies the
 * intent extras into realName and cardNum before calling init, because init picks read-only or
 * editable mode from them. A tap on submit runs the checks in onClick and then calls goRealName.
 * The reply arrives later through the realNameState observer, which shows its message and, on
 * success, posts event 108 and closes the screen.
 */
package com.android.manicureuser.ui.mine.activity

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.android.manicureuser.R
import com.android.manicureuser.databinding.ActivityRealnameBinding
import com.android.manicureuser.event.MessageEvent
import com.android.manicureuser.http.ResponseCode
import com.android.manicureuser.ui.base.BaseBindingActivity
import com.android.manicureuser.ui.mine.viewmodel.MineViewModel
import com.android.manicureuser.ui.model.RealNameEntity
import com.android.manicureuser.util.MeiJiaToast
import org.greenrobot.eventbus.EventBus

class RealNameActivity :BaseBindingActivity<ActivityRealnameBinding>(), View.OnClickListener {

    private lateinit var tvSubmit: TextView
    private lateinit var tvRule: TextView
    private lateinit var etRealname: EditText
    private lateinit var etCertificatesNum: EditText

    private val viewModel by lazy {
        ViewModelProvider(this).get(MineViewModel::class.java)
    }

    private var realName = ""
    private var cardNum = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra becomes an empty string, so the isNotBlank check in init treats the user
        // as not yet verified and leaves the fields editable.
        realName = intent.getStringExtra("real_name") ?: ""
        cardNum = intent.getStringExtra("card_num") ?: ""
        init()
    }

    fun init(){
        binding.title.tvTitle.text = resources.getString(R.string.real_name)
        tvSubmit = binding.tvSubmit
        tvRule = binding.tvRule
        etRealname = binding.etRealname
        etCertificatesNum = binding.etCertificatesNum

        binding.title.ivNavigateBefore.setOnClickListener(this)
        tvSubmit.setOnClickListener(this)

        // Already verified: show the stored data read-only
        if (realName.isNotBlank()){
            // Hiding submit also keeps onClick's submit branch from running, so the read-only
            // values are never sent again.
            tvSubmit.visibility = View.GONE
            tvRule.visibility = View.GONE

            etRealname.isEnabled = false
            etRealname.setText(realName)
            etCertificatesNum.isEnabled = false
            etCertificatesNum.setText(cardNum)
        }

        // The observer is registered with this activity as owner, so results are delivered only
        // while the activity's lifecycle is active.
        initObserver()
    }

    fun initObserver(){
        viewModel.realNameState.observe(this){
            MeiJiaToast.showShort(this,it.message.toString())

            // Any other status still shows its message but keeps the screen open, so the user can
            // correct the fields and submit again.
            if (it.status == ResponseCode.SUCCESS){
                // 108: real-name verification succeeded
                EventBus.getDefault().post(MessageEvent(108, ""))
                finish()
            }
        }
    }

    override fun getViewBinding(): ActivityRealnameBinding {
        return ActivityRealnameBinding.inflate(layoutInflater)
    }

    override fun onClick(p0: View?) {
        when(p0?.id){
            R.id.tv_submit -> {
                // The typed text replaces the values taken from the intent, so these fields now
                // hold whatever was last submitted.
                realName = binding.etRealname.text.toString()
                cardNum = binding.etCertificatesNum.text.toString()

                // The name is checked before the number, so when both are empty only the name
                // prompt appears, and goRealName is called only when both fields have text.
                if (realName.isEmpty()){
                    Toast.makeText(this,resources.getString(R.string.pls_input_realname), Toast.LENGTH_SHORT).show()
                }else if (cardNum.isEmpty()){
                    Toast.makeText(this,resources.getString(R.string.pls_input_card_num), Toast.LENGTH_SHORT).show()
                }else{
                    viewModel.goRealName(RealNameEntity(
                        realName,
                        cardNum
                    ))
                }
            }
            // The back arrow closes the screen without submitting anything.
            R.id.ivNavigateBefore -> finish()
        }
    }
}
