/*
 * Carries one nullable integer code as a data class value.
 */
package com.android.manicureuser.ui.model

data class FollowResult(
    var code: Int?
)
