/*
 * Declares the Retrofit service interface whose methods map one-to-one onto the server's POST
 * endpoints under api/. They cover login and registration, profile edits, uploads, the feed,
 * follows, likes, comments, search, drafts, blocking and messages. HttpManager.service is the
 * instance built from it by retrofit.create, so each call goes through that OkHttp client,
 * LogInterceptor and Gson converter. Every method is suspend, so it must be called from a
 * coroutine, such as one launched in a CoroutineSupport scope. Request bodies are Gson-serialized
 * model objects, multipart methods take prebuilt MultipartBody.Part values, and all but one method
 * wrap the reply in BaseResponse<T>.
 */
package com.android.manicureuser.http

import com.android.manicureuser.ui.model.BlackInfo
import com.android.manicureuser.ui.model.ChangeDescEntity
import com.android.manicureuser.ui.model.ChangeGenderEntity
import com.android.manicureuser.ui.model.ChangeNameEntity
import com.android.manicureuser.ui.model.CommentIdEntity
import com.android.manicureuser.ui.model.CommentResponse
import com.android.manicureuser.ui.model.DraftEntity
import com.android.manicureuser.ui.model.DynamicDetailsModel
import com.android.manicureuser.ui.model.DynamicItem
import com.android.manicureuser.ui.model.FansEntity
import com.android.manicureuser.ui.model.FindPasswordEntity
import com.android.manicureuser.ui.model.FollowIdEntity
import com.android.manicureuser.ui.model.FollowResult
import com.android.manicureuser.ui.model.MessageEntity
import com.android.manicureuser.ui.model.MineEntity
import com.android.manicureuser.ui.model.OtpEntity
import com.android.manicureuser.ui.model.PageEntity
import com.android.manicureuser.ui.model.ProductEntity
import com.android.manicureuser.ui.model.ProductIdEntity
import com.android.manicureuser.ui.model.ProductNewEntity
import com.android.manicureuser.ui.model.PsdLoginEntity
import com.android.manicureuser.ui.model.RealNameEntity
import com.android.manicureuser.ui.model.RecommendItemEntity
import com.android.manicureuser.ui.model.RegisterEntity
import com.android.manicureuser.ui.model.RegisterLoginEntity
import com.android.manicureuser.ui.model.ReplyCommentModel
import com.android.manicureuser.ui.model.SearchEntity
import com.android.manicureuser.ui.model.SearchProductEntity
import com.android.manicureuser.ui.model.ShareDataEntity
import com.android.manicureuser.ui.model.ShareLogEntity
import com.android.manicureuser.ui.model.UploadAvatarEntity
import com.android.manicureuser.ui.model.UserIdEntity
import com.android.manicureuser.ui.model.UserIdPageEntity
import com.android.manicureuser.ui.model.UserInfoEntity
import com.android.manicureuser.ui.model.VersionInfoModel

