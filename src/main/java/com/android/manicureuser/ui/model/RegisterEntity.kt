/*
 * Holds a mobile number, SMS code and password, each nullable and mutable.
 */
package com.android.manicureuser.ui.model

data class RegisterEntity (
    var mobile:String?,
    var smsCode:String?,
    var password:String?
)
