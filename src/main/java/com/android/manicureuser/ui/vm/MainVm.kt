/*
 * Main screen view model that runs network calls in viewModelScope and publishes results through
 * LiveData fields the UI observes. Each method launches its own coroutine, calls
 * HttpManager.service, then writes the payload to a data field on success or an ApiState to a
 * state field otherwise. Uploads report through upLoadpicList and uploadState, while checkDraft
 * and checkUpdate share the state field for errors, so an observer of state cannot tell which call
 * failed.
 */
package com.android.manicureuser.ui.vm

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.android.manicureuser.http.ApiState
import com.android.manicureuser.http.HttpManager
import com.android.manicureuser.ui.model.DraftEntity
import com.android.manicureuser.ui.model.VersionInfoModel
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class MainVm(application: Application) : AndroidViewModel(application) {
    val state = MutableLiveData<ApiState.State>()
    val uploadState = MutableLiveData<ApiState.State>()
    val picList = MutableLiveData<List<String>>()
    val upLoadpicList = MutableLiveData<List<String>>()
    val draftEntity = MutableLiveData<DraftEntity>()
    val delDraftState = MutableLiveData<ApiState.State>()
    val versionInfo=MutableLiveData<VersionInfoModel>()

    /**
     * Sends all selected media in one multipart request, each file read from realPath as a "pic[]"
     * part named by fileName; a null list still sends the request with no parts.
     */
    fun uploadPic(list: List<LocalMedia>?) {
        viewModelScope.launch {
            val multipartBodyBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
            list?.forEach {
                val requestBody: RequestBody =
                    RequestBody.create(MediaType.parse("multipart/form-data"), File(it.realPath))
                multipartBodyBuilder.addFormDataPart("pic[]", it.fileName, requestBody)
            }
            val response = HttpManager.service.upLoadPic(multipartBodyBuilder.build().parts())
            if (response.isSuccess) {
                // A success with null data leaves upLoadpicList unchanged, so observers get no
                // callback.
                response.data?.let {
                    upLoadpicList.value = it
                }
            } else {
                // Token errors are kept apart from other failures so the UI can react to them
                // separately; the other calls here do not make this split.
                if (response.isTokenError) {
                    uploadState.value = ApiState.tokenError()
                } else {
                    uploadState.value = ApiState.error(response.status, response.message)
                }
            }
        }
    }

    fun checkDraft() {
        viewModelScope.launch {
            val response = HttpManager.service.checkDraft()
            if (response.isSuccess) {
                // Unlike uploadPic, this assigns data even when it is null, so observers must
                // handle a null draft.
                draftEntity.value = response.data
            } else {
                state.value = ApiState.error(response.status, response.message)
            }
        }
    }

    fun deleteDraft() {
        viewModelScope.launch {
            val response = HttpManager.service.deleteDraft()
            delDraftState.value = ApiState.error(response.status, response.message)
        }
    }

    fun checkUpdate(){
        viewModelScope.launch {
            val result=HttpManager.service.checkUpdate()
            if(result.isSuccess){
                versionInfo.value=result.data
            }else{
                state.value = ApiState.error(result.status, result.message)
            }
        }
    }
}
