/*
 * Wraps one page of FansInfo: paging counters plus the list, all nullable, so callers must handle
 * missing values.
 */
package com.android.manicureuser.ui.model

data class FansEntity(    var total_page: Int?,
                          var count: Int?,
                          var page: Int?,
                          var page_size: Int?,
                          var list:List<FansInfo>?)
