/*
 * Drives the SMS login flow: getOtp asks the server to send a code to a mobile number, and
 * registerLogin sends the mobile and code back to sign in. Both run as coroutines in
 * viewModelScope and report failures by setting state to ApiState.error with the server status and
 * message. A successful login publishes the user on userInfo, writes the user fields into
 * ManiCommonSp, and then posts MessageEvent(105) on the default EventBus.
 */
package com.android.manicureuser.ui.login.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.android.manicureuser.event.MessageEvent
import com.android.manicureuser.http.ApiState
import com.android.manicureuser.http.HttpManager
import com.android.manicureuser.sp.ManiCommonSp
import com.android.manicureuser.ui.base.BaseViewModel
import com.android.manicureuser.ui.model.OtpEntity
import com.android.manicureuser.ui.model.RegisterLoginEntity
import com.android.manicureuser.ui.model.UserInfo
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class LoginViewModel : BaseViewModel() {
    val state = MutableLiveData<ApiState.State>()
    val userInfo = MutableLiveData<UserInfo>()
    /**
     * A successful OTP request sets nothing, so observers of state only hear about failures from
     * this call.
     */
    fun getOtp(mobile: String) {
        viewModelScope.launch {
            val response = HttpManager.service.getOtp(OtpEntity(mobile))
            // A failure is logged and set on state, so the screen shows the server's message.
            if (!response.isSuccess()) {
                Log.i("TAG", "------fail---" + response.status + response.message)
                state.value = ApiState.error(response.status, response.message)
            }
        }
    }

    fun registerLogin(mobile: String, smsCode: String) {
        viewModelScope.launch {
            val response = HttpManager.service.registerLogin(RegisterLoginEntity(mobile, smsCode))
            if (response.isSuccess()) {
                val mSuccessData = response.data
                // A success response whose data is null updates nothing and posts no event.
                if (mSuccessData != null) {
                    userInfo.value = mSuccessData.userInfo
                    // The whole userInfo object is stored along with each field separately; if
                    // userInfo is null, the safe calls store null for every field.
                    ManiCommonSp.commonSp.userInfo = mSuccessData.userInfo
                    ManiCommonSp.commonSp.token = mSuccessData.userInfo?.token
                    ManiCommonSp.commonSp.user_id = mSuccessData.userInfo?.user_id
                    ManiCommonSp.commonSp.mobile = mSuccessData.userInfo?.mobile
                    ManiCommonSp.commonSp.nick_name = mSuccessData.userInfo?.nick_name
                    ManiCommonSp.commonSp.desc = mSuccessData.userInfo?.desc
                    ManiCommonSp.commonSp.avatar_url = mSuccessData.userInfo?.avatar_url
                    ManiCommonSp.commonSp.gender = mSuccessData.userInfo?.gender
                    // The event is posted only after all preference writes, so receivers can
                    // already read the stored token and user data.
                    EventBus.getDefault().post(MessageEvent(105))
                }
            } else {
                state.value = ApiState.error(response.status, response.message)
            }
        }
    }

}
