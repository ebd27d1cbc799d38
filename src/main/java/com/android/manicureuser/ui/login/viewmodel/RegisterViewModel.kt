/*
 * Runs the phone-number account flows (OTP request, registration, mobile check, password change or
 * recovery, mobile change) by calling HttpManager.service in viewModelScope and publishing results
 * through LiveData. A successful registration caches the returned profile in ManiCommonSp and then
 * posts MessageEvent(105) on the default EventBus. The last four flows post ApiState.error(status,
 * message) whatever the outcome, so observers must tell success from failure by the status.
 */
package com.android.manicureuser.ui.login.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.android.manicureuser.event.MessageEvent
import com.android.manicureuser.http.ApiState
import com.android.manicureuser.http.HttpManager
import com.android.manicureuser.sp.ManiCommonSp
import com.android.manicureuser.ui.base.BaseViewModel
import com.android.manicureuser.ui.model.FindPasswordEntity
import com.android.manicureuser.ui.model.OtpEntity
import com.android.manicureuser.ui.model.RegisterEntity
import com.android.manicureuser.ui.model.RegisterLoginEntity
import com.android.manicureuser.ui.model.UserInfo
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * @Description: 注册
 */
class RegisterViewModel : BaseViewModel()  {
    /**
     * Gets only failures from getOpt and register, but every response from findPassword and
     * changeMobile, so one observer cannot tell which request a value came from.
     */
    val state: MutableLiveData<ApiState.State> = MutableLiveData()
    /**
     * Set only by a successful register whose data is non-null.
     */
    val userInfo: MutableLiveData<UserInfo> = MutableLiveData()
    val checkMobileState: MutableLiveData<ApiState.State> = MutableLiveData()
    val changePsdstate: MutableLiveData<ApiState.State> = MutableLiveData()


    /**
     * A successful OTP request posts nothing, so observers see only failures.
     */
    fun getOpt(mobile: String) {
        viewModelScope.launch {
            val response = HttpManager.service
                .getOtp(OtpEntity(mobile))
            if (!response.isSuccess) {
                state.setValue(ApiState.error(response.status, response.message))
            }
        }
    }


    fun register(mobile: String, opt: String, psd: String,platform:String) {
        viewModelScope.launch {
            val response = HttpManager.service
                .register(RegisterEntity(mobile, opt, psd),platform)
            if (response.isSuccess) {
                // If a successful response has null data, nothing is set, cached or posted, and no
                // error is reported either.
                response.data?.run {
                    // The qualifier is needed because inside run, userInfo names the data's
                    // property, which shadows this LiveData.
                    this@RegisterViewModel.userInfo.value = userInfo
                    ManiCommonSp.commonSp.userInfo = userInfo
                    // With a null userInfo, the safe calls store null in every cached field.
                    ManiCommonSp.commonSp.token = userInfo?.token
                    ManiCommonSp.commonSp.user_id = userInfo?.user_id
                    ManiCommonSp.commonSp.mobile = userInfo?.mobile
                    ManiCommonSp.commonSp.nick_name = userInfo?.nick_name
                    ManiCommonSp.commonSp.desc = userInfo?.desc
                    ManiCommonSp.commonSp.avatar_url = userInfo?.avatar_url
                    ManiCommonSp.commonSp.gender = userInfo?.gender
                    // Posted after the cache is filled, so subscribers read the new values.
                    EventBus.getDefault().post(MessageEvent(105))
                }
            } else {
                state.setValue(ApiState.error(response.status, response.message))
            }
        }
    }

    fun checkMobile(mobile: String, smsCode: String) {
        viewModelScope.launch {
            val response = HttpManager.service
                .checkMobile(RegisterLoginEntity(mobile, smsCode))
            checkMobileState.setValue(ApiState.error(response.status, response.message))
        }
    }


    fun changePsd(mobile: String, opt: String, psd: String) {
        viewModelScope.launch {
            val response = HttpManager.service
                .changePsd(RegisterEntity(mobile, opt, psd))
            changePsdstate.setValue(ApiState.error(response.status, response.message))
        }
    }


    fun findPassword(mobile: String, psd: String) {
        viewModelScope.launch {
            val response = HttpManager.service
                .findPassword(FindPasswordEntity(mobile,psd))
            state.setValue(ApiState.error(response.status, response.message))
        }
    }

    fun changeMobile(mobile: String, opt: String) {
        viewModelScope.launch {
            val response = HttpManager.service
                .changeMobile(RegisterLoginEntity(mobile, opt))
            state.setValue(ApiState.error(response.status, response.message))
        }
    }
}
