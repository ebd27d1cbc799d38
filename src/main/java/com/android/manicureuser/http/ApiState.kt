/*
 * Turns request progress into four shared enum states and applies a default UI reaction to each.
 * The reaction is to show or hide the loading view, toast an error message, or drop the stored
 * login and notify on an expired token. Producers get states from error, showLoading, hideLoading
 * and tokenError, and consumers pass them to handleDefaultState with a Context.
 */
package com.android.manicureuser.http

import android.content.Context

import com.android.manicureuser.sp.ManiCommonSp
import com.android.manicureuser.ui.base.BaseActivity
import com.android.manicureuser.util.MeiJiaToast

object ApiState {
    enum class State(var status: Int? = null, var message: String? = null) {
        SHOW_LOADING(1, "显示 loading"),
        HIDE_LOADING(2, "隐藏 loading"),
        ERROR(3, "接口错误信息"),
        TOKEN_ERROR(4, "登录失效")
    }

    /**
     * Writes status and message onto the single State.ERROR constant, so every holder of ERROR
     * sees the latest call's values: error(500, "x") followed by error() leaves both null.
     */
    fun error(status: Int? = null, message: String? = null): State {
        State.ERROR.status = status
        State.ERROR.message = message
        return State.ERROR
    }

    fun showLoading(): State {
        return State.SHOW_LOADING
    }

    fun hideLoading(): State {
        return State.HIDE_LOADING
    }

    fun tokenError(): State {
        return State.TOKEN_ERROR
    }

    /**
     * @param errorStateBlock 自定义 error 状态下的处理
     */
    fun handleDefaultState(
        context: Context,
        state: State,
        tokenErrorCallback: (() -> Unit)? = null,
        errorStateBlock: ((status: Int?, message: String) -> Unit)? = null,
    ) {
        when (state) {
            State.ERROR -> {
                state.message?.let {
                    // A non-null errorStateBlock returns Unit, which is non-null, so the elvis
                    // toast runs only when no block is given. A null message skips both.
                    errorStateBlock?.invoke(state.status, it) ?: MeiJiaToast.showShort(context, it)
                }
            }
            // Loading states are ignored unless the context is a BaseActivity.
            State.HIDE_LOADING -> {
                (context as? BaseActivity)?.hideLoading()
            }
            State.SHOW_LOADING -> {
                (context as? BaseActivity)?.showLoading()
            }
            State.TOKEN_ERROR -> {
                // Clears the stored token, user info and mobile before the callback runs, so the
                // callback already sees a logged-out store.
                clearToken()
                tokenErrorCallback?.invoke()
            }
            else -> {}
        }
    }

    private fun clearToken() {
        ManiCommonSp.commonSp.token = null
        ManiCommonSp.commonSp.userInfo = null
        ManiCommonSp.commonSp.mobile = null
    }
}
