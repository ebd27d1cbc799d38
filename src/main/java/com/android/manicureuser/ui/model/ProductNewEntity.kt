/*
 * One page of works plus paging counters; the list and its entries may each be null.
 */
package com.android.manicureuser.ui.model

data class ProductNewEntity(
    // 作品
    var total_page: Int?,
    var count: Int?,
    var page: Int?,
    var page_size: Int?,
    var list: List<RecommendItem?>?
)
