/*
 * Declares stored settings and cached user fields as nullable properties whose getters and setters
 * carry SpKey annotations naming the storage key. ManiSpConfig turns this interface into a dynamic
 * proxy. SPMethod.parse maps each getter, which has a non-void return, to a read, and each
 * one-argument setter to a write. The key string, not the property name, identifies the stored
 * value, so renaming a property keeps its data, while changing a key string leaves the old value
 * unreachable.
 */
package com.android.manicureuser.sp

import com.android.manicureuser.ui.model.UserInfo

/**
 * 描述：通用的interface
 **/
interface ManiCommonSpInterface {
    // token
    @get: SpKey(key = "userToken")
    @set: SpKey(key = "userToken")
    /**
     * As a String property it goes through the String branch of BaseSPStorage, where a null write
     * becomes an empty string.
     */
    var token: String?

    // androidVersion
    @get: SpKey(key = "androidVersion")
    @set: SpKey(key = "androidVersion")
    var androidVersion: String?

    // deviceModel
    @get: SpKey(key = "deviceModel")
    @set: SpKey(key = "deviceModel")
    var deviceModel: String?

    // deviceBrand
    @get: SpKey(key = "deviceBrand")
    @set: SpKey(key = "deviceBrand")
    var deviceBrand: String?

    // registrationID
    @get: SpKey(key = "registrationID")
    @set: SpKey(key = "registrationID")
    var registrationID: String?

    @get: SpKey(key = "isAgreen")
    @set: SpKey(key = "isAgreen")
    var isAgreen: Boolean?

    // 用户信息
    @get: SpKey(key = "userInfo")
    @set: SpKey(key = "userInfo")
    /**
     * UserInfo is outside the typed cases, so in ManiSpHandlerImpl it persists only if UserInfo is
     * Serializable, and assigning null removes the key.
     */
    var userInfo: UserInfo?

    // "user_id"
    @get: SpKey(key = "user_id")
    @set: SpKey(key = "user_id")
    /**
     * Int? appears to reflection as java.lang.Integer, which BaseSPStorage routes to its Int
     * branch, so a null write stores 0.
     */
    var user_id: Int?

    // "nick_name"
    @get: SpKey(key = "nick_name")
    @set: SpKey(key = "nick_name")
    var nick_name: String?

    @get: SpKey(key = "desc")
    @set: SpKey(key = "desc")
    var desc: String?

    // "mobile"
    @get: SpKey(key = "mobile")
    @set: SpKey(key = "mobile")
    var mobile: String?

    // "avatar_url"
    @get: SpKey(key = "avatar_url")
    @set: SpKey(key = "avatar_url")
    var avatar_url: String?

    // "gender"
    @get: SpKey(key = "gender")
    @set: SpKey(key = "gender")
    var gender: Int?

    // "join_time"
    @get: SpKey(key = "join_time")
    @set: SpKey(key = "join_time")
    var join_time: Int?

    // "be_like"
    @get: SpKey(key = "be_like")
    @set: SpKey(key = "be_like")
    var be_like: String?

    // "like"
    @get: SpKey(key = "like")
    @set: SpKey(key = "like")
    var like: String?

    // "fans"
    @get: SpKey(key = "fans")
    @set: SpKey(key = "fans")
    var fans: String?

    // "follow"
    @get: SpKey(key = "follow")
    @set: SpKey(key = "follow")
    var follow: String?

    // "coupon"
    @get: SpKey(key = "coupon")
    @set: SpKey(key = "coupon")
    var coupon: String?

    @get: SpKey(key = "isCloseMainLoginView")
    @set: SpKey(key = "isCloseMainLoginView")
    var is_close_main_login_view: Boolean?

}
