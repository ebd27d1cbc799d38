/*
 * Holds a list of MessageInfo items with nullable page, page_size, total_page and count values.
 */
package com.android.manicureuser.ui.model

data class MessageEntity(
    var total_page: Int?,
    var count: Int?,
    var page: Int?,
    var page_size: Int?,
    var list: MutableList<MessageInfo>?
)
