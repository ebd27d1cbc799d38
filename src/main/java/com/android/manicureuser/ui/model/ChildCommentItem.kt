/*
 * Holds one child comment with its top, product and parent ids, sender and recipient, timestamps,
 * and flag and count fields such as is_like and like_count, all nullable.
 */
package com.android.manicureuser.ui.model

data class ChildCommentItem(
    var id: Int?,
    var top_id: Int?,
    var product_id: Int?,
    var parent_id: Int?,
    var content: String?,
    var from_uid: Int?,
    var from_username: String?,
    var to_uid: Int?,
    var to_username: String?,
    var date: String?,
    var create_time: String?,
    var top_time: Int?,
    var is_top: Int?,
    var is_author: Int?,
    var is_like: Int?,
    var like_count: Int?,
    var avatar: String?
)
