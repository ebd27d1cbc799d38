/*
 * Holds one work's details: author, creation time as both text and a number, like, comment and
 * share counts, and a nested store; all fourteen fields are nullable.
 */
package com.android.manicureuser.ui.model

data class ProductInfo(
    var id: Int?,
    var title: String?,
    var user_id: Int?,
    var desc: String?,
    var avatar_url: String?,
    var create_time_string: String?,
    var create_time: Long?,
    var user_name: String?,
    var img_url: String?,
    var is_like: Int?,
    var like_count: Int?,
    var comment_count: Int?,
    var share_count: Int?,
    var store: StoreModel?
)
