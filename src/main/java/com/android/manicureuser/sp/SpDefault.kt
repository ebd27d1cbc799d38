package com.android.manicureuser.sp

import kotlin.annotation.AnnotationRetention.RUNTIME
import kotlin.annotation.AnnotationTarget.VALUE_PARAMETER

/**
 * 默认值
 */
@Target(VALUE_PARAMETER)
@Retention(RUNTIME)
annotation class SpDefault
