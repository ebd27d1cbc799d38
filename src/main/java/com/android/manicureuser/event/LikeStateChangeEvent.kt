package com.android.manicureuser.event

/**
 * 点赞状态变化：code 111 首页列表，112 搜索结果列表；isLike 1 已赞 0 未赞；position 为打开详情的列表中的位置，productId 为作品 id
 */
data class LikeStateChangeEvent(val code: Int, val isLike: Int, val likeCount: Int, val position: Int, val productId: Int = -1)
