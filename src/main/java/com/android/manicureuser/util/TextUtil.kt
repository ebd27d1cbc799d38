package com.android.manicureuser.util

object TextUtil {

    /** 手机号脱敏：13812345678 -> 138****5678 */
    fun desensitizeDelectronicsAccountNo(s: String): String =
        if (s.length < 7) s else s.substring(0, 3) + "****" + s.substring(s.length - 4)
}
