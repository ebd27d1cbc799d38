/*
 * Mobile number and password pair for a password login; both nullable.
 */
package com.android.manicureuser.ui.model

data class PsdLoginEntity(
    var mobile: String?,
    var password: String?
)
