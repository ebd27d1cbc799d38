/*
 * Shows a two-column staggered grid of products matching a keyword taken from the "key" extra, and
 * loads further pages from CommunityViewModel as the user scrolls. onCreate builds the views
 * first, then wires paging and observers, then asks for page 1. Each page emitted by recommendList
 * is appended to both mList and the adapter, and the total page count emitted separately limits
 * later load-more requests. Like taps are sent to the view model, and a LikeStateChangeEvent with
 * code 112 updates the matching row in place.
 */
package com.android.manicureuser.ui.search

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
import com.android.manicureuser.databinding.ActivitySearchResultBinding
import com.android.manicureuser.event.LikeStateChangeEvent
import com.android.manicureuser.extension.dp2px
import com.android.manicureuser.http.ApiState
import com.android.manicureuser.ui.base.BaseBindingActivity
import com.android.manicureuser.ui.community.viewmodel.CommunityViewModel
import com.android.manicureuser.ui.login.activity.PsdLoginActivity
import com.android.manicureuser.ui.mine.activity.DynamicDetailsActivity
import com.android.manicureuser.ui.model.LikeInfo
import com.android.manicureuser.ui.model.RecommendItem
import com.android.manicureuser.ui.view.MyEditText
import com.android.manicureuser.util.GlobalUtil
import com.scwang.smart.refresh.layout.api.RefreshLayout
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SearchResultActivity : BaseBindingActivity<ActivitySearchResultBinding>(),
    View.OnClickListener {
    private var keyWord = ""
    private lateinit var mAdapter: MyRecomAdapter
    private lateinit var etKey: MyEditText
    private lateinit var refreshLayout: RefreshLayout
    private lateinit var rlvList: RecyclerView
    private lateinit var tvNoSearchResult: TextView

    private var page = 1
    private val mList = arrayListOf<RecommendItem>()
    /**
     * Starts at -1, so any load-more that fires before the view model reports a total finds page
     * above it and ends with no more data.
     */
    private var recomListTotalPage: Int = -1                        //记录推荐列表总页数

    //公共model
    private val viewModel: CommunityViewModel by lazy {
        ViewModelProvider(this)[CommunityViewModel::class.java]
    }

    override fun getViewBinding(): ActivitySearchResultBinding {
        return ActivitySearchResultBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra gives null, and toString() turns it into the text "null", which is then
        // used as the keyword.
        keyWord = intent.getStringExtra("key").toString()
        // Must run first, because the later setup calls use mAdapter, refreshLayout and the views
        // it assigns.
        initView()
        initRefresh()
        initObserver()
        goSearchResult()
        handleClickListener()
    }

    private fun handleClickListener() {
        //点赞状态变化回调，-1表示需要登录
        mAdapter.setZanCallback { productId ->
            when (productId) {
                -1 -> {
                    PsdLoginActivity.start(this@SearchResultActivity)
                }
                else -> {
                    // A null id from the adapter is ignored, so no request is sent.
                    productId?.let { viewModel.likeAndCancelProduct(it) }
                }
            }
        }
        mAdapter.setItemClickCallback { product_id, position ->
            //跳转至动态详情页面
            startActivity(
                Intent(this@SearchResultActivity, DynamicDetailsActivity::class.java).apply {
                    putExtra("type", "search")
                    putExtra("product_id", product_id)          // product_id
                    putExtra("position", position)              //position
                }
            )
        }
    }

    /**
     * 初始化observer
     */
    private fun initObserver() {
        viewModel.recommendList.observe(this) {
            Log.i("TAG", "--------it.size() = ${it.size}   page = $page")

            /**
             * 数据处理
             * 1.空数据处理
             * 2.滑动到顶部
             * 3.数据小于20条处理
             */
            // 1.空数据处理
            if (page == 1 && it.size == 0) {
                tvNoSearchResult.visibility = View.VISIBLE
                // Hides the whole refresh layout, so the empty-result message is the only content
                // shown.
                refreshLayout.layout.visibility = View.GONE
            } else if (page == 1 && it.size > 0) {
                //2.滑动
                Log.i("TAG", "---滑动到顶部99999---")
                // A non-empty first page resets the scroll, so the list starts at its first item.
                rlvList.scrollToPosition(0)
                tvNoSearchResult.visibility = View.GONE
                refreshLayout.layout.visibility = View.VISIBLE
            } else {
                tvNoSearchResult.visibility = View.GONE
                refreshLayout.layout.visibility = View.VISIBLE
            }

            //3.数据小于20条处理
            if (it.size < 20) {
                Log.i("TAG", "-----小于20条了----")
                // A short page counts as the last one whatever recomListTotalPage says, e.g. a
                // second page of 13 items stops all further loading.
                refreshLayout.setEnableLoadMoreWhenContentNotFull(false)
                refreshLayout.finishLoadMoreWithNoMoreData()
                refreshLayout.setNoMoreData(true)
            }

            // mList is kept in step with the adapter, because event positions in likeStateChange
            // index into it.
            mList.addAll(it)
            mAdapter.addData(page, it)
        }

        viewModel.state.observe(this) { ApiState.handleDefaultState(this, it) }

        viewModel.recomListTotalPage.observe(this) {
            recomListTotalPage = it
            Log.i("TAG", "-----22---recomListTotalPage = $recomListTotalPage")
            // The total arrives with each search response, so this is what stops the load-more
            // spinner after a page request.
            refreshLayout.finishLoadMore()
        }
    }

    private fun initView() {
        mAdapter = MyRecomAdapter(this)
        etKey = binding.etKey
        refreshLayout = binding.refreshLayout
        rlvList = binding.rlvList
        rlvList.adapter = mAdapter
        tvNoSearchResult = binding.tvNoSearchresult

        //瀑布流设置
        val manager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        // With gap handling off, items are not moved between columns after layout, so appended
        // pages do not reshuffle rows already shown.
        manager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        rlvList.layoutManager = manager
        //设置RecyclerView间距
        rlvList.addItemDecoration(ItemDecoration(bothSideSpace, middleSpace))
        rlvList.setHasFixedSize(true)

        //禁用下拉刷新
        refreshLayout.setEnableRefresh(false)

        binding.ivBack.setOnClickListener(this)
        etKey.setText(keyWord)
        etKey.setSelection(keyWord.length)
        // Tapping the search field closes this screen rather than editing in place.
        etKey.setOnClickListener {
            finish()
        }
    }

    /**
     * 覆写方法
     */
    override fun finish() {
        super.finish()
        // Runs on every exit path, the back icon and the search field alike, so this screen always
        // closes without a transition animation.
        overridePendingTransition(0, 0)
    }

    /**
     * Initialized during construction, before onCreate, so both values are ready when initView
     * builds the decoration.
     */
    val bothSideSpace = GlobalUtil.getDimension(R.dimen.listSpaceSize)      //不是dp2px，只px值
    val middleSpace = dp2px(2.5f)

    /**
     * Declared without inner, so it keeps no reference to the activity and receives both spacings
     * through its constructor.
     */
    class ItemDecoration(
        val bothSideSpace: Int,
        val middleSpace: Int
    ) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State,
        ) {
            //1.获取列(我们只有两列，因此0对应左列1对应右列)
            val column = (view.layoutParams as StaggeredGridLayoutManager.LayoutParams).spanIndex
            //2.设置上边和左(右)边间距
            outRect.top = bothSideSpace //不管哪列上方都是同样大小
            // Spans mirror each other: with bothSideSpace 12 and middleSpace 5 px, the outer edges
            // get 12 and the gap between columns is 5 + 5 = 10.
            if (column == 0) {
                //左列
                outRect.left = bothSideSpace
                outRect.right = middleSpace
            } else {
                //右列设置
                outRect.left = middleSpace
                outRect.right = bothSideSpace
            }
        }
    }

    private fun initRefresh() {
        refreshLayout.setOnLoadMoreListener { layout ->
            refreshLayout.layout.postDelayed({
                page++
                Log.i("TAG", "--recomListTotalPage${recomListTotalPage}  page:${page}")
                // With a total of 3, the later loads request pages 2 and 3; the next one makes
                // page 4 and ends with no more data.
                if (page <= recomListTotalPage) {
                    goSearchResult()
                } else {
                    Log.i("TAG", "--222--没有更多了-")
                    refreshLayout.finishLoadMoreWithNoMoreData()
                }
            }, 500)
        }
    }

    private fun goSearchResult() {
        if (page == 1) {
            // Clears the adapter before the first page is requested, so the reply fills an empty
            // list.
            mAdapter.setNoData()
        }
        viewModel.searchProductList(keyWord, page)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> {
                finish()
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun likeStateChange(msgEvent: LikeStateChangeEvent) {
        when (msgEvent.code) {
            // Other event codes are ignored.
            112 -> {
                //主页和搜索页面同步操作
                mList[msgEvent.position].is_like = msgEvent.isLike
                mList[msgEvent.position].like_count = msgEvent.likeCount
                // Updates both mList and the adapter's copy; the event position must lie inside
                // mList or the lookup above throws.
                mAdapter.updateBean(msgEvent.position, msgEvent.isLike, msgEvent.likeCount)
                // The LikeInfo payload lets the adapter rebind only the like state instead of
                // redrawing the whole item.
                mAdapter.notifyItemChanged(
                    msgEvent.position,
                    LikeInfo(
                        islike = mList[msgEvent.position].is_like,
                        count = mList[msgEvent.position].like_count,
                    )
                )
            }
        }
    }
}
