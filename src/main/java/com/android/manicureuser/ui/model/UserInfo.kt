/*
 * Holds fifteen mutable, nullable fields; seven have defaults, while the other eight must always
 * be supplied.
 */
package com.android.manicureuser.ui.model

import java.io.Serializable

/**
 * Serializable works because every field is an Int or String.
 */
data class UserInfo(
    var user_id:Int? = 0,
    var mobile:String? = "",
    var nick_name:String? = "",
    var avatar_id:String? = "",
    var token:String? = "",
    var gender:Int? = 2,
    var avatar_url:String?,
    var desc:String?,
    var join_time:Int? = 0,
    var be_like:String?,
    var is_follow:String?,
    var fans:String?,
    var follow:String?,
    var like:String?,
    var msg_count:Int?
) : Serializable
