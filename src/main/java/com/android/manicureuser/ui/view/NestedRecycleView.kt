package com.android.manicureuser.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * Comment list placed inside a scrolling parent (details page, bottom sheet). Nested scrolling
 * stays on, so the parent scrolls first and the sheet can be dragged once the list is at its top.
 */
class NestedRecycleView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    init {
        isNestedScrollingEnabled = true
    }
}
