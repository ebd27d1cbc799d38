/*
 * Wraps a single nullable nick_name string in a mutable data class.
 */
package com.android.manicureuser.ui.model

data class ChangeNameEntity(
    var nick_name : String?
)
