/*
 * Wraps a single nullable desc string in a mutable data class.
 */
package com.android.manicureuser.ui.model

data class ChangeDescEntity(
    var desc: String?
)
