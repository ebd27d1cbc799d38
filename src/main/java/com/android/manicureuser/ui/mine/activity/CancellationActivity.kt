/*
 * Shows an account-cancellation screen that makes the user wait through a 15-second countdown
 * before the submit button can be used, then asks for confirmation in a dialog. onCreate wires the
 * back arrow and submit button to the shared onClick, starts the countdown and registers the
 * observer. Confirming calls viewModel.cancellation(), whose result comes back through
 * viewModel.state, and the timer is cancelled in onDestroy.
 */
package com.android.manicureuser.ui.mine.activity

import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import com.android.manicureuser.R
import com.android.manicureuser.databinding.ActivityCancellationBinding
import com.android.manicureuser.event.MessageEvent
import com.android.manicureuser.http.ResponseCode
import com.android.manicureuser.ui.base.BaseBindingActivity
import com.android.manicureuser.ui.common.Constant
import com.android.manicureuser.ui.dialog.OperateTipsDialog
import com.android.manicureuser.ui.mine.viewmodel.AccountViewModel
import com.android.manicureuser.util.CacheUtil
import com.android.manicureuser.util.CountDownTimerUtils
import com.android.manicureuser.util.GlobalUtil
import com.android.manicureuser.util.MeiJiaToast

import org.greenrobot.eventbus.EventBus

class CancellationActivity : BaseBindingActivity<ActivityCancellationBinding>(), View.OnClickListener {

    /**
     * Created on first access and scoped to this activity, so the observer and the dialog callback
     * use the same instance.
     */
    private val viewModel: AccountViewModel by lazy {
        ViewModelProvider(this)[AccountViewModel::class.java]
    }
    private lateinit var mTvSubmit: TextView
    private lateinit var mTimerUtils: CountDownTimerUtils

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getBinding().layoutTitle.tvTitle.text = resources.getString(R.string.cancel_account)
        getBinding().layoutTitle.ivNavigateBefore.setOnClickListener(this)
        mTvSubmit = getBinding().tvSubmit
        mTvSubmit.setOnClickListener(this)

        // Must run after mTvSubmit is assigned, because the timer delegates and the disabling step
        // both write to that view.
        initTime()
        initObserver()
    }



    private fun initTime() {
        // The submit button stays disabled until the countdown has finished
        mTimerUtils = CountDownTimerUtils.getCountDownTimer()
            .setMillisInFuture(15000L)
            .setCountDownInterval(1000L)
            .setTickDelegate(object : CountDownTimerUtils.TickDelegate {
                override fun onTick(pMillisUntilFinished: Long) {
                    // Integer division gives whole seconds left, e.g. 14500 ms shows 14; the label
                    // is rebuilt as HTML on every tick.
                    mTvSubmit.text = Html.fromHtml("<font color='#ffffff'>同意注销</font> (${pMillisUntilFinished / 1000})")
                }

            })
            .setFinishDelegate(object : CountDownTimerUtils.FinishDelegate {
                override fun onFinish() {
                    mTvSubmit.text = resources.getString(R.string.agree_cancellocation)
                    mTvSubmit.isEnabled = true
                    mTvSubmit.setBackgroundColor(resources.getColor(R.color.theme_color))
                }

            })
        mTimerUtils.start()


        mTvSubmit.isEnabled = false
    }

    fun initObserver() {

        viewModel.state.observe(this) {
            MeiJiaToast.showShort(this, it.message.toString())
            // Every result is toasted first; only a success clears cached data, resets login
            // state, posts an event with code 107 and closes the screen.
            if (it.status == ResponseCode.SUCCESS) {
                CacheUtil.clearAllCache(this)
                Constant.logout()
                EventBus.getDefault().post(MessageEvent(107))

                finish()
            }
        }

    }


    override fun getViewBinding(): ActivityCancellationBinding =
        ActivityCancellationBinding.inflate(layoutInflater)

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivNavigateBefore -> {
                finish()
            }

            R.id.tv_submit -> {
                showConfirmDialog()
            }
        }
    }

    fun showConfirmDialog() {
        val dialog=OperateTipsDialog.newInstance(GlobalUtil.getString(R.string.confirm_cancellocation_sign),GlobalUtil.getString(R.string.no_cancellocation),GlobalUtil.getString(R.string.confirm_cancellocation))
        // Cancellation is requested only from this callback, never directly from the submit click.
        dialog.callback = {
            viewModel.cancellation()
        }
        dialog.show(supportFragmentManager)

    }

    override fun onDestroy() {
        super.onDestroy()
        // mTimerUtils is set unconditionally in onCreate, so it is initialized here and the
        // countdown is cancelled along with the screen.
        mTimerUtils.cancel()
    }

}
