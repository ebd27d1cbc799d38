/*
 * Holds one dynamic entry's details: author fields, text, counts and an optional store. Every
 * field is nullable except img_list, which starts as an empty mutable list.
 */
package com.android.manicureuser.ui.model

data class DynamicDetailsModel(
    var user_id: Int?,
    var avatar_url: String?,
    var user_name: String?,
    var create_time: Long?,
    var desc:String?,
    var title: String?,
    var is_follow: Int?,
    var is_like: Int?,
    var like_count: Int?,
    var img_count: Int?,
    var comment_count: Int?,
    var store: StoreModel?,
    var img_list: MutableList<String> = mutableListOf()

)
