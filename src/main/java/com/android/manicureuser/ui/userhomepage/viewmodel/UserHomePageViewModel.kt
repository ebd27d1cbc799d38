/*
 * A ViewModel for a user's home page that runs HTTP calls for the black list, reports, follows and
 * fan lists, and publishes the results through LiveData fields the screen observes. Every public
 * method launches a coroutine in viewModelScope and awaits one service call. On success it writes
 * the response data into the matching LiveData. Failures go to the shared state field. The
 * followList fields are filled by both getFollowList and getUserFollowList, and reportSucc by both
 * blacklisting and reporting, so whichever response arrives last is what observers see.
 */
package com.android.manicureuser.ui.userhomepage.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.android.manicureuser.http.ApiState
import com.android.manicureuser.http.HttpManager
import com.android.manicureuser.ui.base.BaseViewModel
import com.android.manicureuser.ui.model.BlackInfo
import com.android.manicureuser.ui.model.FansInfo
import com.android.manicureuser.ui.model.FollowIdEntity
import com.android.manicureuser.ui.model.FollowResult
import com.android.manicureuser.ui.model.PageEntity
import com.android.manicureuser.ui.model.UserIdEntity
import kotlinx.coroutines.launch
import okhttp3.MultipartBody

class UserHomePageViewModel : BaseViewModel() {
    /**
     * Shared failure channel: getBlackList, cancelAndAddBlack and report put ApiState.tokenError()
     * here, and every method's fallback branch puts ApiState.error(status, message) here.
     */
    val state = MutableLiveData<ApiState.State>()
    /**
     * 拉黑、举报成功
     */
    val reportSucc = MutableLiveData<Boolean>()
    /**
     * 粉丝
     */
    val fansList= MutableLiveData<List<FansInfo>>()
    /**
     * 粉丝-数量
     */
    var fansListCount = MutableLiveData<Int>()
    /**
     * 粉丝-总页数
     */
    var fansListTotalPage = MutableLiveData<Int>()
    /**
     * 成功关注
     */
    var followState = MutableLiveData<ApiState.State>()
    /**
     * 取消关注
     */
    var cancelFollowState = MutableLiveData<ApiState.State>()

    /**
     * 黑名单
     */
    val blackList = MutableLiveData<List<BlackInfo>>()
    /**
     * 我的关注列表
     */
    val followList= MutableLiveData<List<FansInfo>>()
    /**
     * 我的关注-数量
     */
    var followListCount = MutableLiveData<Int>()
    /**
     * 我的关注-总页数
     */
    var followListTotalPage=MutableLiveData<Int>()
    /**
     * 成功关注 -非关注变为关注
     */
    var followSuccess= MutableLiveData<Int>()
    /**
     * 取关成功 -关注变为非关注
     */
    var cancelFollowSuccess= MutableLiveData<Int>()


    /**
     * 黑名单----列表
     */
     fun getBlackList() {
        // The coroutine belongs to viewModelScope, so it is cancelled with the ViewModel and runs
        // on the main dispatcher, which is where the LiveData value assignments below must happen.
        viewModelScope.launch {
            val resp = HttpManager.service.getBlackList()
            when {
                resp.isSuccess() -> {
                    var mData = resp.data
                    // A successful response with null data leaves blackList unchanged, so
                    // observers get no emission.
                    if (mData != null) {
                        blackList.value = mData
                    }
                }
                resp.isTokenError() -> {
                    state.value = ApiState.tokenError()
                }
                else -> state.value = ApiState.error(resp.status, resp.message)
            }
        }
    }
    /**
     * 添加、取消 黑名单
     */
    fun cancelAndAddBlack(userId: Int) {
        viewModelScope.launch {
            val resp = HttpManager.service.blackUser(UserIdEntity(userId))
            when {
                resp.isSuccess() -> {
                    // reportSucc is also set by report, so the value alone does not tell an
                    // observer which action completed.
                    reportSucc.value = true
                }
                resp.isTokenError() -> {
                    state.value = ApiState.tokenError()
                }
                else -> state.value = ApiState.error(resp.status, resp.message)
            }
        }
    }

