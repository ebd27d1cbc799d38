/*
 * Shows a product's comments in a bottom sheet, where the user can like comments and replies,
 * expand a comment, and open ManicureCommentDialog to post a comment or a reply. getInstance puts
 * the product id and comment count into arguments. onCreate reads them before onViewCreated wires
 * the clicks, observers and adapter and asks CommunityViewModel for the list. Each commentResponse
 * refills objCommentList, so like toggles change the same objects the adapter draws; the row is
 * redrawn before the like request goes out. commentNum is a local count that goes up on each
 * successful post and is passed to callback only when the close button is tapped.
 */
package com.android.manicureuser.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.manicureuser.R
import com.android.manicureuser.adapter.CommentListAdapter
import com.android.manicureuser.databinding.DialogManicureCommentListBinding
import com.android.manicureuser.http.ApiState
import com.android.manicureuser.ui.base.ManicureBaseDialog
import com.android.manicureuser.ui.community.viewmodel.CommunityViewModel
import com.android.manicureuser.ui.model.CommentItem
import com.android.manicureuser.util.DeviceUtil
import androidx.lifecycle.ViewModelProvider

class ManicureCommentListDialog : ManicureBaseDialog<DialogManicureCommentListBinding>() {

    var productId = 0
    var commentNum = 0
    var callback: ((Int) -> Unit)? = null
    /**
     * Scoped to this dialog through ViewModelProvider(this), so the list, state and commentSucc
     * observers all see the dialog's own instance.
     */
    internal val viewModel: CommunityViewModel by lazy {
        ViewModelProvider(this)[CommunityViewModel::class.java]
    }
    val adapter: CommentListAdapter by lazy {
        CommentListAdapter()
    }
    var pageNum = 1
    /**
     * Holds the comment being replied to: null when the input box opens a top-level comment, or
     * the tapped item when a row opens a reply.
     */
    private var selectedCommentItem: CommentItem? = null
    private var replyRequestPosi = -1
    /**
     * Adapter positions index straight into this list, so its order must match what the adapter
     * was last given.
     */
    private val objCommentList: MutableList<CommentItem> = mutableListOf<CommentItem>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initClick()
        initObserver()
        binding.rvComments.adapter = adapter
        // The title uses the count passed in arguments, not the list size; after that it changes
        // only through local increments on successful posts.
        binding.titleDialog.text = "共${commentNum}条评论"
        viewModel.getCommentList(productId)
    }

    private fun initClick() {
        binding.closeDialog?.setOnClickListener {
            callback?.invoke(commentNum)
            this@ManicureCommentListDialog.dismiss()
        }
        binding.commentContent.setOnClickListener {
            // The current input text goes in as a draft, and null marks a top-level comment; on
            // failure the returned text is written back so the draft is kept.
            val instance = ManicureCommentDialog.getInstance(productId, binding.commentContent.text.toString(), null)
            selectedCommentItem = null
            instance.callback = { isCommentSucc, contentStr ->
                if (isCommentSucc) {
                    commentNum += 1
                    binding.titleDialog.text = "共${commentNum}条评论"
                    viewModel.getCommentList(productId)
                } else {
                    binding.commentContent.text = contentStr
                }
            }
            // Top-level comments open on parentFragmentManager, while replies below open on
            // childFragmentManager.
            instance.show(parentFragmentManager)
        }
        adapter.setOnViewClickListener(object : CommentListAdapter.onViewClickListener {
            override fun onViewClick(position: Int, childPosition: Int, view: View) {
                when (view.id) {
                    R.id.tv_follow -> {
                        // For a liked comment with like_count 5, unliking gives 4. A null count
                        // counts as 1 when unliking, giving 0, and as 0 when liking, giving 1.
                        if (objCommentList[position]?.is_like == 1) {
                            objCommentList[position]?.is_like = 0
                            objCommentList[position].like_count = (objCommentList[position].like_count ?: 1) - 1
                        } else {
                            objCommentList[position]?.is_like = 1
                            objCommentList[position].like_count = (objCommentList[position].like_count ?: 0) + 1
                        }
                        adapter.notifyItemChanged(position)
                        objCommentList[position]?.id?.let {
                            viewModel.likeComment(it)
                        }
                    }

                    R.id.tv_child_follow -> {
                        // The reply is toggled locally like a comment, then the request is sent.
                        objCommentList[position]?.reply_list?.get(childPosition)?.let { child ->
                            child.is_like = if (child.is_like == 1) 0 else 1
                            child.like_count = (child.like_count ?: 0) + if (child.is_like == 1) 1 else -1
                            adapter.notifyItemChanged(position)
                            child.id?.let { viewModel.likeComment(it) }
                        }
                    }

                    R.id.show_more_comment -> {
                        // Only this row's showNum changes, so only that position is redrawn.
                        objCommentList[position]?.showNum = 100
                        adapter.notifyItemChanged(position)
                    }

                    else -> {
                        // Any other view in a row opens the reply dialog with the tapped comment
                        // as its target.
                        val instance = ManicureCommentDialog.getInstance(productId, binding.commentContent.text.toString(), objCommentList[position])
                        selectedCommentItem = objCommentList[position]
                        instance.callback = { isCommentSucc, contentStr ->
                            if (isCommentSucc) {
                                commentNum += 1
                                binding.titleDialog.text = "共${commentNum}条评论"
                                viewModel.getCommentList(productId)
                            } else {
                                binding.commentContent.text = contentStr
                            }
                        }
                        instance.show(childFragmentManager)
                    }
                }
            }
        })
    }

    private fun initObserver() {
        viewModel.commentResponse.observe(viewLifecycleOwner) {
            // The same list instance is cleared and refilled rather than replaced, so the adapter
            // and the click handlers keep sharing it; a null list leaves it empty.
            objCommentList.clear()
            it.list?.let { objCommentList.addAll(it) }
            adapter.setList(objCommentList)
        }
        viewModel.state.observe(viewLifecycleOwner) {//错误处理
            context?.let { context -> ApiState.handleDefaultState(context, it) }
        }
        // After a successful comment, pageNum goes back to 1 and the list is fetched again.
        viewModel.commentSucc.observe(viewLifecycleOwner) {
            pageNum = 1
            viewModel.getCommentList(productId)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments fall back to 0 for both the id and the count.
        productId = arguments?.getInt(KEY_ID, 0) ?: 0
        commentNum = arguments?.getInt(KEY_COUNT, 0) ?: 0

    }

    override fun onResume() {
        super.onResume()
        setDialogBottom()
        // Peek height is nine tenths of the device height in integer math, so 2000 gives 1800.
        setBottomSheetPeekHeight(DeviceUtil.getDeviceHeight(activity) * 9 / 10)
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): DialogManicureCommentListBinding {
        // Inflates with the fragment's layoutInflater; the passed inflater and container are not
        // used.
        return DialogManicureCommentListBinding.inflate(layoutInflater)
    }

    override fun getTheme(): Int {
        return R.style.manicure_dialog_theme
    }

    override fun useBottomSheet(): Boolean {
        return true
    }

    companion object {
        const val KEY_ID = "KEY_productId"
        const val KEY_COUNT = "KEY_productCount"
        /**
         * Null id or count is stored as 0, so onCreate always finds an int under both keys.
         */
        fun getInstance(productId: Int?, commentCount: Int?) = ManicureCommentListDialog().apply {
            arguments = Bundle().apply {
                putInt(KEY_ID, productId ?: 0)
                putInt(KEY_COUNT, commentCount ?: 0)
            }
        }
    }
}
