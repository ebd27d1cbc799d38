package com.android.manicureuser.adapter

import androidx.constraintlayout.utils.widget.ImageFilterView

import com.android.manicureuser.R
import com.android.manicureuser.util.GlideUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class GuideViewPager2Adapter :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.layout_only_imageview) {
    override fun convert(holder: BaseViewHolder, item: String) {
        val ivImg = holder.getView<ImageFilterView>(R.id.iv_img)
        if (item.startsWith("http")) {
            GlideUtils.loadImage(context, item, ivImg)
        } else {
            GlideUtils.loadImage(context, url = "http://$item", ivImg)
        }

    }

}
