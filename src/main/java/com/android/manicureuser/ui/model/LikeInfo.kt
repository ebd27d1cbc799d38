/*
 * Holds nullable islike and count integers as one data class value.
 */
package com.android.manicureuser.ui.model

data class LikeInfo(
    var islike:Int?,
    var count: Int?
)
