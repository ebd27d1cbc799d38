package com.android.manicureuser.util

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/** 协议文字的点击 span，点击时回调 type */
class MyClickSpan(private val type: Int, private val color: Int) : ClickableSpan() {
    private var mListener: ((Int) -> Unit)? = null

    fun setClickListener(listener: (Int) -> Unit) {
        mListener = listener
    }

    override fun onClick(widget: View) {
        mListener?.invoke(type)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        ds.isUnderlineText = false
    }
}
