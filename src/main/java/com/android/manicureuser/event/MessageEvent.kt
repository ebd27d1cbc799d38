package com.android.manicureuser.event

/**
 * EventBus 通用事件：102 昵称、103 性别、104 简介、105 登录成功、106 头像、107 退出登录、
 * 108 实名认证、109 搜索、110 刷新关注列表
 */
data class MessageEvent(val code: Int, val message: String = "")
