/*
 * Pairs nullable search text with a nullable page number, both reassignable.
 */
package com.android.manicureuser.ui.model

data class SearchProductEntity (
    var search_text:String?,
    var page_num:Int?
)
