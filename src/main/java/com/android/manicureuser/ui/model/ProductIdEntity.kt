package com.android.manicureuser.ui.model

// 款式 id
data class ProductIdEntity(
    var product_id: Int?
)
