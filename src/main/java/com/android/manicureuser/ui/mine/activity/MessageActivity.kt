/*
 * Shows the user's messages as a paged list loaded through MineViewModel and appended to
 * MessageAdapter. onCreate sets up views, then observers, then requests page 1 and asks the view
 * model to mark all messages read. Scrolling to the bottom raises page and requests the next
 * batch. A batch under 20 items ends further loading. The empty-state text shows only on page 1
 * with a count below 1.
 */
package com.android.manicureuser.ui.mine.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.android.manicureuser.R
import com.android.manicureuser.adapter.MessageAdapter
import com.android.manicureuser.databinding.ActivityMessageBinding
import com.android.manicureuser.ui.base.BaseBindingActivity
import com.android.manicureuser.ui.mine.viewmodel.MineViewModel
import com.android.manicureuser.ui.model.MessageInfo
import com.scwang.smart.refresh.layout.api.RefreshLayout

/**
 * 消息
 */

class MessageActivity : BaseBindingActivity<ActivityMessageBinding>() , View.OnClickListener {

    /**
     * Current page, starting at 1. Load-more raises it, and getData and the count observer read
     * it.
     */
    private var page = 1
    private val mMsgList: ArrayList<MessageInfo> = arrayListOf()
    val mAdapter by lazy { MessageAdapter() }
    private val viewModel: MineViewModel by lazy { ViewModelProvider(this@MessageActivity)[MineViewModel::class.java] }
    private lateinit var mRlvList: RecyclerView
    private lateinit var refreshLayout: RefreshLayout
    private lateinit var tvNoMsg: TextView
    override fun getViewBinding(): ActivityMessageBinding {
        return ActivityMessageBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initView must run first because it assigns the lateinit views that the observer
        // callbacks use.
        initView()
        initObserver()

        getData()
        readAllMsg()
    }

    fun initObserver() {
        viewModel.msgListCount.observe(this) {
            if (page == 1 && it < 1) {
                tvNoMsg.visibility = View.VISIBLE
            } else {
                tvNoMsg.visibility = View.GONE
            }
        }

        viewModel.msgList.observe(this) {
            // Fewer than 20 items is treated as the last page. For example, 12 items on page 3
            // stops load-more, while exactly 20 keeps it on.
            if(it.size < 20){
                refreshLayout.setEnableLoadMoreWhenContentNotFull(false)
                refreshLayout.finishLoadMoreWithNoMoreData()
                refreshLayout.setNoMoreData(true)
            }
            // Items are appended, not replaced, so each page adds to those already shown.
            mMsgList.addAll(it)
            mAdapter.addData(it)
        }

    }

    private fun initView() {
        binding.layoutTitle.tvTitle.text = resources.getString(R.string.message)
        mRlvList = binding.rlvList
        tvNoMsg = binding.tvNoMsg
        refreshLayout = binding.refreshLayout
        binding.layoutTitle.ivNavigateBefore.setOnClickListener(this)
        //先禁用下拉刷新
        refreshLayout.setEnableRefresh(false)
        mRlvList.adapter = mAdapter
        initRefresh()
    }

    private fun initRefresh() {
        refreshLayout.setOnLoadMoreListener {
            // After 1000 ms it requests the next page and marks load-more finished without waiting
            // for the data to arrive.
            refreshLayout.layout.postDelayed({
                page++
                getData()
                refreshLayout.finishLoadMore(true)
            }, 1000)
        }
    }

    private fun getData() {
        // Only page 1 clears the adapter; later pages keep earlier items.
        if (page == 1) {
            mAdapter.data.clear()
        }
        viewModel.getMsgList(page)
    }

    private fun readAllMsg() {
        viewModel.readAllMsg()
    }

    override fun onClick(p0: View?) {
        when (p0?.id) {
            R.id.ivNavigateBefore -> {
                finish()
            }
        }
    }
}
