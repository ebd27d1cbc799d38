/*
 * One page of RecommendItem results; unlike ProductNewEntity, entries are non-null and there is no
 * count field.
 */
package com.android.manicureuser.ui.model

data class RecommendItemEntity(
    var page: Int?,
    var total_page: Int?,
    var page_size: Int?,
    var list: List<RecommendItem>?
)
