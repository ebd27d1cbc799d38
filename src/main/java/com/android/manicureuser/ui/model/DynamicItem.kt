/*
 * Flat record for one dynamic entry; every field is nullable, and money, day and year are kept as
 * strings.
 */
package com.android.manicureuser.ui.model

data class DynamicItem(
     var img_num: Int?,
     var id: Int?,
     var day: String?,
     var title: String?,
     var check: String?,
     var like_num: Int?,
     var year: String?,
     var img_url: String?,
     var money: String?
)
