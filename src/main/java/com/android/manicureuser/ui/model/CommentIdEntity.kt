package com.android.manicureuser.ui.model

/**
 * 评论id请求对象
 */
data class CommentIdEntity(
        var comment_id: Int?
)