import okhttp3.MultipartBody

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface Api {

    //手机验证
    @POST("api/CheckMobile")
    suspend fun checkMobile(@Body registerLoginEntity: RegisterLoginEntity):BaseResponse<Any>

    //验证码注册
    @POST("api/Register")
    suspend fun register(@Body registInfo: RegisterEntity, @Header("platform")platform:String): BaseResponse<UserInfoEntity>

    //验证码登录
    @POST("api/CaptchaLogin")
    suspend fun registerLogin(@Body registerLoginEntity:RegisterLoginEntity): BaseResponse<UserInfoEntity>

    //账号密码登录
    @POST("api/PasswordLogin")
    suspend fun psdLogin(@Body psdLoginEntity: PsdLoginEntity): BaseResponse<UserInfoEntity>
    //更改名字
    @POST("api/NickName")
    suspend fun changeNickName(@Header("Access-Token")token:String, @Body nick_name: ChangeNameEntity): BaseResponse<Any>
    //修改签名
    @POST("api/UserDesc")
    suspend fun changeDesc(@Header("Access-Token")token:String, @Body desc: ChangeDescEntity): BaseResponse<Any>
    //修改性别
    @POST("api/UserGender")
    suspend fun changeGender(@Header("Access-Token")token:String, @Body gender: ChangeGenderEntity): BaseResponse<Any>
    //更改头像
    @Multipart
    @POST("api/UserAvatar")
    suspend fun updateHeadImg(@Header("Access-Token")token:String, @Part file: MultipartBody.Part): BaseResponse<UploadAvatarEntity>
    //获取用户信息
    @POST("api/UserInfo")
    suspend fun getUserInfo(): BaseResponse<UserInfoEntity>
    //获取其他用户信息
    @POST("api/UserInfo")
    suspend fun getUserInfo(@Body model: UserIdEntity): BaseResponse<UserInfoEntity>
    //获取验证码
    @POST("api/SendsmsCaptcha")
    suspend fun getOtp(@Body mobile: OtpEntity):BaseResponse<Any>
    //找回密码
    @POST("api/FindPassword")
    suspend fun findPassword(@Body findPasswordEntity: FindPasswordEntity):BaseResponse<Any>
    //修改密码
    @POST("api/ChangePassword")
    suspend fun changePsd(@Body registerEntity: RegisterEntity):BaseResponse<Any>
    //修改手机号
    @POST("api/ChangeMobile")
    suspend fun changeMobile(@Body registerLoginEntity: RegisterLoginEntity):BaseResponse<Any>
    //上传图片
    @Multipart
    @POST("api/PicUpload")
    suspend fun upLoadPic(@Part parts: List<MultipartBody.Part>):BaseResponse<List<String>>
    //获取检测类型
    @POST("api/UserRealName")
    suspend fun getRealNameType():BaseResponse<RealNameEntity>
    //实名验证
    @POST("api/CheckRealName")
    suspend fun goUserRealName(@Body realNameEntity: RealNameEntity):BaseResponse<Any>
    //获取用户动态
    @POST("api/UserProduction")
    suspend fun getUserProduction(@Body model: UserIdPageEntity): BaseResponse<List<DynamicItem>>
    //获取其他用户动态
    @POST("api/OtherProduction")
    suspend fun getOtherProduction(@Body model: UserIdPageEntity): BaseResponse<List<DynamicItem>>
    //获取首页作品推荐
    @POST("api/RecommendList")
    suspend fun getRecommendList(@Body pageEntity: PageEntity):BaseResponse<RecommendItemEntity>
    //获取关注的作品列表
    @POST("api/ProductFollowList")
    suspend fun getFollowList(@Body pageEntity: PageEntity):BaseResponse<ProductEntity>
    /**
     * Overloads the PageEntity getFollowList by parameter type but targets api/UserFollowList, the
     * same path as getUserFollowList, sending the page only as the page_num query parameter with
     * no body. It declares no return type, so it returns Unit and no response data reaches the
     * caller.
     */
    @POST("api/UserFollowList")
    suspend fun getFollowList(@Query("page_num")page:Int)

    //获取某个人的关注
    @POST("api/UserFollowList")
    suspend fun getUserFollowList(@Body pageEntity: PageEntity):BaseResponse<FansEntity>
    //获取关注的用户
    @POST("api/MyFollowList")
    suspend fun getMyFollowList(@Query("page")page:Int):BaseResponse<FansEntity>
    //获取我的作品列表
    @POST("api/ProductionList")
    suspend fun getProductionList(@Body pageEntity: PageEntity):BaseResponse<ProductEntity>
    //点赞作品
    @POST("api/Like")
    suspend fun likeProduct(@Body productIdEntity: ProductIdEntity):BaseResponse<FollowResult>
    //获取用户点赞列表
    @POST("api/UserLikeList")
    suspend fun getZanList(@Body pageEntity: PageEntity):BaseResponse<ProductNewEntity>
    //分享记录
    @POST("api/ShareLog")
    suspend fun shareLog(@Body shareLogEntity: ShareLogEntity):BaseResponse<Any>
    //获取我的数据统计
    @POST("api/FansDataCount")
    suspend fun getMineData():BaseResponse<MineEntity>
    //用户关注人
    @POST("api/Follow")
    suspend fun follow(@Body followEntity: FollowIdEntity):BaseResponse<FollowResult>
    //搜索页面搜索联想词库
    @POST("api/SearchLibrary")
    suspend fun getSearchKeyList(@Body searchEntity: SearchEntity):BaseResponse<List<String>>
    //搜索页面搜索历史记录
    @POST("api/SearchLog")
    suspend fun getSearchHistory():BaseResponse<List<String>>
    //搜索页面删除搜索历史记录
    @POST("api/DeleteSearchLog")
    suspend fun deleteSearchHistory():BaseResponse<Any>
    //搜索页面搜索结果列表
    @POST("api/SearchProduction")
    suspend fun searchNotesList(@Body searchProductEntity: SearchProductEntity):BaseResponse<RecommendItemEntity>
    //获取评论列表
    @POST("api/CommentList")
    suspend fun getCommentList(@Body body: ProductIdEntity): BaseResponse<CommentResponse>
    //获取粉丝列表
    @POST("api/UserFansList")
    suspend fun getFans(@Body pageEntity: PageEntity):BaseResponse<FansEntity>

    //获取消息列表
    @POST("api/MsgList")
    suspend fun getMsgList(@Body pageEntity: PageEntity):BaseResponse<MessageEntity>


    //点赞评论
    @POST("api/LikeComment")
    suspend fun likeComment(@Body commentIdEntity: CommentIdEntity): BaseResponse<Any>
    //发表评论
    @POST("api/AddComment")
    suspend fun commitComment(@Body body: ReplyCommentModel): BaseResponse<Any>
    //发布笔记
    @Multipart
    @POST("api/AddProduction")
    suspend fun releasePyq(@Part parts: List<MultipartBody.Part>): BaseResponse<Any>
    //保存草稿
    @Multipart
    @POST("api/AddDraft")
    suspend fun saveDraft(@Part parts: List<MultipartBody.Part>): BaseResponse<Any>
    //检查草稿箱
    @POST("api/CheckDraft")
    suspend fun checkDraft(): BaseResponse<DraftEntity>
    //删除草稿箱
    @POST("api/DelDraft")
    suspend fun deleteDraft(): BaseResponse<Any>
    //查询用户黑名单列表
    @POST("api/BlockList")
    suspend fun getBlackList(): BaseResponse<List<BlackInfo>>
    //拉黑用户
    @POST("api/Block")
    suspend fun blackUser(@Body model: UserIdEntity): BaseResponse<Any>
    //作品分享
    @POST("api/GetShareData")
    suspend fun getShareData(@Body productIdEntity: ProductIdEntity):BaseResponse<ShareDataEntity>
    //注销账号
    @POST("api/UserLogoff")
    suspend fun userLogoff():BaseResponse<Any>
    //作品详情
    @POST("api/ProductionDetail")
    suspend fun getProductionDetail(@Body body:ProductIdEntity): BaseResponse<DynamicDetailsModel>
    //版本号
    @POST("api/AppUpdate")
    suspend fun checkUpdate(): BaseResponse<VersionInfoModel>
    //全部消息已读
    @POST("api/readAllMsg")
    suspend fun readAllMsg():BaseResponse<Any>
    //举报
    @Multipart
    @POST("api/AddComplaint")
    suspend fun report(@Part list: MutableList<MultipartBody.Part>):BaseResponse<Any>
}
