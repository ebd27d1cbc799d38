package com.android.manicureuser.event

/**
 * 点赞状态变化：code 111 首页推荐列表，112 搜索结果列表；isLike 1 已赞 0 未赞
 */
data class LikeStateChangeEvent(val code: Int, val isLike: Int, val likeCount: Int, val position: Int)
