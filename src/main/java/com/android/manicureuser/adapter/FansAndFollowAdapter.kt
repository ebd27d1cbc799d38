/*
 * Binds rows of a fans-or-follows list and switches which buttons each row shows based on a mode
 * string set through setItemType. In "fans" mode the two follow-state views are hidden, and
 * is_mutual decides between a relationship label and a go-follow button. Any other mode hides
 * those two and uses is_follow to pick between an already-followed view and a follow button.
 * notifyItemData replaces one row's data in place and refreshes only that row.
 */
package com.android.manicureuser.adapter

import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.utils.widget.ImageFilterView

import com.android.manicureuser.R
import com.android.manicureuser.ui.model.FansInfo
import com.android.manicureuser.util.GlideUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class FansAndFollowAdapter :
    BaseQuickAdapter<FansInfo, BaseViewHolder>(R.layout.layout_fans_follow_item) {

    /**
     * Only the exact string "fans" selects fans mode; any other value selects the follow layout.
     * Rows already on screen change only when they are bound again.
     */
    private var type = "fans"
    var callback: ((String, Int) -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: FansInfo) {
        val ivPhoto = holder.getView<ImageFilterView>(R.id.iv_photo)
        val tvRelationship = holder.getView<TextView>(R.id.tv_relationship)
        val tvGoFollow = holder.getView<TextView>(R.id.tv_go_follow)
        val tvAlreadyFollow = holder.getView<TextView>(R.id.tv_already_follow)
        val tvFollow = holder.getView<TextView>(R.id.tv_follow)

        // A null avatar skips the load; otherwise the default avatar resource is passed along with
        // the URL.
        item.avatar?.let { GlideUtils.loadImage(context, url = it, R.mipmap.ic_default_avatar, ivPhoto) }
        holder.setText(R.id.tv_nickname, item.nick_name)
        // 粉丝
        if ("fans" == type) {
            tvAlreadyFollow.visibility = View.GONE
            tvFollow.visibility = View.GONE
            // A mutual fan shows the label and no go-follow button. INVISIBLE keeps the label's
            // space in the row, so the layout does not shift between the two cases.
            if (1 == item.is_mutual) {
                tvRelationship.visibility = View.VISIBLE
                tvGoFollow.visibility = View.GONE
            } else {
                tvRelationship.visibility = View.INVISIBLE
                tvGoFollow.visibility = View.VISIBLE
            }
        } else {
            tvRelationship.visibility = View.INVISIBLE
            tvGoFollow.visibility = View.GONE
            Log.i("TAG", "item.is_follow ==== " + item.is_follow)
            // A value of 1 shows the already-followed view; any other value, null included, shows
            // the follow button.
            if (1 == item.is_follow) {
                tvAlreadyFollow.visibility = View.VISIBLE
                tvFollow.visibility = View.GONE
            } else {
                Log.i("TAG", "------关注按钮显示--")
                tvAlreadyFollow.visibility = View.GONE
                tvFollow.visibility = View.VISIBLE
            }
        }
    }

    fun setItemType(type: String) {
        this.type = type
    }

    fun notifyItemData(index: Int, data: FansInfo) {
        // An index at or past the end is ignored, so this never grows the list.
        if (index >= this.data.size) return

        this.data[index] = data
        notifyItemChanged(index)
    }
}
