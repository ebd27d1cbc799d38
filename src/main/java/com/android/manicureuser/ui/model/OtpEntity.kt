package com.android.manicureuser.ui.model

// 手机验证码请求
data class OtpEntity(
    var mobile: String?
)
