package com.android.manicureuser.sp

import kotlin.annotation.AnnotationRetention.RUNTIME
import kotlin.annotation.AnnotationTarget.FUNCTION
import kotlin.annotation.AnnotationTarget.PROPERTY_GETTER
import kotlin.annotation.AnnotationTarget.PROPERTY_SETTER

/**
 * sp 保存的唯一标识
 */
@Target(FUNCTION, PROPERTY_SETTER, PROPERTY_GETTER)
@Retention(RUNTIME)
annotation class SpKey(val key: String, val isUserKey: Boolean = false)
