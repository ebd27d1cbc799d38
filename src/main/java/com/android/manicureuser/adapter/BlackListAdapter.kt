/*
 * Shows each BlackInfo in the shared layout_fans_follow_item row layout with an avatar and
 * nickname. It hides the follow-state labels and turns tv_go_follow into a 移除 (remove) action.
 * Taps on that action reach the base adapter's child-click listener.
 */
package com.android.manicureuser.adapter

import android.view.View
import androidx.constraintlayout.utils.widget.ImageFilterView
import android.widget.TextView
import com.android.manicureuser.R
import com.android.manicureuser.ui.model.BlackInfo
import com.android.manicureuser.util.GlideUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class BlackListAdapter :
    BaseQuickAdapter<BlackInfo, BaseViewHolder>(R.layout.layout_fans_follow_item, null) {

    init {
        // Registering the id here lets a child-click listener set on this adapter receive taps on
        // the remove label that convert shows.
        addChildClickViewIds(R.id.tv_go_follow)
    }

    override fun convert(holder: BaseViewHolder, item: BlackInfo) {
        val ivPhoto = holder.getView<ImageFilterView>(R.id.iv_photo)
        val tvRelationship = holder.getView<TextView>(R.id.tv_relationship)
        val tvGoFollow = holder.getView<TextView>(R.id.tv_go_follow)
        val tvAlreadyFollow = holder.getView<TextView>(R.id.tv_already_follow)
        val tvFollow = holder.getView<TextView>(R.id.tv_follow)

        // The image loads only when avatar is non-null, and the default avatar mipmap is passed to
        // GlideUtils along with the URL.
        item.avatar?.apply {
            GlideUtils.loadImage(context, this, R.mipmap.ic_default_avatar, ivPhoto)
        }
        holder.setText(R.id.tv_nickname, item.nick_name)
        // Every label's visibility is set on each bind, so a recycled row always ends in the same
        // state. tv_relationship is INVISIBLE rather than GONE, so it still keeps its space in the
        // layout.
        tvAlreadyFollow.visibility = View.GONE
        tvFollow.visibility = View.GONE
        tvRelationship.visibility = View.INVISIBLE
        tvGoFollow.visibility = View.VISIBLE
        tvGoFollow.text = "移除"
    }
}
