/*
 * Bundles a reason, product id, content and picture string list, all nullable.
 */
package com.android.manicureuser.ui.model

data class ReportEntity (
    var reason:String?,
    var product_id: Int?,
    var content:String?,
    var pic:List<String>?
)
