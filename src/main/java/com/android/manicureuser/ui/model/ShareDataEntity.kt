/*
 * Groups nullable title, description, image URL and URL strings together.
 */
package com.android.manicureuser.ui.model

data class ShareDataEntity (
    var title:String?,
    var description:String?,
    var img_url:String?,
    var url:String?
)
