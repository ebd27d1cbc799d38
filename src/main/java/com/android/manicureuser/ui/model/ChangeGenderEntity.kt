/*
 * Wraps a single nullable gender string in a mutable data class.
 */
package com.android.manicureuser.ui.model

data class ChangeGenderEntity(
    var gender : String?
)
