/*
 * Pairs a nullable product id with a nullable platform name string.
 */
package com.android.manicureuser.ui.model

data class ShareLogEntity (
    var product_id:Int?,
    var platform_name:String?
)
