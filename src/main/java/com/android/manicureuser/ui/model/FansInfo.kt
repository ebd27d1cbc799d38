/*
 * One fan record; every field is nullable except is_follow, which is 1 when not passed to the
 * constructor.
 */
package com.android.manicureuser.ui.model

data class FansInfo(
    var create_time: String?,
    var is_mutual:Int?,
    var avatar: String?,
    var nick_name: String?,
    var type:Int?,
    var user_id: Int?,
    var is_follow: Int=1,
    var follow_user_id: Int?
)
