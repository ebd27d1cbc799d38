package com.android.manicureuser.ui.common

import com.android.manicureuser.sp.ManiCommonSp

/**
 * 全局常量与登录用户信息（取自 ManiCommonSp）
 */
object Constant {
    // 编辑资料页的返回码：昵称、性别、签名
    const val NICKNAME = 102
    const val GENDER = 103
    const val SING = 104

    private val sp get() = ManiCommonSp.commonSp

    // 调用方既写 isLogin 也写 isLogin()，gender 与 getGender() 同理
    val isLogin: Boolean get() = !sp.token.isNullOrEmpty()
    @JvmName("isLoginFn")
    fun isLogin() = isLogin

    val gender: Int? get() = sp.gender
    @JvmName("getGenderFn")
    fun getGender() = gender

    val token: String get() = sp.token ?: ""
    val mobile: String? get() = sp.mobile
    val nickName: String? get() = sp.nick_name
    val desc: String? get() = sp.desc
    val avatarUrl: String? get() = sp.avatar_url

    fun isCloseMainLoginView() = sp.is_close_main_login_view ?: false

    fun logout() {
        sp.token = null
        sp.userInfo = null
        sp.mobile = null
        sp.user_id = null
        sp.nick_name = null
        sp.desc = null
        sp.avatar_url = null
        sp.gender = null
    }
}
