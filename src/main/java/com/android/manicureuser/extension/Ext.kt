package com.android.manicureuser.extension

import android.content.res.Resources
import android.util.Log
import android.widget.ImageView
import com.bumptech.glide.Glide

/** 属性初始化时也可调用（不依赖 Activity） */
fun dp2px(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

@JvmName("floatDp2px")
fun Float.dp2px(): Int = dp2px(this)

fun ImageView.load(url: String) {
    Glide.with(this).load(url).into(this)
}

fun logD(tag: String, msg: String) {
    Log.d(tag, msg)
}
