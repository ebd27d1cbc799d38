package com.android.manicureuser.util

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import jp.wasabeef.glide.transformations.BlurTransformation

object GlideUtils {

    fun loadImage(context: Context, url: String?, placeholder: Int, imageView: ImageView) {
        if (isDestroyed(context)) return
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(imageView)
    }

    fun loadImage(context: Context, url: String?, imageView: ImageView) {
        if (isDestroyed(context)) return
        Glide.with(context).load(url).into(imageView)
    }

    /** 高斯模糊图：radius 模糊半径，sampling 缩放采样 */
    fun loadBlurImage(
        context: Context, url: String?, radius: Int, sampling: Int,
        imageView: ImageView, placeholder: Int
    ) {
        if (isDestroyed(context)) return
        Glide.with(context).load(url)
            .apply(RequestOptions.bitmapTransform(BlurTransformation(radius, sampling)))
            .placeholder(placeholder).error(placeholder).into(imageView)
    }

    // Glide 不能给已销毁的 Activity 加载
    private fun isDestroyed(context: Context) = context is Activity && context.isDestroyed
}
