/*
 * Holds five nullable store strings; implementing Serializable allows standard Java object
 * serialization.
 */
package com.android.manicureuser.ui.model

import java.io.Serializable

data class StoreInfo(
        var name:String?,
        var address:String?,
        var phone:String?,
        var file_path:String?,
        var pic_id:String?
):Serializable
