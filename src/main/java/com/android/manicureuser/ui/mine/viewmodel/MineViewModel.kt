/*
 * Backs the user's profile screens: each public method launches a coroutine in viewModelScope,
 * calls one endpoint on HttpManager.service, and publishes the response into a MutableLiveData
 * that the UI observes. Failures from most calls go to the shared state field as ApiState.error
 * with the server status and message, while the real-name calls report through realNameState
 * instead. The methods do not depend on each other's order; when two calls feed the same LiveData,
 * such as userInfo or dynamicItemList, observers see whichever response arrives last. getUserInfo
 * also copies the returned profile into the ManiCommonSp store.
 */
package com.android.manicureuser.ui.mine.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.android.manicureuser.http.ApiState
import com.android.manicureuser.http.HttpManager
import com.android.manicureuser.sp.ManiCommonSp
import com.android.manicureuser.ui.base.BaseViewModel
import com.android.manicureuser.ui.model.DynamicItem
import com.android.manicureuser.ui.model.FansInfo
import com.android.manicureuser.ui.model.FollowIdEntity
import com.android.manicureuser.ui.model.HistoryInfo
import com.android.manicureuser.ui.model.MessageInfo
import com.android.manicureuser.ui.model.PageEntity
import com.android.manicureuser.ui.model.RealNameEntity
import com.android.manicureuser.ui.model.UserIdEntity
import com.android.manicureuser.ui.model.UserIdPageEntity
import com.android.manicureuser.ui.model.UserInfo
import kotlinx.coroutines.launch

class MineViewModel : BaseViewModel() {

    /**
     * Shared failure channel for every request except the real-name ones; here it only ever
     * receives ApiState.error values, and nothing in them says which request failed.
     */
    val state = MutableLiveData<ApiState.State>()

    val userInfo = MutableLiveData<UserInfo>()
    val frequentlyHistoryList = MutableLiveData<List<HistoryInfo>>()

    val dynamicItemList = MutableLiveData<List<DynamicItem>>()

    //关注结果
    val followResult = MutableLiveData<Boolean>()

    /***
     * 粉丝列表
     */
    val fansList = MutableLiveData<List<FansInfo>>()
    var fansListCount: MutableLiveData<Int> = MutableLiveData()

    var followState = MutableLiveData<ApiState.State>()
    var cancelFollowState = MutableLiveData<ApiState.State>()

    //关注列表
    val followList = MutableLiveData<List<FansInfo>>()
    /**
     * Updated together with followList and followListTotalPage from one page response, so all
     * three describe the page delivered last.
     */
    var followListCount: MutableLiveData<Int> = MutableLiveData()
    var followListTotalPage: MutableLiveData<Int> = MutableLiveData()

    val realNameState = MutableLiveData<ApiState.State>()

    var realName = MutableLiveData<RealNameEntity>()

    /***
     * 消息列表
     */
    val msgList = MutableLiveData<List<MessageInfo>>()
    var msgListCount: MutableLiveData<Int> = MutableLiveData()
    var msgListTotalPage: MutableLiveData<Int> = MutableLiveData()


    fun getUserInfo() {
        viewModelScope.launch {
            // Unlike getOtherUserInfo, this calls the no-argument overload and, on success, also
            // caches the profile locally.
            val result = HttpManager.service.getUserInfo()
            // viewModelScope runs on the main dispatcher, so setting .value directly is allowed; a
            // success whose data is null changes nothing.
            if (result.isSuccess) {
                result.data?.let {
                    userInfo.value = it.userInfo
                    // Each field is read with a safe call, so a response whose userInfo is null
                    // passes null to every ManiCommonSp setter, while a null data skips the whole
                    // block and nothing is written.
                    ManiCommonSp.commonSp.userInfo = it.userInfo
                    ManiCommonSp.commonSp.mobile = it.userInfo?.mobile
                    ManiCommonSp.commonSp.nick_name = it.userInfo?.nick_name
                    ManiCommonSp.commonSp.desc = it.userInfo?.desc
                    ManiCommonSp.commonSp.avatar_url = it.userInfo?.avatar_url
                    ManiCommonSp.commonSp.gender = it.userInfo?.gender
                    ManiCommonSp.commonSp.join_time = it.userInfo?.join_time
                    ManiCommonSp.commonSp.fans = it.userInfo?.fans
                    ManiCommonSp.commonSp.be_like = it.userInfo?.be_like
                    ManiCommonSp.commonSp.follow = it.userInfo?.follow
                    ManiCommonSp.commonSp.user_id = it.userInfo?.user_id
                }

            } else {
                state.value = ApiState.error(result.status, result.message)
            }
        }
    }

