/*
 * Holds five nullable, mutable string fields, none defaulted, so every one must be passed when
 * constructing.
 */
package com.android.manicureuser.ui.model

data class StoreModel(
    var name:String?,
    var address:String?,
    var phone:String?,
    var pic_id:String?,
    var file_path:String?
)
