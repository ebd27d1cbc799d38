/*
 * Short work summary for recommendation lists: image, title, author, like count and is_like flag.
 */
package com.android.manicureuser.ui.model

data class RecommendItem(
    var id: Int?,
    var img_url: String?,
    var title: String?,
    var avatar_url: String?,
    var user_name: String?,
    var like_count: Int?,
    var is_like: Int?
)
