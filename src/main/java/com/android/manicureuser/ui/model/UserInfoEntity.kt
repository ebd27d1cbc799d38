/*
 * Wraps one nullable UserInfo with no default, so a value or null must be passed.
 */
package com.android.manicureuser.ui.model

data class UserInfoEntity(
    var userInfo:UserInfo?
)
