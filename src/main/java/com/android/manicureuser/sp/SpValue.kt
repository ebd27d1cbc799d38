package com.android.manicureuser.sp

import kotlin.annotation.AnnotationRetention.RUNTIME
import kotlin.annotation.AnnotationTarget.VALUE_PARAMETER

/**
 * sp 方法按照参数顺序规则获取相应的保存值
 */
@Target(VALUE_PARAMETER)
@Retention(RUNTIME)
annotation class SpValue
