package com.android.manicureuser.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtil {

    /** 毫秒时间戳转为 "yyyy-MM-dd HH:mm" */
    fun getConvertedDate(millis: Long): String =
        SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(Date(millis))
}
