/*
 * Holds one entry's avatar, nickname, creation time and user id.
 */
package com.android.manicureuser.ui.model

data class BlackInfo(
    var avatar: String?,
    var nick_name: String?,
    var create_time: String?,
    var user_id: Int?
)