    fun report(
        reason: String,
        productId: Int,
        content: String,
        picsList: MutableList<String>?
    ) {
        viewModelScope.launch {
            // Builds a form with reason, the product id as a decimal string and content, then adds
            // one "pic" part per list entry. For example, two pictures give five parts, and a null
            // list adds no pic parts.
            var bodyBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("reason", reason)
                .addFormDataPart("product_id", productId.toString())
                .addFormDataPart("content", content)
            picsList?.forEach {
                bodyBuilder.addFormDataPart("pic", it)
            }
            val requestBody = bodyBuilder.build()
            // The built body is used only to extract its parts list, which is what the service
            // call takes.
            val resp = HttpManager.service.report(requestBody.parts())
            when {
                resp.isSuccess() -> {
                    reportSucc.value = true
                }
                resp.isTokenError() -> {
                    state.value = ApiState.tokenError()
                }
                else -> state.value = ApiState.error(resp.status, resp.message)
            }
        }
    }
    /**
     * 获取我的关注列表
     */
    fun getFollowList(page:Int) {
        // Unlike getBlackList, this has no token-error branch, so a token error reaches state as
        // ApiState.error with the response status and message.
        viewModelScope.launch {
            val resp = HttpManager.service.getMyFollowList(page)
            when {
                resp.isSuccess() -> {
                    var mFansEntity = resp.data
                    if (mFansEntity != null) {
                        // List, count and total page are written in that order, so a followList
                        // observer may run before the count and page fields hold this response's
                        // values.
                        followList.value = mFansEntity.list!!
                        followListCount.value=mFansEntity.count
                        followListTotalPage.value=mFansEntity.total_page
                    }
                }
                else -> state.value = ApiState.error(resp.status, resp.message)
            }
        }
    }


    /**
     * 获取粉丝数列表
     */
    fun getFansList(page:Int) {
        viewModelScope.launch {
            // PageEntity is built from the caller's page and a fixed 20, while getFollowList
            // passes page directly.
            var mPage= PageEntity(page,20)
            val resp = HttpManager.service.getFans(mPage)
            when {
                resp.isSuccess() -> {
                    var mFansEntity = resp.data
                    if (mFansEntity != null) {
                        Log.i("TAG", "------sssss----------当前page:"+page+" 当前页数据条数： ${mFansEntity.list?.size}    list:"+mFansEntity.list)
                        fansList.value = mFansEntity.list!!
                        fansListCount.value=mFansEntity.count
                        fansListTotalPage.value=mFansEntity.total_page
                    }
                }
                else -> state.value = ApiState.error(resp.status, resp.message)
            }
        }
    }

    /**
     * 关注-/取消关注
     */
    fun cancelAndAddFollow(userId: Int) {
        viewModelScope.launch {
            val userIdEntity = FollowIdEntity(userId)
            val resp = HttpManager.service.follow(userIdEntity)
            when {
                resp.isSuccess() -> {
                    // The data is cast to FollowResult, and its code decides which field fires.
                    // For example, code 0 sets cancelFollowSuccess, while code 3 or null sets
                    // followSuccess.
                    var mData=resp.data as FollowResult
                    var code=mData.code
                    // code 为空或非 0 时为成功关注
                    if(code==null||code!=0){
                        // Constant values are written on each success, so observers should react
                        // to the emission itself rather than to the number.
                        followSuccess.value=1
                    }else{
                        cancelFollowSuccess.value=0
                    }
                }
                else -> state.value = ApiState.error(resp.status, resp.message)
            }
        }
    }

    /**
     * 查看作者关注的用户
     */
    fun getUserFollowList(page:Int){
        viewModelScope.launch {
            var mPage= PageEntity(page,20)
            // This writes the same followList, followListCount and followListTotalPage as
            // getFollowList, so a screen that calls both sees only the last response.
            val resp = HttpManager.service.getUserFollowList(mPage)
            when {
                resp.isSuccess() -> {
                    var mFansEntity = resp.data
                    if (mFansEntity != null) {
                        followList.value = mFansEntity.list!!
                        followListCount.value=mFansEntity.count
                        followListTotalPage.value=mFansEntity.total_page
                    }
                }
                else -> state.value = ApiState.error(resp.status, resp.message)
            }
        }
    }
}
