/*
 * Shows the signed-in user's followed posts as a paged list, loaded through CommunityViewModel and
 * kept in mList, which the adapter displays. initView wires the adapter, the refresh and load-more
 * listeners and the LiveData observers, then requests page 1. Each productList result is merged
 * into mList according to the current page, and followTotalPage caps load-more. Sharing runs from
 * a row tap through getShareData and the shareEntity observer to the bottom-sheet buttons and the
 * Umeng share call. EventBus login, logout and refresh events reset page and mList and fetch
 * again.
 */
package com.android.manicureuser.ui.community.fragment

import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.android.manicureuser.R
import com.android.manicureuser.adapter.ShowOrderAdapter
import com.android.manicureuser.databinding.FragmentFollowBinding
import com.android.manicureuser.event.LikeStateChangeEvent
import com.android.manicureuser.event.MessageEvent
import com.android.manicureuser.http.ApiState
import com.android.manicureuser.ui.base.BaseBindingFragment
import com.android.manicureuser.ui.common.Constant
import com.android.manicureuser.ui.community.viewmodel.CommunityViewModel
import com.android.manicureuser.ui.dialog.ManicureCommentListDialog
import com.android.manicureuser.ui.dialog.ShopInfoBottomDialog
import com.android.manicureuser.ui.login.activity.PsdLoginActivity
import com.android.manicureuser.ui.mine.activity.DynamicDetailsActivity
import com.android.manicureuser.ui.model.ProductInfo
import com.android.manicureuser.ui.model.StoreModel
import com.android.manicureuser.ui.view.DividerItemDecoration
import com.android.manicureuser.util.GlobalUtil
import com.android.manicureuser.util.MeiJiaToast
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FollowFragment : BaseBindingFragment<FragmentFollowBinding>(), View.OnClickListener {

    private lateinit var bottomSheetDialog: BottomSheetDialog
    private lateinit var refreshLayout: RefreshLayout
    private lateinit var rlvList: RecyclerView

    // 社区viewModel
    private val viewModel: CommunityViewModel by lazy { ViewModelProvider(this)[CommunityViewModel::class.java] }

    private val mAdapter by lazy {
        ShowOrderAdapter()
    }
    /**
     * One-based page index shared by the refresh listeners, the productList observer and the event
     * handlers. The observer reads it to decide whether a result replaces the list or extends it.
     */
    private var page = 1
    /**
     * Row positions from adapter callbacks index into this list. Every change to it is pushed to
     * the adapter with setList, except the in-place row updates that use notifyItemChanged.
     */
    private var mList = mutableListOf<ProductInfo>()
    private var shareTitle = ""
    private var shareDesc = ""
    private var shareImgUrl = ""
    private var shareUrl = ""
    private var platformName = ""
    /**
     * Stays -1 until a share tap on an item with a non-null id. onResult sends it to shareLog.
     */
    private var productId: Int = -1
    /**
     * Until the total arrives, any load-more fails the page check: page becomes 2, and 2 > -1, so
     * no more data is shown.
     */
    private var followTotalPage: Int = -1

    companion object {
        fun newInstance() = FollowFragment()
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentFollowBinding =
        FragmentFollowBinding.inflate(inflater, container, false)

    override fun initView() {
        refreshLayout = binding.refreshLayout
        rlvList = binding.rlvList
        rlvList.adapter = mAdapter
        mAdapter.isShowMoreView(false)
        rlvList.addItemDecoration(DividerItemDecoration(activity, RecyclerView.VERTICAL, 8f))
        mAdapter.setEmptyView(R.layout.layout_empty_follow)

        mAdapter.addChildClickViewIds(R.id.tv_share_count, R.id.cl_store_card)
        // Only tv_share_count and cl_store_card are registered above, so only those ids reach this
        // listener.
        mAdapter.setOnItemChildClickListener { adapter, view, i ->
            when (view.id) {
                R.id.tv_share_count -> {
                    if (Constant.isLogin()) {
                        shareUrl = ""
                        mList[i].id.takeIf { it != null }?.let {
                            productId = it
                            viewModel.getShareData(productId)
                        }
                        // The sheet opens at once, before getShareData's result arrives, so the
                        // share fields may still be blank; shareUrl is blanked above so that an
                        // earlier item's values are not shared. onClick refuses to share while
                        // shareUrl is blank. If the item id is null, productId keeps its
                        // previous value.
                        showShareDialog()
                    } else {
                        PsdLoginActivity.start(requireContext())
                    }
                }
                R.id.tv_comment_count -> {
                    // 评论
                    if (Constant.isLogin()) {
                        val instance = ManicureCommentListDialog.getInstance(mList[i].id, mList[i].comment_count)
                        // The dialog returns the new comment count. It is written back to the row
                        // and redrawn with the count as payload.
                        instance.callback = {
                            mList[i].comment_count = it
                            mAdapter.notifyItemChanged(i, it)
                        }
                        instance.show(childFragmentManager)
                    } else {
                        PsdLoginActivity.start(requireContext())
                    }
                }
                R.id.cl_store_card -> {
                    // Reads the row from the adapter's data rather than mList. A row without a
                    // store opens nothing.
                    val storeInfo = (adapter.data[i] as ProductInfo).store
                    if (storeInfo != null) {
                        showDialog(storeInfo)
                    }
                }
                else -> {
                    mList[i].id.takeIf { it != null }?.let {
                        val intent = Intent(context, DynamicDetailsActivity::class.java)
                        intent.putExtra("product_id", it)
                        intent.putExtra("position", i)
                        startActivity(intent)
                    }
                }
            }
        }

        initRefresh()
        initObserver()
        getData()
        initCallback()
    }

    private fun showDialog(store: StoreModel) {
        val dialog = ShopInfoBottomDialog(store)
        dialog.show(childFragmentManager, "shopinfo")
    }

    /**
     * Builds a new sheet on every call and replaces the field. onClick can therefore dismiss only
     * the latest sheet. Each button's clicks go to this fragment's onClick, and a view missing
     * from the layout is skipped by the null-safe calls.
     */
    fun showShareDialog() {
        // 创建BottomSheetDialog
        bottomSheetDialog = BottomSheetDialog(requireContext(), R.style.BottomSheetDialog)
        bottomSheetDialog.setContentView(R.layout.dialog_bottom_sheet_share)
        bottomSheetDialog.show()
        // 在获取到视图引用后，为视图设置事件监听器
        val wxCardView = bottomSheetDialog.findViewById<TextView>(R.id.tv_share_wx)
        wxCardView?.setOnClickListener(this)
        val pyqCardView = bottomSheetDialog.findViewById<TextView>(R.id.tv_share_pyq)
        pyqCardView?.setOnClickListener(this)
        val cancelView = bottomSheetDialog.findViewById<TextView>(R.id.tv_cancel)
        cancelView?.setOnClickListener(this)
    }


    private fun initCallback() {
        // The adapter passes null, -1 or a product id. Null is ignored and -1 opens login. For
        // example, 42 goes to handleZan(42), which checks login again before calling
        // likeAndCancelProduct(42).
        mAdapter.zanCallback = {
            Log.i("TAG", "----点赞和取消赞--it" + it)
            if (it != null) {
                if (it == -1) {
                    PsdLoginActivity.start(requireContext())
                } else {
                    handleZan(it)
                }
            }
        }
    }

    // 处理点赞
    private fun handleZan(id: Int) {
        if (Constant.isLogin()) {
            viewModel.likeAndCancelProduct(id)
        } else {
            PsdLoginActivity.start(requireContext())
        }
    }

    private fun initRefresh() {
        refreshLayout.setOnRefreshListener {
            // After one second, page resets to 1 and a fetch is sent. The spinner is closed at
            // once with success, without waiting for the response.
            refreshLayout.layout.postDelayed({
                page = 1
                getData()
                refreshLayout.finishRefresh(true)
            }, 1000)
        }

        refreshLayout.setOnLoadMoreListener {
            refreshLayout.layout.postDelayed({
                // page is raised before the check and is not rolled back. With followTotalPage = 3
                // and page = 3, page becomes 4, and 4 > 3 ends load-more with no more data.
                // Fetched pages end the spinner in the followTotalPage observer instead.
                page += 1
                if (page <= followTotalPage) {
                    getData()
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData()
                }
            }, 500)
        }
    }

    private fun getData() {
        Log.i("TAG", "----关注数据获取--getData--")
        // When logged out nothing is requested, so no observer fires and the list keeps whatever
        // it last showed.
        if (Constant.isLogin()) {
            viewModel.getFollowList(page)
        }
    }

    private fun initObserver() {
        viewModel.state.observe(this) {
            ApiState.handleDefaultState(requireContext(), it)
        }
        viewModel.productList.observe(this) {
            // For page 1, a non-empty result replaces mList, and an empty one clears it and shows
            // the empty layout. For later pages, rows are appended, and fewer than 20 marks the
            // end. For example, page 3 returning 12 rows appends them and shows no more data. The
            // fewer-than-20 check is not made on page 1.
            if (page == 1 && it.size > 0) {
                mList.clear()
                mList.addAll(it)
            } else if (page == 1 && it.size == 0) {
                mList.clear()
                mAdapter.notifyDataSetChanged()
                mAdapter.setEmptyView(R.layout.layout_empty_follow)
            } else {
                Log.i("TAG", "----yyyy---mList.size = ${mList.size}")
                mList.addAll(it)
                if (it.size < 20) {
                    refreshLayout.setEnableLoadMoreWhenContentNotFull(false)
                    refreshLayout.finishLoadMoreWithNoMoreData()
                    refreshLayout.setNoMoreData(true)
                }
            }
            // Runs after every branch, so the adapter always receives mList as merged above.
            mAdapter.setList(mList)
        }

        viewModel.collectionState.observe(this) {
            if (it.status != 200) {
                MeiJiaToast.showShort(requireContext(), "${it.message}")
            }
        }

        viewModel.zanState.observe(this) {
            if (it.status != 200) {
                MeiJiaToast.showShort(requireContext(), "${it.message}")
            }
        }

        // Keeps the latest share payload in fields. share() reads them at click time, so a reply
        // arriving after the sheet opens is still used.
        viewModel.shareEntity.observe(this) {
            shareTitle = "${it.title}"
            shareDesc = "${it.description}"
            shareImgUrl = "${it.img_url}"
            shareUrl = "${it.url}"
        }

        viewModel.followTotalPage.observe(this) {
            followTotalPage = it
            // Ends the load-more spinner started by a successful page fetch.
            refreshLayout.finishLoadMore()
        }
    }

    override fun onClick(p0: View?) {
        when (p0?.id) {
            R.id.tv_share_wx -> {
                // platformName is set before the checks because onResult sends it to shareLog
                // together with productId.
                platformName = "微信"
                // Sharing stops here unless WeChat is installed and a share URL has arrived.
                // Otherwise a toast explains which condition failed.
                if (GlobalUtil.isWechatInstalled()) {
                    if (shareUrl.isNullOrBlank()) {
                        MeiJiaToast.showShort(activity, "获取分享信息失败，请稍后重试")
                        return
                    }
                    share(SHARE_MEDIA.WEIXIN)
                } else {
                    MeiJiaToast.showShort(activity, "您还没有安装微信")
                }
            }
            R.id.tv_share_pyq -> {
                platformName = "朋友圈"
                if (GlobalUtil.isWechatInstalled()) {
                    if (shareUrl.isNullOrBlank()) {
                        MeiJiaToast.showShort(activity, "获取分享信息失败，请稍后重试")
                        return
                    }
                    share(SHARE_MEDIA.WEIXIN_CIRCLE)
                } else {
                    MeiJiaToast.showShort(activity, "您还没有安装微信")
                }
            }
            R.id.tv_cancel -> {
                // bottomSheetDialog is always set before these listeners exist, since
                // showShareDialog creates it first.
                bottomSheetDialog.dismiss()
            }
        }
    }

    /**
     * Builds a web-link share from the current share fields, with the image URL as its thumbnail.
     * Results come back through umShareListener.
     */
    private fun share(platform: SHARE_MEDIA) {
        // umeng
        val umWeb = UMWeb(shareUrl)
        val image = UMImage(activity, shareImgUrl)
        //标题
        umWeb.title = shareTitle
        // 描述
        umWeb.description = shareDesc
        // 缩略图
        umWeb.setThumb(image)
        ShareAction(activity).withMedia(umWeb)
            .setPlatform(platform)
            .setCallback(umShareListener).share()
    }

    // 分享监听
    private val umShareListener: UMShareListener = object : UMShareListener {
        //分享开始的回调
        override fun onStart(share_media: SHARE_MEDIA) {
            MeiJiaToast.showShort(activity, "分享启动中")
        }

        // Logs the share using productId and platformName from the most recent tap. A later tap
        // before this callback would change both.
        override fun onResult(platform: SHARE_MEDIA) {
            MeiJiaToast.showShort(activity, "分享成功")
            viewModel.shareLog(productId, platformName)
        }

        override fun onError(platform: SHARE_MEDIA, t: Throwable) {
            MeiJiaToast.showShort(activity, "分享失败")
        }

        override fun onCancel(platform: SHARE_MEDIA) {
            MeiJiaToast.showShort(activity, "取消分享")
        }
    }


    // 销毁友盟
    override fun onDestroy() {
        // Frees the Umeng share resources held for this fragment's context.
        super.onDestroy()
        // 释放友盟分享相关资源
        UMShareAPI.get(context).release()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginSuccess(msgEvent: MessageEvent) {
        // EventBus delivers each MessageEvent to loginSuccess, logoutSuccess and refreshData
        // alike, so each filters by its own code: 105, 107 or 110.
        if (msgEvent.code == 105) {
            Log.i("TAG", "---登录成功，重新获取关注数据-----")
            // 登录成功，重新获取关注数据
            page = 1
            // Cleared so the page-1 result starts from an empty list even if the observer's
            // branches change.
            mList.clear()
            getData()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun logoutSuccess(msgEvent: MessageEvent) {
        if (msgEvent.code == 107) {
            Log.i("TAG", "---登出成功，重新获取数据-----")
            page = 1
            mList.clear()
            // Logged out, getData sends nothing, so the emptied list is shown here.
            mAdapter.setList(mList)
            getData()
        }
    }

    // A like changed in a note's detail shows on that note's row.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun likeStateChange(msgEvent: LikeStateChangeEvent) {
        // The lookup runs before the code check. i is -1 when the note is not in the loaded pages,
        // and then nothing changes.
        val i = mList.indexOfFirst { it.id == msgEvent.productId }
        if (msgEvent.code == 111 && i >= 0) {
            mList[i].is_like = msgEvent.isLike
            mList[i].like_count = msgEvent.likeCount
            mAdapter.notifyItemChanged(i)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshData(msgEvent: MessageEvent) {
        if (msgEvent.code == 110) {
            // Same reset as login: back to page 1 with an emptied list, then a fresh fetch that
            // the productList observer fills in.
            page = 1
            mList.clear()
            getData()
        }
    }
}
