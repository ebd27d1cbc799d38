package com.android.manicureuser.ui.model

// 款式列表数据
data class ProductEntity(
    var count: Int?,
    var page: Int?,
    var total_page: Int?,
    var page_size: Int?,
    var list: MutableList<ProductInfo>?
)
