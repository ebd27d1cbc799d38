/*
 * Wraps one nullable Int defaulting to 0, so it can be built without arguments.
 */
package com.android.manicureuser.ui.model

data class UserIdEntity(
    var user_id:Int? = 0

)
