package com.android.manicureuser.ui.view

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import com.android.manicureuser.databinding.LayoutRefreshFootBinding
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.simple.SimpleComponent

/**
 * Default load-more footer (layout_refresh_foot): a spinning image and a text that follows the
 * state. With no more data the image hides and the text says so until setNoMoreData(false).
 */
class MeijiaRefreshFooter(context: Context) : SimpleComponent(context, null, 0), RefreshFooter {

    private val binding = LayoutRefreshFootBinding.inflate(LayoutInflater.from(context), this, true)
    private val spin = ObjectAnimator.ofFloat(binding.ivLoading, View.ROTATION, 0f, 360f).apply {
        duration = 800
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
    }
    private var noMore = false

    init {
        binding.tvLoadingText.text = "上拉加载更多"
    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        if (noMore) return
        binding.tvLoadingText.text = when (newState) {
            RefreshState.ReleaseToLoad -> "释放立即加载"
            RefreshState.LoadReleased, RefreshState.Loading -> "正在加载..."
            else -> "上拉加载更多"
        }
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        if (!noMore) spin.start()
    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        spin.cancel()
        return 0
    }

    override fun setNoMoreData(noMoreData: Boolean): Boolean {
        if (noMore != noMoreData) {
            noMore = noMoreData
            if (noMoreData) spin.cancel()
            binding.ivLoading.visibility = if (noMoreData) View.GONE else View.VISIBLE
            binding.tvLoadingText.text = if (noMoreData) "没有更多了" else "上拉加载更多"
        }
        return true
    }
}
