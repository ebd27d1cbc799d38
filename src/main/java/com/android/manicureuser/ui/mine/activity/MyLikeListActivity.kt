/*
 * Shows the user's liked products in a two-column staggered grid, with pull-to-refresh and
 * load-more paging. initView sets up the list and refresh layout, then calls getData, which asks
 * CommunityViewModel for the current page. The observers on recommendList, state and
 * recomListTotalPage feed results into the adapter and settle the refresh layout. The page field
 * is shared: refresh resets it to 1, load-more increments it, and the list observer reads it to
 * choose between showing the empty view and appending items. Tapping a like toggles it through the
 * view model, and tapping an item opens DynamicDetailsActivity.
 */
package com.android.manicureuser.ui.mine.activity

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.android.manicureuser.R
import com.android.manicureuser.adapter.MyRecomAdapter
import com.android.manicureuser.databinding.ActivityMyZanListBinding
import com.android.manicureuser.extension.dp2px
import com.android.manicureuser.http.ApiState
import com.android.manicureuser.ui.base.BaseBindingActivity
import com.android.manicureuser.ui.community.viewmodel.CommunityViewModel
import com.android.manicureuser.util.GlobalUtil
import com.scwang.smart.refresh.layout.api.RefreshLayout
import java.io.Serializable

class MyLikeListActivity : BaseBindingActivity<ActivityMyZanListBinding>(), View.OnClickListener {
    /**
     * Outer gap at the grid edges and above every item, applied by ItemDecoration.
     */
    val bothSideSpace = GlobalUtil.getDimension(R.dimen.listSpaceSize)
    /**
     * Each column adds this on its inner side, so the gutter between the two columns totals 5 dp.
     */
    val middleSpace = dp2px(2.5f)
    private lateinit var mAdapter: MyRecomAdapter
    private lateinit var mRlvContent: RecyclerView
    private lateinit var refreshLayout: RefreshLayout
    private lateinit var tvNoZan:TextView
    private var page = 1
    /**
     * Stays -1 until the view model reports a total, so a load-more before then gives page 2 <=
     * -1, which is false, and no more data is requested.
     */
    private var recomListTotalPage = -1
    private val viewModel: CommunityViewModel by lazy {
        ViewModelProvider(this)[CommunityViewModel::class.java]
    }

    override fun getViewBinding(): ActivityMyZanListBinding {
        return ActivityMyZanListBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    private fun initView() {
        mAdapter = MyRecomAdapter(this)
        mRlvContent = binding.rlvZanList
        binding.layoutTitle.tvTitle.text = GlobalUtil.getString(R.string.my_zan)
        binding.layoutTitle.ivNavigateBefore.setOnClickListener(this)
        refreshLayout = binding.refreshLayout
        tvNoZan = binding.tvNoZan//空视图
        //设置瀑布流的方向 和列数
        val layoutManager = StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
        // 设置间隙策略
        layoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        mRlvContent.layoutManager = layoutManager
        mRlvContent.adapter = mAdapter
        mRlvContent.addItemDecoration(ItemDecoration())
        mRlvContent.setHasFixedSize(true)
        initRefresh()
        getData()
        initObserver()
        handleClickListener()
    }

    private fun handleClickListener() {
        // A null product id from the adapter is ignored.
        mAdapter.setZanCallback {
            it?.let { productId -> viewModel.likeAndCancelProduct(productId) }
        }
        mAdapter.setItemClickCallback { productId:Int?, position:Int? ->
            Log.i("TAG", "---------i = " + productId + " i1: " + position)
            val intent = Intent(this, DynamicDetailsActivity::class.java)
            // The casts select the Serializable overload of putExtra, so a null id or position can
            // still be put under these keys.
            intent.putExtra("product_id", productId as Serializable?)
            intent.putExtra("position", position as Serializable?)
            startActivity(intent)
        }
    }

    private fun getData() {
        viewModel.getZanList(page)
    }

    private fun initRefresh() {
        refreshLayout.setOnRefreshListener {
            // After 1 s, goes back to page 1 and refetches; finishRefresh runs at once rather than
            // when the data arrives.
            refreshLayout.layout.postDelayed({
                page = 1
                getData()
                refreshLayout.finishRefresh(true)
            }, 1000L)
        }
        refreshLayout.setOnLoadMoreListener {
            refreshLayout.layout.postDelayed({
                // Example: with a total of 3, load-more on page 3 makes page 4, which is greater
                // than 3, so the layout is marked as having no more data.
                page++
                if (page <= recomListTotalPage) {
                    getData()
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData()
                }
            }, 500L)
        }
    }

    private fun initObserver() {
        viewModel.recommendList.observe(this) {
            // Only an empty first page shows the empty text; any other result hides it.
            if (page == 1 && it.size == 0) {
                mAdapter.setNoData()
                tvNoZan.visibility=View.VISIBLE
            }else{
                tvNoZan.visibility=View.GONE
            }
            // A batch under 20 items is treated as the last page; for example, 12 items stops
            // further load-more.
            if (it.size < 20) {
                refreshLayout.setEnableLoadMoreWhenContentNotFull(false)
                refreshLayout.finishLoadMoreWithNoMoreData()
                refreshLayout.setNoMoreData(true)
            }
            // The page is passed along with the items so the adapter can tell the first page from
            // later ones.
            mAdapter.addData(page, it)
        }
        viewModel.state.observe(this) {
            ApiState.handleDefaultState(this, it)
        }
        //加载更多总数
        viewModel.recomListTotalPage.observe(this) {
            recomListTotalPage = it
            // Load-more is closed when the total arrives, not when the items do.
            refreshLayout.finishLoadMore()
        }
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.ivNavigateBefore -> finish()
        }
    }

    inner class ItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // This cast holds because StaggeredGridLayoutManager gives its children these
            // LayoutParams.
            val layoutParams = view.layoutParams as StaggeredGridLayoutManager.LayoutParams
            val spanIndex = layoutParams.spanIndex
            outRect.top = bothSideSpace
            // The left column gets the full outer gap on its left and half the gutter on its
            // right; the right column is the mirror image.
            if (spanIndex == 0) {
                outRect.left = bothSideSpace
                outRect.right = middleSpace
            } else {
                outRect.left = middleSpace
                outRect.right = bothSideSpace
            }
        }
    }
}
