/*
 * Wraps one nullable, mutable string that has no default, so construction requires it.
 */
package com.android.manicureuser.ui.model

data class UploadAvatarEntity(
    var url:String?
)
