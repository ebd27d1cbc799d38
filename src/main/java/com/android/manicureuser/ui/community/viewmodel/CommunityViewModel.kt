/*
 * Backs the community screens by sending each request through HttpManager.service inside
 * viewModelScope and publishing the reply into LiveData fields that the UI observes. Most failures
 * go into the shared `state` field as ApiState.error. Follow, recommend, like-list and search
 * results each replace the whole list rather than appending a page. The recommend, like-list and
 * search loaders all write the same recommendList and recomListTotalPage, so whichever reply
 * arrives last is what observers see. Some calls only send a request and publish nothing.
 */
package com.android.manicureuser.ui.community.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.android.manicureuser.http.ApiState
import com.android.manicureuser.http.HttpManager
import com.android.manicureuser.ui.base.BaseViewModel
import com.android.manicureuser.ui.model.CommentIdEntity
import com.android.manicureuser.ui.model.CommentResponse
import com.android.manicureuser.ui.model.DynamicDetailsModel
import com.android.manicureuser.ui.model.FollowIdEntity
import com.android.manicureuser.ui.model.PageEntity
import com.android.manicureuser.ui.model.ProductIdEntity
import com.android.manicureuser.ui.model.ProductInfo
import com.android.manicureuser.ui.model.RecommendItem
import com.android.manicureuser.ui.model.ReplyCommentModel
import com.android.manicureuser.ui.model.SearchEntity
import com.android.manicureuser.ui.model.SearchProductEntity
import com.android.manicureuser.ui.model.ShareDataEntity
import com.android.manicureuser.ui.model.ShareLogEntity
import com.android.manicureuser.ui.model.UserIdEntity
import kotlinx.coroutines.launch

class CommunityViewModel: BaseViewModel() {
    /**
     * Shared status channel for most methods. likeAndCancelProduct and likeComment write it on
     * every reply, including successful ones.
     */
    val state = MutableLiveData<ApiState.State>()
    //评论结果
    val commentSucc = MutableLiveData<Boolean>()
    //拉黑
    val blackSucc = MutableLiveData<Boolean>()

    //获取关注列表
    val productList = MutableLiveData<List<ProductInfo>>()
    //获取首页推荐列表
    val recommendList = MutableLiveData<List<RecommendItem>>()

    //页面总页码
    var recomListTotalPage = MutableLiveData<Int>()

    //点赞结果
    val zanState = MutableLiveData<ApiState.State>()

    //作品详情
    val detailsModel = MutableLiveData<DynamicDetailsModel>()
    //收藏结果
    val collectionState = MutableLiveData<ApiState.State>()
    //获取评论列表
    val commentResponse = MutableLiveData<CommentResponse>()

    //获取搜索历史列表
    var searchHistoryList = MutableLiveData<List<String>>()
    //搜索关键字列表
    var searchKeyList = MutableLiveData<List<String>>()

    //点赞
    var likeSuccess = MutableLiveData<Int>()
    //取消点赞
    var cancelLikeSuccess = MutableLiveData<Int>()

    //分享数据
    val shareEntity =  MutableLiveData<ShareDataEntity>()
    //关注结果
    val followResult = MutableLiveData<Boolean>()
    //关注列表总页数
    var followTotalPage = MutableLiveData<Int>()

    //获取作品详情
    fun getProductionDetail(product_id: Int) {
        viewModelScope.launch {
            val result = HttpManager.service.getProductionDetail(ProductIdEntity(product_id))
            if (result.isSuccess) {
                // A successful reply with null data leaves detailsModel unchanged and posts
                // nothing to state.
                result.data?.let { detailsModel.value = result.data!! }
            } else {
                //获取数据失败
                state.value = ApiState.error(result.status, result.message)
            }
        }
    }

    //关注列表
    fun getFollowList(page: Int) {
        viewModelScope.launch {
            // The page size is fixed at 20, and the page number is passed through unchanged.
            val result = HttpManager.service.getFollowList(PageEntity(page, 20))
            if (result.isSuccess) {
                result.data?.let {
                    // If data is present but its list is null, `list!!` throws inside the
                    // coroutine and neither LiveData is updated.
                    productList.value = result.data!!.list!!
                    followTotalPage.value = result.data!!.total_page
                }
            } else {
                //获取数据失败
                state.value = ApiState.error(result.status, result.message)
            }
        }
    }

    //获取推荐页列表
    fun getRecommendList(pageNum: Int) {
        viewModelScope.launch {
            var result = HttpManager.service.getRecommendList(PageEntity(pageNum,20))
            if (result.isSuccess) {
                result.data?.let {
                    // This assignment replaces the previous page's items, so an observer that
                    // shows more than one page must merge them itself.
                    recommendList.value = result.data!!.list!!
                    recomListTotalPage.value = result.data!!.total_page
                }
            } else {
                //获取数据失败
                state.value = ApiState.error(result.status, result.message)
            }
        }
    }

    //获取点赞列表
    fun getZanList(page: Int) {
        viewModelScope.launch {
            var result = HttpManager.service.getZanList(PageEntity(page, 20))
            if (result.isSuccess) {
                result.data?.let {
                    // Null entries are dropped here. This is the only list loader that filters
                    // nulls, and it writes the same LiveData as getRecommendList and
                    // searchProductList.
                    recommendList.value = result.data!!.list!!.filterNotNull()
                    recomListTotalPage.value = result.data!!.total_page
                }
            } else {
                //获取数据失败
                state.value = ApiState.error(result.status, result.message)
            }
        }
    }

