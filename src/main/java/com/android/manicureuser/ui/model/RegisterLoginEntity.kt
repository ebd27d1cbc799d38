/*
 * Pairs a nullable mobile number with a nullable SMS code, both reassignable.
 */
package com.android.manicureuser.ui.model

data class RegisterLoginEntity (
    var mobile:String?,
    var smsCode:String?
)
