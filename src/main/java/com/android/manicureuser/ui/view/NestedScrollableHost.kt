package com.android.manicureuser.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/**
 * Wraps a ViewPager2 (or a RecyclerView) that sits inside another scrolling view. While a drag
 * runs along the child's own axis and the child can still move that way, the parents are kept
 * from taking the gesture; a drag across that axis, or past the child's first/last page, goes to
 * the parents.
 */
class NestedScrollableHost(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f

    private val child: View? get() = if (childCount > 0) getChildAt(0) else null

    private val horizontal: Boolean
        get() = when (val c = child) {
            is ViewPager2 -> c.orientation == ViewPager2.ORIENTATION_HORIZONTAL
            is RecyclerView -> c.layoutManager?.canScrollHorizontally() ?: true
            else -> true
        }

    /** [delta] is the finger movement; content moves the other way. 0 asks for either way. */
    private fun canChildScroll(delta: Float): Boolean {
        val c = child ?: return false
        val h = horizontal
        fun can(direction: Int) =
            if (h) c.canScrollHorizontally(direction) else c.canScrollVertically(direction)
        return when {
            delta > 0 -> can(-1)
            delta < 0 -> can(1)
            else -> can(-1) || can(1)
        }
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = e.x
                downY = e.y
                parent?.requestDisallowInterceptTouchEvent(canChildScroll(0f))
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = e.x - downX
                val dy = e.y - downY
                if (abs(dx) > touchSlop || abs(dy) > touchSlop) {
                    val alongChild = (abs(dx) > abs(dy)) == horizontal
                    parent?.requestDisallowInterceptTouchEvent(
                        alongChild && canChildScroll(if (horizontal) dx else dy)
                    )
                }
            }
        }
        return super.onInterceptTouchEvent(e)
    }
}