    fun getOtherUserInfo(userId: String) {
        viewModelScope.launch {
            // userId must be a decimal integer string, e.g. "42" becomes UserIdEntity(42);
            // anything else makes Integer.valueOf throw NumberFormatException inside the
            // coroutine. Only the shared userInfo LiveData is updated, so the cached profile in
            // ManiCommonSp stays as it was.
            val result = HttpManager.service.getUserInfo(UserIdEntity(Integer.valueOf(userId)!!))
            if (result.isSuccess) {
                result.data?.let {
                    userInfo.value = it.userInfo
                }

            } else {
                state.value = ApiState.error(result.status, result.message)
            }
        }
    }

    fun getFollowList(page: Int) {
        viewModelScope.launch {
            val result = HttpManager.service.getMyFollowList(page)
            if (result.isSuccess) {
                result.data?.let {
                    // The !! requires a successful page to include a list; a null list throws
                    // before count and total_page are set.
                    followList.value = it.list!!
                    followListCount.value = it.count
                    followListTotalPage.value = it.total_page
                }

            } else {
                state.value = ApiState.error(result.status, result.message)
            }
        }
    }

    fun getUserProduction(page: Int) {
        viewModelScope.launch {
            val result =
                HttpManager.service.getUserProduction(UserIdPageEntity(page_num = page))
            if (result.isSuccess) {
                result.data?.let {
                    dynamicItemList.value = it
                }

            } else {
                state.value = ApiState.error(result.status, result.message)
            }
        }
    }

    fun getOtherProduction(userId: String, page: Int) {
        viewModelScope.launch {
            val result =
                HttpManager.service.getOtherProduction(
                    UserIdPageEntity(
                        user_id = Integer.valueOf(userId)!!,
                        page_num = page
                    )
                )
            if (result.isSuccess) {
                result.data?.let {
                    // Writes the same dynamicItemList as getUserProduction, so each result
                    // replaces the previous list rather than appending to it.
                    dynamicItemList.value = it
                }

            } else {
                state.value = ApiState.error(result.status, result.message)
            }
        }
    }

    fun followUser(userId: Int) {
        viewModelScope.launch {
            val result = HttpManager.service.follow(FollowIdEntity(user_id = userId))
            if (result.isSuccess) {
                // Only true is ever posted; a failed follow goes to state, so followResult never
                // reports false.
                followResult.value = true
            } else {
                state.value = ApiState.error(result.status, result.message)
            }
        }
    }

    fun getRealNameType() {
        viewModelScope.launch {
            val result = HttpManager.service.getRealNameType()
            // realNameState is assigned before the success check, so it is set on every response
            // with its status and message, while realName changes only when the request succeeds.
            realNameState.value = ApiState.error(result.status, result.message)
            if (result.isSuccess) {
                realName.value = result.data
            }
        }
    }

    fun goRealName(realNameEntity: RealNameEntity) {
        viewModelScope.launch {
            val result = HttpManager.service.goUserRealName(realNameEntity)
            // The outcome is reported only through realNameState; realName is not refreshed here,
            // so its value stays as the last getRealNameType left it.
            realNameState.value = ApiState.error(result.status, result.message)
        }
    }

    fun getMsgList(page: Int) {
        viewModelScope.launch {
            // Requests pages of 20 messages, forwarding page as given.
            val result =
                HttpManager.service.getMsgList(PageEntity(page, 20))
            if (result.isSuccess) {
                result.data?.let {
                    msgList.value = it.list!!
                    msgListCount.value = it.count
                    msgListTotalPage.value = it.total_page
                }

            } else {
                state.value = ApiState.error(result.status, result.message)
            }
        }
    }

    fun readAllMsg() {
        viewModelScope.launch {
            // The response is discarded, so neither success nor failure reaches state or msgList;
            // msgList changes only on a later getMsgList call.
            HttpManager.service.readAllMsg()
        }
    }
}
