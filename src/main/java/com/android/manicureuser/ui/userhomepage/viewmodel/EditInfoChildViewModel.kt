/*
 * Sends profile edits (nickname, description, gender and avatar image) to the server in coroutines
 * on viewModelScope. Each edit that succeeds stores the new value in ManiCommonSp and posts a
 * MessageEvent on the default EventBus with a numeric code and that value. Results reach the UI
 * through LiveData: state for outcomes, plus updateSucc and avatarUrl for the avatar upload.
 */
package com.android.manicureuser.ui.userhomepage.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.android.manicureuser.event.MessageEvent
import com.android.manicureuser.http.ApiState
import com.android.manicureuser.http.HttpManager
import com.android.manicureuser.sp.ManiCommonSp
import com.android.manicureuser.ui.base.BaseViewModel
import com.android.manicureuser.ui.model.ChangeDescEntity
import com.android.manicureuser.ui.model.ChangeGenderEntity
import com.android.manicureuser.ui.model.ChangeNameEntity
import com.android.manicureuser.ui.model.UploadAvatarEntity
import java.io.File
import java.util.Date
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.greenrobot.eventbus.EventBus

class EditInfoChildViewModel : BaseViewModel() {

    /**
     * Only ever set to true, after a successful avatar upload; failures are reported through state
     * instead.
     */
    val updateSucc = MutableLiveData<Boolean>()
    var avatarUrl = MutableLiveData<String>()
    val state = MutableLiveData<ApiState.State>()

    fun changeNickName(token: String, nickName: String) {
        viewModelScope.launch {
            val response = HttpManager.service.changeNickName(token, ChangeNameEntity(nickName))
            // Set from the response's status and message whether or not the call succeeded, before
            // the success check runs.
            state.value = ApiState.error(response.status, response.message)

            if (response.isSuccess) {
                ManiCommonSp.commonSp.nick_name = nickName
                // 102: nickname changed
                EventBus.getDefault().post(MessageEvent(102, nickName))
            }
        }
    }

    fun changeDesc(token: String, desc: String) {
        viewModelScope.launch {
            val response = HttpManager.service.changeDesc(token, ChangeDescEntity(desc))
            state.value = ApiState.error(response.status, response.message)

            if (response.isSuccess) {
                ManiCommonSp.commonSp.desc = desc
                // 104: description changed
                EventBus.getDefault().post(MessageEvent(104, desc))
            }
        }
    }

    /**
     * The gender must be a numeric string, because toInt runs after the server accepts it and
     * throws on anything else.
     */
    fun changeGender(token: String, gender: String) {
        viewModelScope.launch {
            val response =
                HttpManager.service.changeGender(token, ChangeGenderEntity(gender))
            state.value = ApiState.error(response.status, response.message)

            if (response.isSuccess) {
                ManiCommonSp.commonSp.gender = gender.toInt()
                // 103: gender changed
                EventBus.getDefault().post(MessageEvent(103, gender))
            }
        }
    }

    fun updateHeadImg(token: String, filePath: String) {
        viewModelScope.launch {
            val upFile: File = File(filePath)

            // The part is always labelled image/jpeg, whatever the file holds.
            val requestBody = RequestBody.create(MediaType.parse("image/jpeg"), upFile)

            val body =
                MultipartBody.Part.createFormData("avatar", Date().time.toString() + ".jpg", requestBody)

            val response = HttpManager.service.updateHeadImg(token, body)
            // Unlike the text edits, this sets state only on failure, with token errors kept apart
            // from other errors.
            if (response.isSuccess) {
                updateSucc.value = true

                (response.data as UploadAvatarEntity).url?.let {
                    avatarUrl.value = it

                    ManiCommonSp.commonSp.avatar_url = it
                    // 106: avatar changed
                    EventBus.getDefault().post(MessageEvent(106, it))
                }
            } else if (response.isTokenError) {
                state.value = ApiState.tokenError()
            } else {
                state.value = ApiState.error(response.status, response.message)
            }
        }
    }
}
