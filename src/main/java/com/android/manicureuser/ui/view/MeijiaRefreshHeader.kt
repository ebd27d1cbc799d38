package com.android.manicureuser.ui.view

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import com.android.manicureuser.databinding.LayoutRefreshHeadBinding
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.simple.SimpleComponent

/**
 * Default pull-down header (layout_refresh_head): the loading image turns with the pull and
 * spins while refreshing.
 */
class MeijiaRefreshHeader(context: Context) : SimpleComponent(context, null, 0), RefreshHeader {

    private val binding = LayoutRefreshHeadBinding.inflate(LayoutInflater.from(context), this, true)
    private val spin = ObjectAnimator.ofFloat(binding.ivLoading, View.ROTATION, 0f, 360f).apply {
        duration = 800
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
    }

    init {
        // Kept at the bottom, so the image is the first thing a short pull shows.
        (binding.root.layoutParams as LayoutParams).addRule(ALIGN_PARENT_BOTTOM)
    }

    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {
        if (isDragging) binding.ivLoading.rotation = percent * 360
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        spin.start()
    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        spin.cancel()
        return 0
    }
}
