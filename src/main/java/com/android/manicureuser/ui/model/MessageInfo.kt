package com.android.manicureuser.ui.model

// 消息列表项
data class MessageInfo(
    var id: Int?,
    var from_user_id: Int?,
    var to_user_id: Int?,
    var msg: String?,
    var comment_id: Int?,
    var product_id: Int?,
    var date: String?,
    var create_time: String?,
    var type: Int?,
    var is_read: Int?,
    var from_user_name: String?,
    var avatar: String?,
    var pic_path: String?,
    var time: String?
)
