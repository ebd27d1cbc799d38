/*
 * Binds message rows: the sender name is the title, and the description is the message text and
 * its time joined by a single space. The sender's avatar and the message picture are each loaded
 * through GlideUtils along with a fallback resource.
 */
package com.android.manicureuser.adapter

import android.widget.ImageView

import androidx.constraintlayout.utils.widget.ImageFilterView

import com.android.manicureuser.R
import com.android.manicureuser.ui.model.MessageInfo
import com.android.manicureuser.util.GlideUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MessageAdapter :
    BaseQuickAdapter<MessageInfo, BaseViewHolder>(R.layout.layout_message_item) {
    override fun convert(holder: BaseViewHolder, item: MessageInfo) {
        holder.setText(R.id.tv_title, item.from_user_name)
            .setText(R.id.tv_desc, item.msg + " " + item.time)
        val ivPhoto = holder.getView<ImageFilterView>(R.id.iv_photo)
        val ivMsgImg = holder.getView<ImageView>(R.id.iv_msg_img)
        // toString turns a null avatar into the text "null", so a load is still attempted. The
        // resource passed after the URL is the default avatar.
        GlideUtils.loadImage(
            context,
            item.avatar.toString(),
            R.mipmap.ic_default_avatar,
            ivPhoto
        )
        // The picture path is converted the same way, with a product placeholder resource passed
        // alongside it.
        GlideUtils.loadImage(
            context,
            url = item.pic_path.toString(),
            R.mipmap.ic_right_angle_product_holder_img,
            ivMsgImg
        )
    }
}
