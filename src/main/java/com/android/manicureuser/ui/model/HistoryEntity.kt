/*
 * Groups two nullable mutable lists: frequently_list of HistoryInfo and access_list of
 * NormalHistoryInfo.
 */
package com.android.manicureuser.ui.model

data class HistoryEntity(
    var frequently_list: MutableList<HistoryInfo>?,
    var access_list: MutableList<NormalHistoryInfo>?
)
