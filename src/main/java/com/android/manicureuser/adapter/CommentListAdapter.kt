/*
 * Binds top-level comments into item_comment_list, and each row holds a nested RecyclerView of
 * replies driven by its own ChildCommentAdapter. Taps on the parent comment's views and on each
 * reply all go to one onViewClickListener. The listener gets the comment's position, a reply index
 * or -1, and the view. The listener property is read when a tap happens, so it may be set after
 * rows are bound; while it is null, taps do nothing.
 */
package com.android.manicureuser.adapter

import android.view.View
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import com.android.manicureuser.R
import com.android.manicureuser.extension.load
import com.android.manicureuser.ui.model.CommentItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class CommentListAdapter :
    BaseQuickAdapter<CommentItem, BaseViewHolder>(R.layout.item_comment_list, null) {

    /**
     * Read at tap time by every click handler built in convert, including the ones attached to
     * child reply adapters.
     */
    var mOnClickListener: onViewClickListener? = null

    init {
        addChildClickViewIds(R.id.obj_comment)
    }

    fun setOnViewClickListener(onClickListener: onViewClickListener) {
        this.mOnClickListener = onClickListener
    }


    override fun convert(holder: BaseViewHolder, item: CommentItem) {
        val objComment = holder.getView<ConstraintLayout>(R.id.obj_comment)
        val headImg = holder.getView<ImageFilterView>(R.id.head_img)
        val commentContent = holder.getView<TextView>(R.id.comment_content)
        val userPosition = holder.getView<TextView>(R.id.user_position)
        val tvFollow = holder.getView<TextView>(R.id.tv_follow)
        val userName = holder.getView<TextView>(R.id.user_name)
        val childComments = holder.getView<RecyclerView>(R.id.child_comments)
        val createTime = holder.getView<TextView>(R.id.create_time)
        // The lazy delegate is local, so each bind builds a fresh ChildCommentAdapter. It is
        // created as soon as it is attached just below, using showNum, or 1 when showNum is null.
        val adapter: ChildCommentAdapter by lazy {
            ChildCommentAdapter(context, item.showNum ?: 1)
        }
        // The handlers below report this position as it was at bind time, not one looked up when
        // the tap happens.
        val itemPosition = getItemPosition(item)
        childComments.adapter = adapter
        item.avatar?.let {
            headImg.load(it)
        }
        createTime.text = item.create_time
        commentContent.text = item.content
        userName.text = item.from_username ?: ""
        tvFollow.text = item.like_count.toString()
        // Any is_like other than 1 selects the unselected icon. The icon goes in the top slot, so
        // it is drawn above the like count.
        if (item.is_like != 1) {
            tvFollow.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                ContextCompat.getDrawable(context, R.mipmap.ic_small_like_unselected),
                null,
                null
            )
        } else {
            tvFollow.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                ContextCompat.getDrawable(context, R.mipmap.ic_small_like_selected),
                null,
                null
            )
        }
        // Only is_author equal to 1 shows the author tag; any other value, including null, hides
        // it.
        if (item.is_author != 1) {
            userPosition.visibility = View.GONE
        } else {
            userPosition.visibility = View.VISIBLE
        }
        // When reply_list is null, the fresh child adapter stays empty and gets no click listener.
        item.reply_list?.let {
            adapter.setData(it)
            // A tap on reply p of comment c reports (c, p, view).
            adapter.setOnItemClickListener { view, position ->
                mOnClickListener?.onViewClick(itemPosition, position, view)
            }
            adapter.notifyDataSetChanged()
        }
        // Each of the six parent views passes -1 as childPosition, so the receiver can tell these
        // taps from a reply tap and use the view to see which one was hit.
        commentContent.setOnClickListener {
            mOnClickListener?.onViewClick(itemPosition, -1, it)
        }

        createTime.setOnClickListener {
            mOnClickListener?.onViewClick(itemPosition, -1, it)
        }
        headImg.setOnClickListener {
            mOnClickListener?.onViewClick(itemPosition, -1, it)
        }
        userName.setOnClickListener {
            mOnClickListener?.onViewClick(itemPosition, -1, it)
        }
        objComment.setOnClickListener {
            mOnClickListener?.onViewClick(itemPosition, -1, it)
        }
        tvFollow.setOnClickListener {
            mOnClickListener?.onViewClick(itemPosition, -1, it)
        }
    }

    /**
     * childPosition is the reply's index in the nested list, or -1 for a tap on the parent
     * comment's own views.
     */
    interface onViewClickListener {
        fun onViewClick(position: Int, childPosition: Int, view: View)
    }
}
