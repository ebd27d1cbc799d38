/*
 * Displays liked-item cards from its own list. update, addData and setNoData fill that list and
 * notify the view. Each bind sets the texts and the like icon, sizes the picture from the
 * fragment's getMaxImageWidth, and loads the picture with rounded top corners. Tapping the like
 * text flips is_like and the count on the item itself, rebinds the row, then reports the item id
 * through zanCallback. Tapping the card reports the id through itemClickCallback.
 */
package com.android.manicureuser.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.android.manicureuser.R
import com.android.manicureuser.extension.load
import com.android.manicureuser.ui.community.fragment.RecommendFragment
import com.android.manicureuser.ui.model.RecommendItem
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class MyLikeListAdapter(var context: Context, val fragment: RecommendFragment) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * getItemCount reads this list's size, so every change to it must be followed by a notify
     * call, as each mutating method here does.
     */
    private val mList = ArrayList<RecommendItem>()
    /**
     * Invoked with the item id after the like state has already been flipped locally.
     */
    var zanCallback: ((Int?) -> Unit)? = null
    var itemClickCallback: ((Int?) -> Unit)? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.layout_recommend_item, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MyViewHolder) {
            val item = mList[position]
            item.avatar_url?.let { holder.headImg.load(it) }
            holder.productName.text = item.title
            holder.name.text = item.user_name
            holder.tvLike.text = (item.like_count).toString()
            // Elvis binds tighter than !=, so this reads (is_like ?: 1) != 0. A null is_like
            // therefore shows the selected icon.
            holder.tvLike.setCompoundDrawablesWithIntrinsicBounds(
                if (item.is_like ?: 1 != 0) ContextCompat.getDrawable(
                    context,
                    R.mipmap.ic_small_like_selected
                ) else ContextCompat.getDrawable(
                    context,
                    R.mipmap.ic_small_like_unselected
                ),
                null,
                null,
                null
            )

            holder.tvLike.setOnClickListener {
                // Anything other than 1, null included, becomes liked. A count of 5 goes to 6, and
                // going back down it returns to 5. A null count stays null. item is the same
                // object as mList[position], so the change is stored in the list.
                if (item.is_like != 1)
                {
                    item.is_like = 1
                    item.like_count = mList[position].like_count?.plus(1)
                } else
                {
                    item.is_like = 0
                    item.like_count = mList[position].like_count?.minus(1)
                }
                // Only the two-argument onBindViewHolder is overridden, so the payload is ignored
                // and the whole row binds again with the new icon and count.
                notifyItemChanged(position, R.id.tv_like)
                zanCallback?.invoke(item.id)
            }

            holder.itemView.setOnClickListener {
                itemClickCallback?.invoke(item.id)
            }

            // Every third position, starting at 0, gets a taller picture. With a width of 300, the
            // height is 300*480/360 = 400 for those positions and 300*336/360 = 280 for the
            // others. Integer division truncates any remainder.
            holder.productImg.layoutParams.width = fragment.getMaxImageWidth()
            holder.productImg.layoutParams.height =
                if (holder.position % 3 == 0) fragment.getMaxImageWidth() * 480 / 360 else fragment.getMaxImageWidth() * 336 / 360

            // The bitmap is center-cropped first, then only its top corners are rounded with
            // radius 8 and margin 0.
            item.img_url?.let {
                Glide.with(context)
                    .asBitmap().load(it)
                    .apply(
                        RequestOptions().transform(
                            CenterCrop(),
                            RoundedCornersTransformation(
                                8, //圆角大小
                                0,
                                RoundedCornersTransformation.CornerType.TOP
                            )
                        )
                    )
                    .into(holder.productImg)
            }
        }
    }

    fun update(list: List<RecommendItem>) {
        mList.clear()
        mList.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Page 1 replaces the contents; any other page appends. For example, 10 items plus a 10-item
     * page gives start 10, and rows 10 through 19 are inserted without rebinding the rows already
     * shown.
     */
    fun addData(page: Int, list: List<RecommendItem>) {
        if (page == 1) {
            if (mList.size > 0) {
                mList.clear()
            }
            mList.addAll(list)
            notifyDataSetChanged()
        } else {
            // first position of the appended items
            val start = itemCount
            mList.addAll(list)
            notifyItemRangeInserted(start, list.size)
        }
    }

    /**
     * Empties the list so the view shows no rows.
     */
    fun setNoData() {
        mList.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * Each lookup is forced non-null, so a layout missing any of these ids fails as soon as the
     * holder is created.
     */
    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val productImg: ImageFilterView = itemView.findViewById(R.id.iv_product_img)!!
        val headImg: ImageFilterView = itemView.findViewById(R.id.head_image)!!
        val productName: TextView = itemView.findViewById(R.id.tv_product_name)!!
        val name: TextView = itemView.findViewById(R.id.tv_name)!!
        val tvLike: TextView = itemView.findViewById(R.id.tv_like)!!

    }
}
