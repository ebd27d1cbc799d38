/*
 * Backs the account centre screen: cancellation() calls the logoff endpoint inside viewModelScope
 * and publishes the response's status and message through state for observers.
 */
package com.android.manicureuser.ui.mine.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.android.manicureuser.http.ApiState
import com.android.manicureuser.http.HttpManager
import com.android.manicureuser.ui.base.BaseViewModel
import com.android.manicureuser.ui.model.UserInfo
import kotlinx.coroutines.launch

/**
 *    desc   : 账户中心
 */
class AccountViewModel : BaseViewModel() {
    val state = MutableLiveData<ApiState.State>()
    var userInfo = MutableLiveData<UserInfo>()

    /**
     * 注销账号
     */
    fun cancellation(){
        viewModelScope.launch {
            val body = HttpManager.service.userLogoff()
            // viewModelScope runs on the main dispatcher, so value can be assigned directly
            // instead of through postValue.
            state.value =
                ApiState.error(body.status, body.message)
        }
    }
}
