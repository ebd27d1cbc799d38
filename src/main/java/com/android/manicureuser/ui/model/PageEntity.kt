package com.android.manicureuser.ui.model

// 款式列表分页规则
data class PageEntity(
    var page_num: Int?,
    var limit: Int?
)
