package com.android.manicureuser.sp

import kotlin.annotation.AnnotationRetention.RUNTIME
import kotlin.annotation.AnnotationTarget.VALUE_PARAMETER

/**
 * sp 方法标识参数名称
 */
@Target(VALUE_PARAMETER)
@Retention(RUNTIME)
annotation class SpParam(val name: String)
