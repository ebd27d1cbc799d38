/*
 * Carries one page of CommentItem entries, with page, limit and total_page counters.
 */
package com.android.manicureuser.ui.model

data class CommentResponse(
        var page: Int?,
        var limit: Int?,
        var total_page: Int?,
        var list: MutableList<CommentItem>? = mutableListOf()
)
