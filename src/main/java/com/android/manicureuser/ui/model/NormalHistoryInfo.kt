/*
 * Pairs a time string with a HistoryInfo list; both flags default to false.
 */
package com.android.manicureuser.ui.model

data class NormalHistoryInfo(
    var time: String?,
    var list: MutableList<HistoryInfo>?,
    var isShowCheckBox: Boolean = false,
    var isSelected: Boolean = false
)
