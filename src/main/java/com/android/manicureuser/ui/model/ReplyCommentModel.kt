/*
 * Carries a product id and content, with nullable comment and top ids.
 */
package com.android.manicureuser.ui.model

data class ReplyCommentModel (
    var product_id:Int,
    var content:String,
    var comment_id:Int?,
    var top_id:Int?
)
