/*
 * Real name and user_card pair, both nullable, for a real-name check.
 */
package com.android.manicureuser.ui.model

data class RealNameEntity(
    var real_name: String?,
    var user_card: String?
)
