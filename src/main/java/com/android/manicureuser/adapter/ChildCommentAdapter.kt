package com.android.manicureuser.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.android.manicureuser.R
import com.android.manicureuser.databinding.ItemCommentChildListBinding
import com.android.manicureuser.databinding.ItemMoreCommentBinding
import com.android.manicureuser.extension.load
import com.android.manicureuser.ui.model.ChildCommentItem

/**
 * 评论的回复列表：最多显示 showNum 条，更多时末尾加一行"展开更多回复"
 */
class ChildCommentAdapter(private val context: Context, private val showNum: Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var mList: MutableList<ChildCommentItem> = mutableListOf()

    private var mListener: ((View, Int) -> Unit)? = null

    fun setData(list: MutableList<ChildCommentItem>) {
        mList = list
    }

    fun setOnItemClickListener(listener: (View, Int) -> Unit) {
        mListener = listener
    }

    private fun hasMore() = mList.size > showNum

    override fun getItemCount() = if (hasMore()) showNum + 1 else mList.size

    override fun getItemViewType(position: Int) = if (hasMore() && position == showNum) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        val root = if (viewType == 1) ItemMoreCommentBinding.inflate(inflater, parent, false).root
        else ItemCommentChildListBinding.inflate(inflater, parent, false).root
        return object : RecyclerView.ViewHolder(root) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == 1) {
            val binding = ItemMoreCommentBinding.bind(holder.itemView)
            binding.showMoreComment.setOnClickListener { mListener?.invoke(it, position) }
            return
        }
        val item = mList[position]
        val binding = ItemCommentChildListBinding.bind(holder.itemView)
        item.avatar?.let { binding.headImg.load(it) }
        binding.userName.text = if (item.to_username.isNullOrEmpty()) item.from_username ?: ""
        else "${item.from_username ?: ""} ▸ ${item.to_username}"
        binding.userPosition.visibility = if (item.is_author == 1) View.VISIBLE else View.GONE
        binding.createTime.text = item.create_time
        binding.commentContent.text = item.content
        binding.tvChildFollow.text = (item.like_count ?: 0).toString()
        binding.tvChildFollow.setCompoundDrawablesRelativeWithIntrinsicBounds(
            null,
            ContextCompat.getDrawable(
                context,
                if (item.is_like == 1) R.mipmap.ic_small_like_selected else R.mipmap.ic_small_like_unselected
            ),
            null,
            null
        )
        binding.tvChildFollow.setOnClickListener { mListener?.invoke(it, position) }
        binding.objReply.setOnClickListener { mListener?.invoke(it, position) }
    }
}
