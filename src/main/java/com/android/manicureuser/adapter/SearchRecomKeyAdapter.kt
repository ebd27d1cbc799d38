package com.android.manicureuser.adapter

import com.android.manicureuser.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 搜索联想词列表
 */
class SearchRecomKeyAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.layout_search_key_item) {

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_key, item)
    }
}
