/*
 * Shows the page after a post is published: a header with two actions above a two-column staggered
 * feed of recommended notes. onCreate builds the views, registers LiveData observers on
 * CommunityViewModel, then requests page 1. Each page result is appended to both mRecomList and
 * the adapter, so the two stay index-aligned. Loading more bumps page and requests again. A tap on
 * a like count records mClickPosition and asks the view model to toggle the like; its success
 * observers then patch that item and redraw its row.
 */
package com.android.manicureuser.ui.release

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.android.manicureuser.R
import com.android.manicureuser.adapter.RecommendNoteAdapter
import com.android.manicureuser.databinding.ActivityRealeaseSuccessBinding
import com.android.manicureuser.extension.dp2px
import com.android.manicureuser.ui.base.BaseBindingActivity
import com.android.manicureuser.ui.community.viewmodel.CommunityViewModel
import com.android.manicureuser.ui.mine.activity.DynamicDetailsActivity
import com.android.manicureuser.ui.model.RecommendItem
import com.android.manicureuser.util.GlobalUtil
import com.android.manicureuser.util.MeiJiaToast
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.scwang.smart.refresh.layout.api.RefreshLayout

import java.io.Serializable

/**
 * <pre>
 * @description: 发布成功页面
 * </pre>
 */
class ReleaseSuccessActivity : BaseBindingActivity<ActivityRealeaseSuccessBinding>(),
    View.OnClickListener, OnItemChildClickListener, OnItemClickListener {

    private lateinit var mHeaderView: View

    private lateinit var mRlvContent: RecyclerView

    /**
     * Data index of the item whose like count was last tapped; the like observers read it to know
     * which item to update.
     */
    private var mClickPosition = -1

    private lateinit var refreshLayout: RefreshLayout
    /**
     * Mirrors the adapter's data in the same order, so a data index from a click also indexes this
     * list; both are appended together and cleared together on page 1.
     */
    private val mRecomList = arrayListOf<RecommendItem>()

    //推荐列表
    val mAdapter: RecommendNoteAdapter by lazy {
        RecommendNoteAdapter()
    }

    /**
     * Page number sent to getRecommendList; starts at 1 and grows only through load-more.
     */
    private var page = 1

    private val viewModel: CommunityViewModel by lazy {
        ViewModelProvider(this).get(CommunityViewModel::class.java)
    }

    //列表两侧距离
    val bothSideSpace = GlobalUtil.getDimension(R.dimen.listSpaceSize)

    //列表中间间距
    val middleSpace = dp2px(2.5F)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        // initView runs first so refreshLayout and the adapter header are set before any observer
        // can touch them.
        initObserver()
        getRecomData()
    }

    private fun initObserver() {
        viewModel.recommendList.observe(this) {
            //没有更多的数据
            if (it.size < 20) {
                refreshLayout.setEnableLoadMoreWhenContentNotFull(false)
                refreshLayout.finishLoadMoreWithNoMoreData()
                refreshLayout.setNoMoreData(true)
            }
            mRecomList.addAll(it)
            mAdapter.addData(it)
        }
        // Whether the like or the cancel observer fires is decided by the view model's result;
        // both act on the item recorded in mClickPosition.
        viewModel.cancelLikeSuccess.observe(this) {

            Log.i("TAG", "------取消-赞了1111---")
            mRecomList[mClickPosition].is_like = 0
            // The safe call leaves a null like_count as null instead of failing.
            mRecomList[mClickPosition].like_count = mRecomList[mClickPosition].like_count?.minus(1)

            // +1 skips the header view
            mAdapter.notifyItemChanged(mClickPosition + 1)

        }
        viewModel.likeSuccess.observe(this) {
            Log.i("TAG", "-------赞了1111---")
            mRecomList[mClickPosition].is_like = 1
            mRecomList[mClickPosition].like_count = mRecomList[mClickPosition].like_count?.plus(1)
            mAdapter.notifyItemChanged(mClickPosition + 1)

        }
        viewModel.state.observe(this) {
            MeiJiaToast.showShort(this, "${it.message}")
        }
    }

    fun initView() {
        mRlvContent = binding.rlvReleaseSuccessContent
        refreshLayout = binding.refreshLayout
        binding.layoutTitle.ivNavigateBefore.setOnClickListener(this@ReleaseSuccessActivity)
        mRlvContent.layoutManager = StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
        mRlvContent.adapter = mAdapter
        mRlvContent.addItemDecoration(RecommendNoteAdapter.ItemDecoration(bothSideSpace, middleSpace))
        mRlvContent.setHasFixedSize(true)

        // Inflated with no parent, so the XML root's layout params are dropped and full width is
        // set by hand below.
        mHeaderView = layoutInflater.inflate(R.layout.layout_release_success_top, null)

        mHeaderView.layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        mAdapter.addHeaderView(mHeaderView)
        initHeaderView()
        // Pull-to-refresh is off; the refresh layout serves only load-more.
        refreshLayout.setEnableRefresh(false)
        mAdapter.setOnItemClickListener(this)
        mAdapter.setOnItemChildClickListener(this)
        // Only the like count view reports child clicks, which routes them to onItemChildClick.
        mAdapter.addChildClickViewIds(R.id.tv_zan_count)

        initRefresh()
    }

    private fun initHeaderView() {
        mHeaderView.apply {
            // Both header buttons share this activity's onClick, which tells them apart by view
            // id.
            findViewById<TextView>(R.id.tv_check_notes)!!.setOnClickListener(this@ReleaseSuccessActivity)
            findViewById<TextView>(R.id.tv_release_again)!!.setOnClickListener(this@ReleaseSuccessActivity)
        }
    }

    override fun getViewBinding(): ActivityRealeaseSuccessBinding {
        return ActivityRealeaseSuccessBinding.inflate(layoutInflater)
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            //返回键
            R.id.ivNavigateBefore -> {
                finish()
            }
            R.id.tv_check_notes -> {
                // 查看笔记
                finish()
            }
            R.id.tv_release_again -> {
                // 再发一篇
                startActivity(Intent(this, ReleaseActivity::class.java))
                finish()
            }
        }
    }

    //设置刷新面板相关
    private fun initRefresh() {
        refreshLayout.setOnLoadMoreListener {
            // After a one-second delay the next page is requested and the footer is closed right
            // away, without waiting for the response; the new rows arrive later through the
            // recommendList observer.
            refreshLayout.layout.postDelayed(Runnable {

                page++
                getRecomData()
                refreshLayout.finishLoadMore(true)
            }, 1000)
        }
    }


    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {

        when (view.id) {
            //点赞
            R.id.tv_zan_count -> {
                mClickPosition = position
                // This data index addresses adapter.data here and mRecomList later in the like
                // observers.
                val productInfo = adapter.data[position] as RecommendItem
                Log.i("TAG", "----mClickPosition = $mClickPosition   productInfo:$productInfo")

                // Items without an id are ignored and no request is sent.
                productInfo.id?.let {
                    //传入商品id
                    likeAndCancel(it)

                }
            }
        }
    }

    private fun likeAndCancel(product_id: Int) {
        viewModel.likeAndCancelProduct(product_id)
    }

    //获取推荐笔记数据
    private fun getRecomData() {

        // Page 1 starts from an empty feed in both lists; later pages keep what is shown and
        // append.
        if (page == 1) {
            mRecomList.clear()
            mAdapter.data.clear()
        }

        viewModel.getRecommendList(page)
    }

    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {

        val intent = Intent(this@ReleaseSuccessActivity, DynamicDetailsActivity::class.java)
        // The tapped item's id goes to the details page under the product_id extra; mRecomList
        // matches the adapter data by index.
        intent.putExtra("product_id", mRecomList[position].id as Serializable?)
        startActivity(intent)
    }
}
