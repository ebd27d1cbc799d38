/*
 * Binds recommended items into a staggered two-column grid through BaseQuickAdapter, which holds
 * the data and calls convert for each row it shows. convert fills the text and the like icon,
 * sizes each product image box from the column width and a fixed ratio, and loads the avatar and
 * product pictures. The nested ItemDecoration pads each column using two spacing values that
 * mirror those subtracted in getMaxImageWidth. notifyItemData swaps one item and redraws only its
 * row.
 */
package com.android.manicureuser.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.android.manicureuser.R
import com.android.manicureuser.extension.dp2px
import com.android.manicureuser.ui.model.RecommendItem
import com.android.manicureuser.util.GlideUtils
import com.android.manicureuser.util.GlobalUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 * 推荐
 */
class RecommendNoteAdapter : BaseQuickAdapter<RecommendItem, BaseViewHolder>(R.layout.layout_recommend_note_item) {
    /**
     * The width math assumes the grid padding uses these same values: two outer gaps and two inner
     * ones per row.
     */
    val bothSideSpace = GlobalUtil.getDimension(R.dimen.listSpaceSize)
    val middleSpace = 2.5f.dp2px()
    @SuppressLint("CheckResult")
    override fun convert(holder: BaseViewHolder, item: RecommendItem) {
                // setText returns the holder, so the three text fields are set in one chain.
                holder.setText(R.id.tv_product_name, item.title)
                    .setText(R.id.tv_nick_name, item.user_name)
                    .setText(R.id.tv_zan_count, "${item.like_count}")

                val photoImg=holder.getView<ImageFilterView>(R.id.iv_photo)
                val productImg=holder.getView<ImageView>(R.id.iv_product_img)
                val likeCountTv=holder.getView<TextView>(R.id.tv_zan_count)
                // is_like 0 picks the unselected icon, while 1, other values and null pick the
                // selected one.
                likeCountTv.setCompoundDrawablesWithIntrinsicBounds(
                    if (item.is_like != null) {
                        if (item.is_like == 0) ContextCompat.getDrawable(context, R.mipmap.ic_small_like_unselected)
                        else ContextCompat.getDrawable(context, R.mipmap.ic_small_like_selected)
                    } else ContextCompat.getDrawable(context,R.mipmap.ic_small_like_selected),
                    null, null, null
                )

                // 设置商品图片的宽高
                productImg.layoutParams.width = getMaxImageWidth()
                // Positions 0, 3, 6 and so on get the 360 by 480 ratio, and the others get 360 by
                // 336. For a 502 px column that gives 669 px or 468 px.
                val height = if (holder.position % 3 == 0) calculateImageHeight(360,
                    480
                )
                else calculateImageHeight(
                    360,
                    336
                )
                productImg.layoutParams.height = height

                val imgUrl=item.avatar_url
                // The avatar is loaded only when a URL exists, with ic_default_avatar passed to
                // GlideUtils.
                imgUrl?.let {

                    GlideUtils.loadImage(context,it,R.mipmap.ic_default_avatar,photoImg)
                }

                val url=item.img_url
                // With a URL, the image is center-cropped to its box and its top corners are
                // rounded by 8. Without one, the elvis branch clears the view, so Glide cancels
                // any load still aimed at it.
                url?.let {
                    val options =
                        RequestOptions().transform(
                            CenterCrop(),
                            RoundedCornersTransformation(8, 0, RoundedCornersTransformation.CornerType.TOP)
                        )

                    Glide.with(context)
                        .asBitmap()
                        .load(url)
                        .apply(options)
                        .into(productImg)


                } ?: Glide.with(context).clear(productImg)



    }
    /**
     * 获取图片的最大宽度
     */
    fun getMaxImageWidth(): Int {
        // Reads the display width on each call, so a resize is picked up on the next bind.
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val metrics = DisplayMetrics()
        wm.defaultDisplay?.getMetrics(metrics)
        //双列的间距
        var width = (metrics.widthPixels - (bothSideSpace * 2 + middleSpace * 2)) / 2
        return width
    }

    /**
     * 根据原始图片的宽高比例和一个固定的最大宽度，计算出等比例的高度
     * @param originalWidth 原始图片的宽度
     * @param originalHeight 原始图片的高度
     * @return 等比例的图片高度
     */
    private fun calculateImageHeight(originalWidth: Int, originalHeight: Int): Int {
        // A zero side returns the plain column width, which gives a square box instead of a
        // division by zero.
        if (originalWidth == 0 || originalHeight == 0) {
            return getMaxImageWidth() // 防止除以0错误
        }
        // 按比例计算缩放后的高度
        val scaledHeight = getMaxImageWidth() * originalHeight / originalWidth
        return scaledHeight
    }

    /**
     * Replaces the item at index and redraws only that row.
     */
    fun notifyItemData(index:Int,data:RecommendItem){
        // An index at or past the end is ignored.
        if(index>=this.data.size){
            return
        }
        this.data[index] = data
        notifyItemChanged(index)
    }

    /**
     * Gives every grid item a top gap and horizontal padding that depends on its column.
     */
    class ItemDecoration(val bothSideSpace: Int, val middleSpace: Int) :
        RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect, view: View, parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // 设置间距
            var lp = view.layoutParams as StaggeredGridLayoutManager.LayoutParams
            // spanIndex is the column in the staggered layout, not the adapter position, so it
            // stays correct when item heights differ.
            val position = lp.spanIndex
            outRect.top = bothSideSpace
            // Column 0 gets the outer gap on its left and the inner gap on its right, and other
            // columns mirror this, so the space between columns is twice middleSpace.
            if (position == 0) {
                /**
                 * 左侧第一列设置为bothSideSpace
                 */
                outRect.left = (bothSideSpace)
                outRect.right = (middleSpace)
            } else {
                outRect.left = (middleSpace)
                outRect.right = (bothSideSpace)
            }


        }
    }

}
