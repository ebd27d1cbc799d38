/*
 * Wraps a single nullable user_id integer in a data class.
 */
package com.android.manicureuser.ui.model

data class FollowIdEntity(
    var user_id: Int?
)
