/*
 * Shows a two-column staggered feed of recommended items and switches it to search results when a
 * search event arrives, paging both through CommunityViewModel. initView wires the adapter, item
 * spacing and refresh layout, requests page 1 and then observes the view model. The recommendList
 * observer appends each page to mList and to the adapter and sets the placeholder and load-more
 * state, while the recomListTotalPage observer limits how far load-more goes. page, type and key
 * are shared by the refresh and load-more handlers and the search event, and like changes from
 * events are matched into mList by id.
 */
package com.android.manicureuser.ui.community.fragment

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.android.manicureuser.R
import com.android.manicureuser.adapter.MyRecomAdapter
import com.android.manicureuser.databinding.FragmentRecommendBinding
import com.android.manicureuser.event.LikeStateChangeEvent
import com.android.manicureuser.event.MessageEvent
import com.android.manicureuser.extension.dp2px
import com.android.manicureuser.http.ApiState
import com.android.manicureuser.ui.base.BaseBindingFragment
import com.android.manicureuser.ui.community.viewmodel.CommunityViewModel
import com.android.manicureuser.ui.login.activity.PsdLoginActivity
import com.android.manicureuser.ui.mine.activity.DynamicDetailsActivity
import com.android.manicureuser.ui.model.LikeInfo
import com.android.manicureuser.ui.model.RecommendItem
import com.android.manicureuser.util.GlobalUtil
import com.scwang.smart.refresh.layout.api.RefreshLayout
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RecommendFragment : BaseBindingFragment<FragmentRecommendBinding>() {

    /**
     * 0 is recommendation mode and 1 is search mode (set by searchProduct); it chooses which
     * loader refresh and load-more call and which placeholder the observer toggles.
     */
    private var type: Int = 0

    private val viewModel: CommunityViewModel by lazy {
        ViewModelProvider(this).get(CommunityViewModel::class.java)
    }

    /**
     * 1-based; the observer treats page 1 as a fresh list, which decides scrolling to the top and
     * whether a placeholder shows.
     */
    private var page = 1

    /**
     * Kept from the last search event so refresh and load-more in search mode repeat the same
     * query.
     */
    private var key = ""

    private lateinit var mAdapter: MyRecomAdapter

    /**
     * Tracks the loaded items in adapter order so likeStateChange can turn a product id into a
     * position; it is cleared on refresh and on a new search.
     */
    private var mList: MutableList<RecommendItem> = mutableListOf()

    /**
     * Stays -1 until the view model posts a total, so an early load-more moves page to 2, fails 2
     * <= -1 and ends with no more data.
     */
    private var recomListTotalPage = -1

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentRecommendBinding {
        return FragmentRecommendBinding.inflate(inflater, container, false)
    }


    /**
     * refreshLayout and the other lateinit views must be assigned before initRefresh and the
     * observers touch them.
     */
    override fun initView() {
        mAdapter = MyRecomAdapter(context!!)
        binding.rlvList.adapter = mAdapter
        refreshLayout = binding.refreshLayout
        rlvList = binding.rlvList
        tvNoRecommend = binding.tvNoRecommend
        tvNoSearchResult = binding.tvNoSearchresult
        val staggeredGridLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        staggeredGridLayoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        rlvList.layoutManager = staggeredGridLayoutManager
        rlvList.addItemDecoration(ItemDecoration(this))

        rlvList.setHasFixedSize(true)

        initRefresh()

        getRecomData()

        initObserver()

        handleClickListener()
    }

    private fun handleClickListener() {
        // A value of -1 opens the password login screen; any other non-null value goes to
        // likeAndCancelProduct, and null is dropped.
        mAdapter.setZanCallback {
            if (it == -1) {
                PsdLoginActivity.start(requireContext())
            } else {
                it?.let { it1 -> viewModel.likeAndCancelProduct(it1) }
            }
        }

        mAdapter.setItemClickCallback { productId: Int?, position: Int? ->
            val intent = Intent(context, DynamicDetailsActivity::class.java)
            // The detail screen gets the product id and list position as the "product_id" and
            // "position" extras.
            intent.putExtra("product_id", productId)
            intent.putExtra("position", position)
            startActivity(intent)
        }
    }

    private fun initObserver() {
        viewModel.recommendList.observe(viewLifecycleOwner) {
            // Three cases: an empty first page shows the placeholder for the current mode, a
            // non-empty first page scrolls to the top and hides it, and any later page only hides
            // it.
            if (page == 1 && it.size == 0) {
                mAdapter.setNoData()
                if (type == 0) {
                    tvNoRecommend.visibility = View.VISIBLE
                } else {
                    tvNoSearchResult.visibility = View.VISIBLE
                }
            } else if (page == 1 && it.size > 0) {
                rlvList.scrollToPosition(0)
                if (type == 0) {
                    tvNoRecommend.visibility = View.GONE
                } else {
                    tvNoSearchResult.visibility = View.GONE
                }
            } else {
                if (type == 0) {
                    tvNoRecommend.visibility = View.GONE
                } else {
                    tvNoSearchResult.visibility = View.GONE
                }
            }

            // A page with fewer than 20 items is taken as the last one, e.g. 12 items on page 3
            // turns off load-more and marks no more data.
            if (it.size < 20) {
                refreshLayout.setEnableLoadMoreWhenContentNotFull(false)

                refreshLayout.finishLoadMoreWithNoMoreData()

                refreshLayout.setNoMoreData(true)
            }

            mList.addAll(it)

            mAdapter.addData(page, it)
        }

        viewModel.state.observe(viewLifecycleOwner) {
            ApiState.handleDefaultState(requireContext(), it)
        }

        // The total also ends the pending load-more animation, since it arrives with each list
        // response.
        viewModel.recomListTotalPage.observe(viewLifecycleOwner) {
            recomListTotalPage = it

            refreshLayout.finishLoadMore()
        }
    }

    private fun initRefresh() {
        refreshLayout.setOnRefreshListener {
            // After a 1 s delay the list restarts at page 1 in the current mode; finishRefresh is
            // called straight after the request, without waiting for its result.
            refreshLayout.layout.postDelayed({
                page = 1

                mList.clear()

                if (type == 0) {
                    getRecomData()
                } else {
                    getSearchList(key)
                }

                refreshLayout.finishRefresh(true)

            }, 1000)
        }

        refreshLayout.setOnLoadMoreListener {
            refreshLayout.layout.postDelayed({
                // page is raised before the check, e.g. with recomListTotalPage 3 a load-more from
                // page 3 gives 4 > 3 and ends with no more data.
                page++

                if (type == 0) {
                    if (page <= recomListTotalPage)
                        getRecomData()
                    else
                        refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    // Search mode checks against the same recomListTotalPage, i.e. whatever total
                    // the view model posted last.
                    if (page <= recomListTotalPage)
                        getSearchList(key)
                    else
                        refreshLayout.finishLoadMoreWithNoMoreData()
                }

            }, 500)
        }
    }

    private fun getRecomData() {
        viewModel.getRecommendList(page)
    }

    private fun getSearchList(key: String) {
        viewModel.searchProductList(key, page)
    }

    private lateinit var refreshLayout: RefreshLayout

    private lateinit var rlvList: RecyclerView

    private lateinit var tvNoRecommend: TextView

    private lateinit var tvNoSearchResult: TextView

    /**
     * Used for each cell's top and for the outer edge of each column.
     */
    val bothSideSpace = GlobalUtil.getDimension(R.dimen.listSpaceSize)

    /**
     * Put on both sides of the column gap, so the gap is 2 × 2.5 dp = 5 dp.
     */
    val middleSpace = dp2px(2.5f)

    class ItemDecoration(
        val fragment: RecommendFragment
    ) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val params = view.layoutParams
            // This cast relies on the StaggeredGridLayoutManager set in initView.
            val lp = params as StaggeredGridLayoutManager.LayoutParams
            val spanIndex = lp.spanIndex
            outRect.top = fragment.bothSideSpace
            // Span 0 is the left column: outer space on its left and half the gap on its right;
            // span 1 is the mirror.
            if (spanIndex == 0) {
                outRect.left = fragment.bothSideSpace
                outRect.right = fragment.middleSpace
            } else {
                outRect.left = fragment.middleSpace
                outRect.right = fragment.bothSideSpace
            }
        }
    }

    /**
     * 每个图片的最大宽度
     */
    fun getMaxImageWidth(): Int {
        val wm = requireActivity().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val dm = DisplayMetrics()
        wm.defaultDisplay?.getMetrics(dm)
        var itemWidth = dm.widthPixels
        // Takes off the two outer spaces and the two halves of the gap before splitting the width
        // in two, e.g. 1080 px with 20 and 7 px spaces gives (1080 − 54) / 2 = 513 px.
        itemWidth -= (bothSideSpace * 2 + middleSpace * 2)
        return itemWidth / 2
    }

    companion object {
        fun newInstance(): RecommendFragment {
            return RecommendFragment()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun searchProduct(msgEvent: MessageEvent) {
        // Only code 109 is handled; it switches to search mode from page 1 with the event's
        // message as the key.
        if (msgEvent.code == 109) {
            page = 1

            type = 1

            key = msgEvent.message

            mList.clear()

            // The search starts its own paging, and its results take the place of the
            // recommendations and their placeholder.
            refreshLayout.setNoMoreData(false)

            tvNoRecommend.visibility = View.GONE

            getSearchList(msgEvent.message)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun likeStateChange(msgEvent: LikeStateChangeEvent) {
        // The detail may have been opened from another list (or with no position), so its note is
        // found here by id.
        val position = mList.indexOfFirst { it.id == msgEvent.productId }
        // Only code 111 with a product found in mList is applied; the local item is updated before
        // the adapter so both agree.
        if (msgEvent.code == 111 && position >= 0) {
            mList[position].is_like = msgEvent.isLike
            mList[position].like_count = msgEvent.likeCount

            mAdapter.updateBean(position, msgEvent.isLike, msgEvent.likeCount)
            // The new like state goes to notifyItemChanged as a LikeInfo payload rather than a
            // plain full change.
            mAdapter.notifyItemChanged(position, LikeInfo(mList[position].is_like, mList[position].like_count))
        }
    }
}
