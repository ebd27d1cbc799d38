/*
 * Holds a draft's title, description, author, images and StoreInfo, and implements Serializable so
 * it can go through Java serialization.
 */
package com.android.manicureuser.ui.model

import java.io.Serializable

data class DraftEntity(
        var id: Int?,
        var description: String?,
        var title: String?,
        var user_name: String?,
        var user_id: Int?,
        var pic: List<ImgInfo>?,
        var store_info: StoreInfo?
) : Serializable
