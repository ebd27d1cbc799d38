/*
 * Sends pictures and posts for a release screen, running each network call in viewModelScope and
 * reporting results through LiveData that the screen observes. uploadPic turns local compressed
 * images into multipart parts and publishes the returned id strings in upLoadpicList. releasePyq
 * and saveDraft send the same six text fields plus a list of id strings as repeated pic_ids[]
 * parts. Each call writes its outcome to its own state field, and token errors are reported apart
 * from other failures.
 */
package com.android.manicureuser.ui.release

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.android.manicureuser.http.ApiState
import com.android.manicureuser.http.HttpManager
import com.android.manicureuser.ui.base.BaseViewModel
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class ReleaseViewModel:BaseViewModel() {

    /**
     * state takes the outcome of releasePyq and saveDraftState the outcome of saveDraft, while
     * picUploadState only gets failures from uploadPic, whose successes appear in upLoadpicList
     * instead.
     */
    val state = MutableLiveData<ApiState.State>()
    val saveDraftState = MutableLiveData<ApiState.State>()
    val picUploadState = MutableLiveData<ApiState.State>()

    val picList = MutableLiveData<List<String>>()

    /**
     * Set to the server's ids after a successful upload, to an empty list when nothing needed
     * sending, or to null if a successful response carries no data.
     */
    val upLoadpicList =MutableLiveData<MutableList<String>>()

    /**
     * 上传图片
     */
    fun uploadPic(list: List<LocalMedia>?) {

        viewModelScope.launch {

            // Form-encoded multipart; each picture becomes one "pic[]" part, so the server
            // receives them as an array.
            val builder = MultipartBody.Builder().setType(MultipartBody.FORM)

            list?.forEach { localMedia ->

                if (!localMedia.compressPath.isNullOrBlank()) {

                    // Items whose compressPath is null or blank are skipped; with okhttp3 the file
                    // contents are read only when the body is written, so a missing file fails
                    // during the call rather than here.
                    val requestBody: RequestBody = RequestBody.create(
                        MediaType.parse("multipart/form-data"), File(localMedia.compressPath)
                    )

                    // The part's filename comes from localMedia.fileName, not from the compressed
                    // file's path.
                    builder.addFormDataPart("pic[]", localMedia.fileName,requestBody)
                }
            }
            // build() throws when no part was added: with a null list, or one where no item has a
            // compressPath (e.g. draft pictures already on the server), nothing is sent and the
            // result is an empty id list.
            if (list.orEmpty().all { it.compressPath.isNullOrBlank() }) {
                upLoadpicList.value = mutableListOf()
                return@launch
            }

            // No try/catch surrounds the call, so an exception thrown by the service is not turned
            // into a picUploadState value.
            val result = HttpManager.service.upLoadPic(builder.build().parts())
            Log.i("TAG", "---------result："+result)

            // Example: two pictures uploaded and the server returns ["12","13"], so upLoadpicList
            // becomes a mutable ["12","13"].
            if (result.isSuccess()) {
                upLoadpicList.value = result.data?.toMutableList()
            }else if (result.isTokenError()){
                picUploadState.value=ApiState.tokenError()
            } else {
                picUploadState.value = ApiState.error(result.status, result.message)
            }

        }
    }
    /**
     * 朋友圈发布接口
     * @param title String
     * @param description String
     * @param shopName String
     * @param shopAddress String
     * @param shopMobile String
     * @param shopPicid String
     * @param list List<String>?
     */
    fun releasePyq(
        title: String,
        description: String,
        shopName: String,
        shopAddress: String,
        shopMobile: String,
        shopPicid: String,
        list: List<String>?
    ) {
        viewModelScope.launch {
            // All six text fields are always added, even when empty; shopName, shopAddress,
            // shopMobile and shopPicid go out as name, address, phone and store_pic_id.
            val builder = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("title", title)
                .addFormDataPart("description", description)
                .addFormDataPart("name", shopName)
                .addFormDataPart("address", shopAddress)
                .addFormDataPart("phone", shopMobile)
                .addFormDataPart("store_pic_id", shopPicid)
            //关联图片数组处理
            list?.forEach {
                // Each id adds another "pic_ids[]" part, so ["12","13"] gives two parts, and a
                // null or empty list adds none.
                builder.addFormDataPart("pic_ids[]", it)
            }
            val result = HttpManager.service.releasePyq(builder.build().parts())
            Log.i("TAG", "---发布动态结果---22222--result----$result")
            // Token errors are checked before the general branch, so observers get
            // ApiState.tokenError() instead of the server status and message.
            if (result.isSuccess()) {

                state.value = ApiState.error(result.status,"发布成功")
            }else if (result.isTokenError()){
                state.value=ApiState.tokenError()
            }else{
                state.value = ApiState.error(result.status, result.message)
            }
        }
    }

    /**
     * 保存草稿
     * @param title String
     * @param description String
     * @param shopName String
     * @param shopAddress String
     * @param shopMobile String
     * @param shopPicid String
     * @param list List<String>?
     */
    fun saveDraft(title: String,
                  description: String,
                  shopName: String,
                  shopAddress: String,
                  shopMobile: String,
                  shopPicid: String,
                  list: List<String>?){
        viewModelScope.launch {
            // Builds exactly the same form as releasePyq; only the endpoint and the LiveData it
            // writes are different.
            val builder = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("title", title)
                .addFormDataPart("description", description)
                .addFormDataPart("name", shopName)
                .addFormDataPart("address", shopAddress)
                .addFormDataPart("phone", shopMobile)
                .addFormDataPart("store_pic_id", shopPicid)
            //关联图片数组处理
            list?.forEach {
                builder.addFormDataPart("pic_ids[]", it)
            }
            val result = HttpManager.service.saveDraft(builder.build().parts())
            Log.i("TAG", "----------草稿的保存结果--------result-${result.data}")
            if (result.isSuccess()) {
                saveDraftState.value = ApiState.error(result.status,"保存成功")
            }else if (result.isTokenError()){
                saveDraftState.value=ApiState.tokenError()
            }else{
                saveDraftState.value = ApiState.error(result.status, result.message)
            }
        }

    }
}
