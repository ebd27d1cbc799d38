/*
 * Pairs two nullable Ints defaulting to 0 and 1, so either or both may be omitted.
 */
package com.android.manicureuser.ui.model

data class UserIdPageEntity(
    var user_id:Int? = 0,
    var page_num:Int? = 1
)
