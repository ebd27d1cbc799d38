/*
 * Shows the user's liked notes in a two-column staggered grid, loaded page by page from
 * CommunityViewModel, and lets the user toggle a like in place. onCreate sets up the views,
 * subscribes to the view model's LiveData, then requests page 1. The recommendList observer
 * appends each returned page to both mZanList and the adapter. Tapping a like count stores its
 * position, and the like or cancel observers then update the item at that stored position. Error
 * states are shown as a short toast.
 */
package com.android.manicureuser.ui.mine.activity

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.android.manicureuser.R
import com.android.manicureuser.adapter.RecommendNoteAdapter
import com.android.manicureuser.databinding.ActivityMyZanListBinding
import com.android.manicureuser.extension.dp2px
import com.android.manicureuser.ui.base.BaseBindingActivity
import com.android.manicureuser.ui.community.viewmodel.CommunityViewModel
import com.android.manicureuser.ui.model.RecommendItem
import com.android.manicureuser.util.GlobalUtil
import com.android.manicureuser.util.MeiJiaToast
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.scwang.smart.refresh.layout.api.RefreshLayout

/**
 * 我的赞列表
 */
class MyZanListActivity : BaseBindingActivity<ActivityMyZanListBinding>(), View.OnClickListener,
    OnItemChildClickListener {
    private lateinit var mRlvContent: RecyclerView
    private lateinit var refreshLayout: RefreshLayout
    /**
     * Page to request next; value 1 makes getData clear the loaded items first.
     */
    private var page = 1
    private lateinit var tvNoZan: TextView
    /**
     * Index of the last tapped like count, -1 until one is tapped; the like and cancel observers
     * read it to find which item to update.
     */
    private var mClickPosition = -1
    val bothSideSpace: Int =
        GlobalUtil.getDimension(R.dimen.listSpaceSize)
    val middleSpace: Int = 2.5f.dp2px()
    val mAdapter: RecommendNoteAdapter by lazy { RecommendNoteAdapter() }
    private val viewModel: CommunityViewModel by lazy {
        ViewModelProvider(
            this
        )[CommunityViewModel::class.java]
    }
    /**
     * Filled in the same order as the adapter's data, so an adapter position indexes the same item
     * here.
     */
    private val mZanList = arrayListOf<RecommendItem>()

    override fun getViewBinding() = ActivityMyZanListBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        initObserver()
        getData()
    }

    private fun initView() {
        mRlvContent = binding.rlvZanList
        binding.layoutTitle.tvTitle.text = GlobalUtil.getString(R.string.my_zan)
        binding.layoutTitle.ivNavigateBefore.setOnClickListener(this)
        refreshLayout = binding.refreshLayout
        tvNoZan = binding.tvNoZan

        val manager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        mRlvContent.layoutManager = manager
        mRlvContent.adapter = mAdapter
        mRlvContent.addItemDecoration(
            RecommendNoteAdapter.ItemDecoration(
                bothSideSpace,
                middleSpace
            )
        )
        mRlvContent.setHasFixedSize(true)
        // Pull-to-refresh is off, so paging happens only through load-more.
        refreshLayout.setEnableRefresh(false)
        mAdapter.setOnItemChildClickListener(this)
        mAdapter.addChildClickViewIds(R.id.tv_zan_count)
        initRefresh()
    }

    private fun initObserver() {
        //赞列表
        viewModel.recommendList.observe(this) {
            Log.i("TAG", "------关注列表---it.size= " + it.size)
            // An empty first page shows the empty-state text and adds nothing. An empty later
            // page, such as page 3 with 0 items, takes the else branch and, being under 20, marks
            // the end of the data.
            if (page == 1 && it.size == 0) {
                tvNoZan.visibility = View.VISIBLE
            } else {
                // 20 is treated as a full page, so a page of 13 items turns off further load-more.
                if (it.size < 20) {
                    refreshLayout.setEnableLoadMoreWhenContentNotFull(false)
                    refreshLayout.finishLoadMoreWithNoMoreData()
                    refreshLayout.setNoMoreData(true)
                }
                mZanList.addAll(it)
                mAdapter.addData(it)
            }
        }

        //取消-点赞返回
        viewModel.cancelLikeSuccess.observe(this) {
            Log.i("TAG", "------取消-赞了1111---")
            // A cancel response sets is_like to 0 and lowers like_count by one, for example 5 to
            // 4; a null count stays null.
            mZanList[mClickPosition].is_like = 0
            mZanList[mClickPosition].like_count = mZanList[mClickPosition].like_count?.minus(1)
            mAdapter.notifyItemData(mClickPosition, mZanList[mClickPosition])
        }
        //点赞返回
        viewModel.likeSuccess.observe(this) {
            Log.i("TAG", "-------赞了1111---")
            // A like response sets is_like to 1 and raises like_count by one, for example 4 to 5.
            mZanList[mClickPosition].is_like = 1
            mZanList[mClickPosition].like_count = mZanList[mClickPosition].like_count?.plus(1)
            mAdapter.notifyItemData(mClickPosition, mZanList[mClickPosition])
        }
        viewModel.state.observe(this) {
            MeiJiaToast.showShort(this, it.message.toString())
        }
    }

    private fun initRefresh() {
        //上拉加载
        refreshLayout.setOnLoadMoreListener {
            // After 1000 ms, advances the page and requests it. finishLoadMore runs right after
            // the request is sent, not when the data arrives.
            refreshLayout.layout.postDelayed({
                page++
                getData()
                refreshLayout.finishLoadMore(true)
            }, 1000)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivNavigateBefore -> finish()
        }
    }

    private fun getData() {
        if (page == 1) {
            mZanList.clear()
            // Both lists are cleared together so their positions stay aligned when page 1 loads
            // again.
            mAdapter.data.clear()
        }
        viewModel.getZanList(page)
    }

    /**
     * 点赞或取消点赞
     */
    private fun likeAndCancel(product_id: Int) {
        viewModel.likeAndCancelProduct(product_id)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (view.id) {
            R.id.tv_zan_count -> {
                mClickPosition = position
                // mClickPosition is already updated before the id check, even when a null id means
                // no request is sent.
                val productInfo = adapter.data[position] as RecommendItem
                Log.i("TAG", "----mClickPosition = $mClickPosition   productInfo:$productInfo")
                productInfo.id?.let {
                    likeAndCancel(it)   //点赞-取消点赞
                }
            }
        }
    }
}
