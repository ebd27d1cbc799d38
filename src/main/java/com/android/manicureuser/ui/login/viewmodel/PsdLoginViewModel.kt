/*
 * Logs a user in by mobile number and password in the ViewModel's coroutine scope. On success with
 * data, it publishes the user info through LiveData, stores the profile fields in shared storage
 * and then posts a MessageEvent with code 105. A failed response is reported through state
 * instead.
 */
package com.android.manicureuser.ui.login.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.android.manicureuser.event.MessageEvent
import com.android.manicureuser.http.ApiState
import com.android.manicureuser.http.HttpManager
import com.android.manicureuser.sp.ManiCommonSp
import com.android.manicureuser.ui.base.BaseViewModel
import com.android.manicureuser.ui.model.PsdLoginEntity
import com.android.manicureuser.ui.model.UserInfo
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class PsdLoginViewModel:BaseViewModel() {
    /**
     * Only failures are set here; a successful login is signalled through userInfo and the event.
     */
    val state = MutableLiveData<ApiState.State>()
    val userInfo = MutableLiveData<UserInfo>()
    fun psdLogin(mobile:String,password:String){
        // viewModelScope runs on the main dispatcher, which is why results are set with value
        // rather than postValue.
        viewModelScope.launch {
            val response = HttpManager.service.psdLogin(PsdLoginEntity(mobile,password))
            if(response.isSuccess()){
                val userInfoEntity = response.data
                // A successful response with null data changes nothing: no LiveData value, no
                // error state and no event.
                if(userInfoEntity != null){
                    userInfo.value = userInfoEntity.userInfo
                    // persist the logged-in user's profile
                    ManiCommonSp.commonSp.userInfo = userInfoEntity.userInfo
                    // The safe calls mean every stored field becomes null when userInfo itself is
                    // null.
                    ManiCommonSp.commonSp.token = userInfoEntity.userInfo?.token
                    ManiCommonSp.commonSp.user_id = userInfoEntity.userInfo?.user_id
                    ManiCommonSp.commonSp.mobile = userInfoEntity.userInfo?.mobile
                    ManiCommonSp.commonSp.nick_name = userInfoEntity.userInfo?.nick_name
                    ManiCommonSp.commonSp.desc = userInfoEntity.userInfo?.desc
                    ManiCommonSp.commonSp.avatar_url = userInfoEntity.userInfo?.avatar_url
                    ManiCommonSp.commonSp.gender = userInfoEntity.userInfo?.gender
                    // The event is posted only after all fields are stored, so a subscriber
                    // reading storage sees the new values.
                    EventBus.getDefault().post(MessageEvent(105))
                }

            }else{
                state.value = ApiState.error(response.status,response.message)
            }
        }
    }
}
