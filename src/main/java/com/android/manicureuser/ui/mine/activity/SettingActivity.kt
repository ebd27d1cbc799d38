/*
 * Settings screen that shows the cache size and opens the account safety, about and black-list
 * screens. It can also clear the cache or log out after confirmation. Every tap goes through
 * onClick. Confirming logout calls Constant.logout, posts MessageEvent 107 and closes this screen.
 * logoutSuccess also closes the screen when a 107 event reaches it on the main thread, while this
 * instance is registered with the default EventBus.
 */
package com.android.manicureuser.ui.mine.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.android.manicureuser.R
import com.android.manicureuser.databinding.ActivitySettingBinding
import com.android.manicureuser.event.MessageEvent
import com.android.manicureuser.ui.base.BaseBindingActivity
import com.android.manicureuser.ui.common.Constant
import com.android.manicureuser.ui.dialog.OperateTipsDialog
import com.android.manicureuser.util.CacheUtil
import com.android.manicureuser.util.MeiJiaToast
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SettingActivity :BaseBindingActivity<ActivitySettingBinding>(),View.OnClickListener{

    private lateinit var tvCacheNum: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.title.tvTitle.text = resources.getString(R.string.settings)
        binding.title.ivNavigateBefore.setOnClickListener(this)

        tvCacheNum = binding.tvCacheNum
        // The size is read only once, in onCreate, so returning from another screen does not
        // refresh it; the label changes again only after clearing.
        tvCacheNum.text = CacheUtil.getTotalCacheSize(this)

        binding.tvSafe.setOnClickListener(this)
        binding.tvAboutUs.setOnClickListener(this)
        binding.tvLogOut.setOnClickListener(this)
        binding.rlClearCache.setOnClickListener(this)
        binding.tvBlackList.setOnClickListener(this)
    }

    override fun getViewBinding(): ActivitySettingBinding {
        return ActivitySettingBinding.inflate(layoutInflater)
    }

    override fun onClick(p0: View?) {
        when(p0?.id){
            R.id.ivNavigateBefore -> finish()
            R.id.tv_log_out -> {
                showLogoutDialog()
            }
            R.id.rl_clear_cache-> {
                CacheUtil.clearAllCache(this)
                // After clearing, the label is set to a fixed text instead of being measured
                // again.
                tvCacheNum.text = "0kB"
                MeiJiaToast.showShort(this,"清理完毕")
            }
            R.id.tv_safe->{
                startActivity(Intent(this,AccountSafeActivity::class.java))
            }
            R.id.tv_about_us-> {
                startActivity(Intent(this,AboutUsActivity::class.java))
            }
            R.id.tv_black_list-> {
                startActivity(Intent(this,BlackListActivity::class.java))
            }
        }
    }

    // 107: logout succeeded
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun logoutSuccess(msgEvent: MessageEvent){
        // Events with any other code are ignored here.
        if (msgEvent.code == 107){
            finish()
        }
    }

    private fun showLogoutDialog(){
        val dialog = OperateTipsDialog.newInstance(resources.getString(R.string.confirm_logout))
        // The callback is set before show, so it is already in place whenever the dialog calls it.
        // It clears the login state first, then tells subscribers that logout succeeded, then
        // closes this screen.
        dialog.callback = {
            Constant.logout()
            EventBus.getDefault().post(MessageEvent(107))
            finish()
        }
        dialog.show(supportFragmentManager)
    }
}
