/*
 * Binds a list of ProductInfo posts into rows showing the author, an image, an optional store
 * card, counters and a like toggle. convert hands every full bind to handleOther. onBindViewHolder
 * short-circuits partial updates, so a non-empty payload only rewrites the comment count. The like
 * listener flips is_like and like_count on the adapter's data entry at the row's position and then
 * reports to zanCallback, which keeps the row and the backing list in step without a rebind.
 * isShowMoreView is shared by all rows, and changing it rebinds the whole list.
 */
package com.android.manicureuser.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import com.android.manicureuser.R
import com.android.manicureuser.ui.common.Constant
import com.android.manicureuser.ui.model.ProductInfo
import com.android.manicureuser.util.GlideUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ShowOrderAdapter : BaseQuickAdapter<ProductInfo, BaseViewHolder>(R.layout.layout_show_order_item) {


    /**
     * Registers these views so taps on them reach the adapter's child-click listener. The like
     * counter also gets its own click listener in handleOther.
     */
    init {
        addChildClickViewIds(
            R.id.tv_zan_count,
            R.id.tv_share_count,
            R.id.tv_comment_count,
            R.id.item_product,
            R.id.iv_more
        )
    }

    /**
     * Applies to every row at once. Change it only through isShowMoreView(Boolean) so the list is
     * redrawn.
     */
    private var isShowMoreView: Boolean = false

    /**
     * Receives the item id after a logged-in toggle, or -1 when the user is not logged in.
     */
    var zanCallback: ((Int) -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: ProductInfo) {
        handleOther(holder, item)
    }

    /**
     * 处理其他view
     */
    fun handleOther(holder: BaseViewHolder, item: ProductInfo) {
        val zanView = holder.getView<TextView>(R.id.tv_zan_count)
        val ivAvatar = holder.getView<ImageFilterView>(R.id.iv_avatar)
        val ivProductImg = holder.getView<ImageFilterView>(R.id.iv_product_img)
        val tvFollow = holder.getView<TextView>(R.id.tv_follow)
        val ivMore = holder.getView<ImageView>(R.id.iv_more)
        val ivStoreIcon = holder.getView<ImageView>(R.id.iv_store_icon)
        val clStoreCard = holder.getView<ConstraintLayout>(R.id.cl_store_card)
        item.avatar_url?.let { GlideUtils.loadImage(context, it, R.mipmap.ic_default_avatar, ivAvatar)}
        item.img_url?.let { GlideUtils.loadImage(context, it, ivProductImg) }
        // The follow label and the more button are always shown or hidden together.
        if (isShowMoreView) {
            tvFollow.visibility = View.VISIBLE
            ivMore.visibility = View.VISIBLE
        } else {
            tvFollow.visibility = View.GONE
            ivMore.visibility = View.GONE
        }
        //门店
        item.store?.let {
            clStoreCard.visibility = View.VISIBLE
            holder.setText(R.id.tv_store_name, it.name)
                .setText(R.id.tv_address, it.address)
            it.file_path?.let { it2 -> GlideUtils.loadImage(context, it2, R.mipmap.ic_right_angle_product_holder_img, ivStoreIcon)}?:let {clStoreCard.visibility = View.GONE }
        }?: let {
            clStoreCard.visibility = View.GONE
        }
        // A null counter is shown as "0" rather than left blank.
        holder.setText(R.id.tv_order_desc2, item.desc)
            .setText(R.id.tv_zan_count, item.like_count?.toString()?:"0")
            .setText(R.id.tv_comment_count, item.comment_count?.toString()?:"0")
            .setText(R.id.tv_big_title, item.title)
            .setText(R.id.tv_nick_name, item.user_name)
            .setText(R.id.tv_share_count, item.share_count?.toString()?:"0")
            .setText(R.id.tv_time, item.create_time_string)
        // Only is_like == 1 counts as liked. Null, 0 or any other value draws the unliked icon.
        if (item.is_like == null || 1 != item.is_like) {
            zanView.setCompoundDrawablesWithIntrinsicBounds(
                context.resources.getDrawable(R.mipmap.ic_big_unlike),
                null,
                null,
                null
            )
        } else {
            zanView.setCompoundDrawablesWithIntrinsicBounds(
                context.resources.getDrawable(R.mipmap.ic_big_like),
                null,
                null,
                null
            )
        }
        // The listener is replaced on every bind, so it captures the item and holder of the
        // current binding.
        zanView.setOnClickListener {
            if (Constant.isLogin()) {
                // Example: is_like 1 with like_count 5 becomes is_like 0 and shows 4, and the
                // other branch turns 5 into 6. A null like_count leaves both the text and the
                // stored count unchanged.
                if (item.is_like == 1) {
                    this@ShowOrderAdapter.data[holder.layoutPosition].is_like = 0
                    zanView.setCompoundDrawablesWithIntrinsicBounds(
                        context.resources.getDrawable(R.mipmap.ic_big_unlike),
                        null,
                        null,
                        null
                    )
                    item.like_count?.let { holder.setText(R.id.tv_zan_count, "${(it - 1).toString()}") }
                    this@ShowOrderAdapter.data[holder.layoutPosition].like_count = item.like_count?.minus(1)
                } else {
                    this@ShowOrderAdapter.data[holder.layoutPosition].is_like = 1
                    zanView.setCompoundDrawablesWithIntrinsicBounds(
                        context.resources.getDrawable(R.mipmap.ic_big_like),
                        null,
                        null,
                        null
                    )
                    item.like_count?.let { holder.setText(R.id.tv_zan_count, (it + 1).toString()) }
                    this@ShowOrderAdapter.data[holder.layoutPosition].like_count = item.like_count?.plus(1)
                }
                // The callback fires only when the item has an id.
                item.id?.let { zanCallback?.invoke(it) }
            } else {
                // When not logged in, nothing changes locally and -1 is sent so the callback can
                // tell this case apart. This still happens only if the item has an id.
                item.id?.let { zanCallback?.invoke(-1) }
            }
        }
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // An empty payload list means a full bind through convert. Otherwise only the first
        // payload is used, as the comment count text, and the rest of the row keeps its previous
        // content.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            holder.getView<TextView>(R.id.tv_comment_count).text = payloads[0].toString()
        }
    }

    /**
     * Stores the flag, then redraws every row so the follow and more views pick it up.
     */
    fun isShowMoreView(isShow: Boolean) {
        this.isShowMoreView = isShow
        notifyDataSetChanged()
    }
}
