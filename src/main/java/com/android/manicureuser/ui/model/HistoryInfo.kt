/*
 * Holds one history record's goods, price, path and time fields, each nullable.
 */
package com.android.manicureuser.ui.model

data class HistoryInfo(
    var id: Int?,
    var sum: Int?,
    var content: String?,
    var create_time: String?,
    var date_time: String?,
    var goods_id: Int?,
    var goods_name: String?,
    var goods_price: String?,
    var line_price: String?,
    var file_path: String?,
    var isShowCheckBox: Boolean = false,
    var isSelected: Boolean = false
)
