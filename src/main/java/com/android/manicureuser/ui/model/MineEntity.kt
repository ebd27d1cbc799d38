package com.android.manicureuser.ui.model

// 个人主页信息
data class MineEntity(
    var like: String?,
    var fans: String?,
    var follow: String?,
    var collect: String?
)