    //获取搜索历史列表
    fun getSearchHistory() {
        viewModelScope.launch {
            var result = HttpManager.service.getSearchHistory()
            if (result.isSuccess) {
                // On success the data is posted as is, even if it is null. A failure posts
                // nothing, not even to state.
                searchHistoryList.value = result.data
            }
        }
    }

    //删除所有搜索历史
    fun deleteSearchHistory() {
        viewModelScope.launch {
            // The reply is ignored and searchHistoryList is not cleared, so observers keep the old
            // entries until getSearchHistory runs again.
            HttpManager.service.deleteSearchHistory()
        }
    }

    fun getSearchKeyList(key: String) {
        viewModelScope.launch {
            val result = HttpManager.service.getSearchKeyList(SearchEntity(key))
            if (result.isSuccess) {
                // Suggestions for the typed key replace the previous list. A failure is silent.
                searchKeyList.value = result.data
            }
        }
    }

    fun searchProductList(key: String, page: Int) {
        viewModelScope.launch {
            // SearchProductEntity carries only the key and page, with no page size. Results share
            // recommendList with the recommend feed.
            val result = HttpManager.service.searchNotesList(SearchProductEntity(key, page))
            if (result.isSuccess) {
                result.data?.let {
                    recommendList.value = result.data!!.list!!
                    recomListTotalPage.value = result.data!!.total_page
                }
            } else {
                //获取数据失败
                state.value = ApiState.error(result.status, result.message)
            }
        }
    }

    //点赞或取消点赞
    fun likeAndCancelProduct(product_id: Int) {
        viewModelScope.launch {
            val result = HttpManager.service.likeProduct(ProductIdEntity(product_id))
            // This write happens before the success check, so observers of state receive an update
            // for every like request.
            state.value = ApiState.error(result.status, result.message)
            Log.i("TAG","----dianzan--result:"+result)
            if (result.isSuccess) {
                // The server's code decides the direction. A code of 0 posts 0 to
                // cancelLikeSuccess; a null code or any other value, such as 1, posts 1 to
                // likeSuccess. A successful reply with null data throws at `data!!`.
                if (result.data!!.code != null && result.data!!.code!! == 0)
                    cancelLikeSuccess.value = 0
                else
                    likeSuccess.value = 1
            }
        }
    }

    // 点赞评论
    fun likeComment(comment_id: Int) {
        viewModelScope.launch {
            val result = HttpManager.service.likeComment(CommentIdEntity(comment_id))
            // As with product likes, state is written whatever the outcome. Success updates no
            // other field.
            state.value = ApiState.error(result.status, result.message)
            if (result.isSuccess) {
                //点赞
            }
        }
    }

    // 获取评论列表
    fun getCommentList(productId: Int) {
        viewModelScope.launch {
            val result = HttpManager.service.getCommentList(ProductIdEntity(productId))
            if (result.isSuccess) {
                result.data?.let {
                    // The whole CommentResponse is published. Null data leaves the previous
                    // comments in place.
                    commentResponse.value = result.data!!
                }
            } else {
                //获取数据失败
                state.value = ApiState.error(result.status, result.message)
            }
        }
    }

    // 提交评论
    fun commitComment(model: ReplyCommentModel) {
        viewModelScope.launch {
            val result = HttpManager.service.commitComment(model)
            if (result.isSuccess) {
                // Only true is ever posted. Because setting a LiveData value notifies observers
                // even when it is unchanged, each successful comment triggers observers again.
                commentSucc.value =  true
            } else {
                //获取数据失败
                state.value = ApiState.error(result.status, result.message)
            }
        }
    }

    // 关注用户
    fun followUser(userId: Int) {
        viewModelScope.launch {
            val result = HttpManager.service.follow(FollowIdEntity(userId))
            if (result.isSuccess) {
                // Only true is ever posted, and failures go to state instead.
                followResult.value = true
            } else {
                //获取数据失败
                state.value = ApiState.error(result.status, result.message)
            }
        }
    }

    /**
     * 获取分享数据
     */
    fun getShareData(product_id: Int) {
        viewModelScope.launch {
            val result = HttpManager.service.getShareData(ProductIdEntity(product_id))
            if (result.isSuccess) {
                // Failure posts nothing. A successful reply with null data posts null to
                // observers.
                shareEntity.value = result.data
            }
        }
    }

    /**
     * 分享完回调
     */
    fun shareLog(product_id: Int, platform_name: String) {
        viewModelScope.launch {
            // Fire-and-forget call: the reply is discarded and no field changes.
            HttpManager.service.shareLog(ShareLogEntity(product_id, platform_name))
        }
    }

    /**
     * 拉黑用户
     */
    fun cancelAndAddBlack(userId: Int) {
        viewModelScope.launch {
            val result = HttpManager.service.blackUser(UserIdEntity(userId))
            if (result.isSuccess) {
                blackSucc.value = true
            } else if (result.isTokenError) {//登录超时
                state.value = ApiState.tokenError()
            } else {
                state.value = ApiState.error(result.status, result.message)
            }
        }
    }
}
