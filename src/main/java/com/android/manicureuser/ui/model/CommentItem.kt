/*
 * Holds one comment in a mutable data class whose properties are all nullable, with its replies
 * nested in reply_list as ChildCommentItem entries.
 */
package com.android.manicureuser.ui.model

/**
 * Only showNum and reply_list have defaults, 0 and a new empty list, so every other property must
 * be passed explicitly.
 */
data class CommentItem(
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
        var showNum: Int? = 0,
        var is_top: Int?,
        var is_author: Int?,
        var is_like: Int?,
        var like_count: Int?,
        var avatar: String?,
        var reply_list: MutableList<ChildCommentItem>? = mutableListOf()
)
