package com.android.manicureuser.util

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/** 通过 decorView 可见高度的变化监听软键盘弹出/收起 */
class SoftKeyBoardListener private constructor(activity: Activity) {
    private val rootView: View = activity.window.decorView
    private var visibleHeight = 0
    private var listener: OnSoftKeyBoardChangeListener? = null

    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val r = Rect()
        rootView.getWindowVisibleDisplayFrame(r)
        val height = r.height()
        when {
            visibleHeight == 0 -> visibleHeight = height
            visibleHeight - height > 200 -> {
                listener?.keyBoardShow(visibleHeight - height)
                visibleHeight = height
            }
            height - visibleHeight > 200 -> {
                listener?.keyBoardHide(height - visibleHeight)
                visibleHeight = height
            }
        }
    }

    init {
        rootView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    fun removeGlobalLayoutListener() {
        rootView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
    }

    interface OnSoftKeyBoardChangeListener {
        fun keyBoardShow(height: Int)
        fun keyBoardHide(height: Int)
    }

    companion object {
        fun setListener(activity: Activity, l: OnSoftKeyBoardChangeListener): SoftKeyBoardListener =
            SoftKeyBoardListener(activity).also { it.listener = l }
    }
}
