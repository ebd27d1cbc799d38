package com.android.manicureuser.util

import android.os.CountDownTimer

/** 倒计时（如验证码重发按钮），链式设置后 start() */
class CountDownTimerUtils {
    private var mMillisInFuture = 60000L
    private var mInterval = 1000L
    private var mTickDelegate: TickDelegate? = null
    private var mFinishDelegate: FinishDelegate? = null
    private var mTimer: CountDownTimer? = null

    fun setMillisInFuture(millis: Long): CountDownTimerUtils = apply { mMillisInFuture = millis }

    fun setCountDownInterval(interval: Long): CountDownTimerUtils = apply { mInterval = interval }

    fun setTickDelegate(delegate: TickDelegate): CountDownTimerUtils = apply { mTickDelegate = delegate }

    fun setFinishDelegate(delegate: FinishDelegate): CountDownTimerUtils = apply { mFinishDelegate = delegate }

    fun start() {
        cancel()
        mTimer = object : CountDownTimer(mMillisInFuture, mInterval) {
            override fun onTick(millisUntilFinished: Long) {
                mTickDelegate?.onTick(millisUntilFinished)
            }

            override fun onFinish() {
                mFinishDelegate?.onFinish()
            }
        }.start()
    }

    fun cancel() {
        mTimer?.cancel()
        mTimer = null
    }

    interface TickDelegate {
        fun onTick(pMillisUntilFinished: Long)
    }

    interface FinishDelegate {
        fun onFinish()
    }

    companion object {
        fun getCountDownTimer() = CountDownTimerUtils()
    }
}
