package com.android.manicureuser.util

object PhoneFormatCheckUtils {

    private val CHINA_PHONE = Regex("^1[3-9]\\d{9}$")

    /** 中国大陆手机号：1 开头，第二位 3-9，共 11 位 */
    fun isChinaPhoneLegal(phone: String): Boolean = CHINA_PHONE.matches(phone)
}
