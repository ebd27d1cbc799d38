package com.android.manicureuser.util

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/** 按内容撑开高度的网格布局（放在滚动容器中使用） */
class FullyGridLayoutManager(
    context: Context, spanCount: Int, orientation: Int, reverseLayout: Boolean
) : GridLayoutManager(context, spanCount, orientation, reverseLayout) {
    init {
        isAutoMeasureEnabled = true
    }
}
