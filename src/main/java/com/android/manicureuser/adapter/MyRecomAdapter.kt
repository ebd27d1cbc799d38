/*
 * Feeds a two-column list of recommended items from an internal list that starts empty and is
 * replaced or extended through update, addData, updateBean and setNoData. Each full bind fills the
 * text, the like icon and both images, and sizes the product image from the screen width, so that
 * one row in three gets a taller picture. A like tap flips the item's state in place and then asks
 * for a partial redraw with a LikeInfo payload. The three-argument onBindViewHolder applies that
 * payload to the like view alone. Taps are reported outward through the two optional callbacks,
 * which do nothing while unset.
 */
package com.android.manicureuser.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.android.manicureuser.R
import com.android.manicureuser.extension.dp2px
import com.android.manicureuser.extension.load
import com.android.manicureuser.ui.common.Constant
import com.android.manicureuser.ui.model.LikeInfo
import com.android.manicureuser.ui.model.RecommendItem
import com.android.manicureuser.util.GlobalUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class MyRecomAdapter(var context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The items of passed lists are added into this adapter-owned list, so later changes to a
     * caller's list itself are not seen until another update or addData.
     */
    private var mList: ArrayList<RecommendItem>
    /**
     * Receives the item id after a logged-in like tap, or -1 when the user is not logged in.
     */
    private var zanCallback: ((id: Int?) -> Unit)? = null
    /**
     * Receives the item id and the position the row had when it was bound.
     */
    private var itemClickCallback: ((id: Int?, position: Int?) -> Unit)? = null

    init {
        mList = ArrayList()
    }

    /**
     * Outer and inner horizontal gaps; getMaxImageWidth subtracts each of them twice to get one
     * column's width.
     */
    val bothSideSpace = GlobalUtil.getDimension(R.dimen.listSpaceSize)
    val middleSpace = 2.5f.dp2px()

    fun getZanCallback(): ((id: Int?) -> Unit)? {
        return zanCallback
    }

    fun setZanCallback(zanCallback: ((id: Int?) -> Unit)?) {
        this.zanCallback = zanCallback
    }

    fun getItemClickCallback(): ((id: Int?, position: Int?) -> Unit)? {
        return itemClickCallback
    }

    fun setItemClickCallback(itemClickCallback: ((id: Int?, position: Int?) -> Unit)?) {
        this.itemClickCallback = itemClickCallback
    }

    /**
     * Every row uses the same layout and one holder type, so viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView =
            LayoutInflater.from(context).inflate(R.layout.layout_recommend_item, parent, false)
        return MyViewHolder(itemView)
    }

    @SuppressLint("CheckResult")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders only come from onCreateViewHolder, so this check passes for every row.
        if (holder is MyViewHolder) {
            val bean = mList[position]
            bean.avatar_url?.let { holder.headImg.load(it) }
            holder.productName.text = bean.title
            holder.name.text = bean.user_name
            holder.tvLike.text = bean.like_count.toString()
            // Icon rule: is_like 0 shows the unselected icon, while 1, any other value and null
            // all show the selected one.
            holder.tvLike.setCompoundDrawablesWithIntrinsicBounds(
                if (bean.is_like != null) {
                    if (bean.is_like == 0) ContextCompat.getDrawable(
                        context,
                        R.mipmap.ic_small_like_unselected
                    )
                    else ContextCompat.getDrawable(context, R.mipmap.ic_small_like_selected)
                } else ContextCompat.getDrawable(context, R.mipmap.ic_small_like_selected),
                null, null, null
            )
            // Login is checked when the tap happens, not when the row is bound.
            holder.tvLike.setOnClickListener {
                if (Constant.isLogin()) {
                    // Only is_like == 1 counts as liked. A null or 0 value becomes 1 and the count
                    // goes up by one, so 5 becomes 6. A null like_count stays null either way.
                    if (bean.is_like != null && bean.is_like == 1) {
                        bean.is_like = 0
                        bean.like_count = mList[position].like_count?.minus(1)
                    } else {
                        bean.is_like = 1
                        bean.like_count = mList[position].like_count?.plus(1)
                    }
                    // The payload makes RecyclerView call the three-argument onBindViewHolder, so
                    // only the like view is redrawn and the images are not reloaded.
                    notifyItemChanged(position, LikeInfo(bean.is_like, bean.like_count))
                    zanCallback?.invoke(bean.id)
                } else {
                    // The -1 id is sent only when the item has an id.
                    bean.id?.let { zanCallback?.invoke(-1) }
                }
            }
            holder.itemView.setOnClickListener {
                itemClickCallback?.invoke(bean.id, position)
            }
            // 设置商品图片的宽高
            holder.productImg.layoutParams.width = getMaxImageWidth()
            // Positions 0, 3, 6 and so on get a 480/360 tall box, and the rest get 336/360 of the
            // width. With a 502 px column that is 669 px or 468 px after integer division.
            val height = if (holder.position % 3 == 0) getMaxImageWidth() * 480 / 360
            else getMaxImageWidth() * 336 / 360
            holder.productImg.layoutParams.height = height
            val imagePath = bean.img_url
            if (imagePath != null) {
                val options =
                    RequestOptions().transform(
                        CenterCrop(),
                        RoundedCornersTransformation(8, 0, RoundedCornersTransformation.CornerType.TOP)
                    )
                // The bitmap is center-cropped to the box set above, its top corners are rounded
                // with radius 8 and no margin, and DiskCacheStrategy.ALL keeps both the source and
                // the transformed result on disk.
                Glide.with(context).asBitmap().load(imagePath)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .apply(options)
                    .into(holder.productImg)
            }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // An empty payload list means a full bind, and the base class forwards it to the
        // two-argument method.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
            return
        }
        val tvLike = holder.itemView.findViewById<TextView>(R.id.tv_like)!!
        // Only the first payload is read. It must be a LikeInfo, or the cast throws.
        val likeInfo = payloads[0] as LikeInfo
        tvLike.text = likeInfo.count.toString()
        Log.i(
            "TAG",
            "------数据源中------likeInfo.islike = ${likeInfo.islike} likeInfo.count = ${likeInfo.count}"
        )
        // This uses the same icon rule as the full bind, so both paths show the same state.
        tvLike.setCompoundDrawablesWithIntrinsicBounds(
            if (likeInfo.islike != null) {
                if (likeInfo.islike == 0) ContextCompat.getDrawable(
                    context,
                    R.mipmap.ic_small_like_unselected
                )
                else ContextCompat.getDrawable(context, R.mipmap.ic_small_like_selected)
            } else ContextCompat.getDrawable(context, R.mipmap.ic_small_like_selected),
            null, null, null
        )
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * Views are looked up once per inflated row. A missing id throws at creation because of !!.
     */
    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val productImg: ImageFilterView = itemView.findViewById(R.id.iv_product_img)!!
        val headImg: ImageFilterView = itemView.findViewById(R.id.head_image)!!
        val productName: TextView = itemView.findViewById(R.id.tv_product_name)!!
        val name: TextView = itemView.findViewById(R.id.tv_name)!!
        val tvLike: TextView = itemView.findViewById(R.id.tv_like)!!
    }

    /**
     * Replaces the whole list and redraws every row.
     */
    fun update(list: List<RecommendItem>) {
        mList.clear()
        mList.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Changes the stored like state without notifying, so the screen shows the change only on the
     * next bind of that row.
     */
    fun updateBean(position: Int, isLike: Int, likeCount: Int) {
        mList[position].is_like = isLike
        mList[position].like_count = likeCount
    }

    /**
     * Page 1 means refresh: existing items are dropped and everything is redrawn. Any other page
     * appends.
     */
    fun addData(page: Int, list: List<RecommendItem>) {
        if (page == 1) {
            if (mList.size > 0) {
                mList.clear()
                Log.i("TAG", "------刷新 清除数据-----")
            }
            mList.addAll(list)
            Log.i("TAG", "mList:${mList.size}")
            notifyDataSetChanged()
        } else {
            mList.addAll(list)
            // The insert range starts at the old size, so 10 items plus 5 gives start 10 and count
            // 5.
            notifyItemRangeInserted(itemCount - list.size, list.size)
        }
    }

    // 获取图片的最大宽度
    fun getMaxImageWidth(): Int {
        // Reads the display width on each call. With 1080 px, gaps 30 and 8, the result is (1080 -
        // (60 + 16)) / 2 = 502.
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val metrics = DisplayMetrics()
        wm.defaultDisplay?.getMetrics(metrics)
        //双列的间距
        var width = (metrics.widthPixels - (bothSideSpace * 2 + middleSpace * 2)) / 2
        return width
    }

    /**
     * Empties the list so that no rows are shown.
     */
    fun setNoData() {
        mList.clear()
        notifyDataSetChanged()
    }
}
