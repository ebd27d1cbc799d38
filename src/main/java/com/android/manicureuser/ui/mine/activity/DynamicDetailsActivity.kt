/*
 * Shows one post's details screen. It reads product_id, position and type from the intent,
 * subscribes to CommunityViewModel's live data, and asks the view model for the post and its
 * comment list on every resume. When details arrive, showData fills the header, image pager, store
 * card and like/follow state, then attaches most click listeners, so those controls do nothing
 * until the first response. Likes, follows and comment likes change the local models and views
 * first and are then sent through the view model, and like and follow results are posted on
 * EventBus. Two bottom sheets serve the more menu (share, report, block) and the share targets,
 * which use share data fetched on demand.
 */
package com.android.manicureuser.ui.mine.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2

import cc.shinichi.library.ImagePreview

import com.android.manicureuser.R
import com.android.manicureuser.adapter.CommentListAdapter
import com.android.manicureuser.adapter.GuideViewPager2Adapter
import com.android.manicureuser.databinding.ActivityDynamicDetailsBinding
import com.android.manicureuser.event.LikeStateChangeEvent
import com.android.manicureuser.event.MessageEvent
import com.android.manicureuser.extension.load
import com.android.manicureuser.sp.ManiCommonSp
import com.android.manicureuser.ui.base.BaseBindingActivity
import com.android.manicureuser.ui.common.Constant
import com.android.manicureuser.ui.community.viewmodel.CommunityViewModel
import com.android.manicureuser.ui.dialog.ManicureCommentDialog
import com.android.manicureuser.ui.dialog.OperateTipsDialog
import com.android.manicureuser.ui.dialog.ShopInfoBottomDialog
import com.android.manicureuser.ui.login.activity.PsdLoginActivity
import com.android.manicureuser.ui.model.CommentItem
import com.android.manicureuser.ui.model.DynamicDetailsModel
import com.android.manicureuser.ui.model.StoreModel
import com.android.manicureuser.util.DateUtil
import com.android.manicureuser.util.GlideUtils
import com.android.manicureuser.util.GlobalUtil
import com.android.manicureuser.util.MeiJiaToast
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb

import org.greenrobot.eventbus.EventBus

/**动态详情
 *
 */
class DynamicDetailsActivity : BaseBindingActivity<ActivityDynamicDetailsBinding>(),
    View.OnClickListener,
    OnItemClickListener {

    /**
     * Created lazily on first access, which is initObserver during onCreate; every request and
     * every observed result in this screen goes through this one instance.
     */
    val viewModel: CommunityViewModel
            by lazy { ViewModelProvider(this).get(CommunityViewModel::class.java) }

    /**
     * Backs the image ViewPager2; filled from detailsModel.img_list in showData, and its item
     * clicks open the full-screen preview in onItemClick.
     */
    private val mAdapter: GuideViewPager2Adapter by lazy {
        GuideViewPager2Adapter()
    }

    val commentAdapter: CommentListAdapter by lazy { CommentListAdapter() }
    /**
     * Owned by the activity and refilled by the commentResponse observer; the positions the
     * comment adapter reports are used as indexes into this list, so it must hold the same rows
     * last passed to commentAdapter.setList.
     */
    val commentList: MutableList<CommentItem> = mutableListOf()
    /**
     * Stays -1 when the intent has no product_id extra, and onResume then skips both network
     * requests.
     */
    var productId = -1
    /**
     * The index passed in by the opening screen; it is only sent back unchanged in the like events
     * so that screen can find its row.
     */
    var position = -1
    /**
     * Assigned only by the detailsModel observer; handlers that can run before the first response
     * check isInitialized first.
     */
    lateinit var detailsModel: DynamicDetailsModel
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        binding.ivBack.setOnClickListener {
            finish()
        }
        // Reads the extras before initObserver, so productId and position are set before any
        // observer or onResume uses them.
        productId = intent.getIntExtra("product_id", -1)
        position = intent.getIntExtra("position", -1)
        // A string template turns a missing extra into the text "null", so type equals "search"
        // only when the caller passed exactly that value.
        type = "${intent.getStringExtra("type")}"
        initObserver()
        commentAdapter.setEmptyView(R.layout.layout_empty_follow)
        binding.viewpager.adapter = mAdapter
        binding.rvComments.adapter = commentAdapter

    }

    /**
     * Runs from showData, after detailsModel has been set, so the menu, like, follow, comment-box
     * and store-card listeners exist only once details have loaded.
     */
    private fun handleListener() {
        binding.ivMore.setOnClickListener(this)
        binding.tvUserFollow.setOnClickListener {
            if (Constant.isLogin()) {
                if (::detailsModel.isInitialized) {
                    detailsModel.let {
                        // The button and model change before the request goes out; the same
                        // followUser call is made whether the user is following or unfollowing.
                        if (it.is_follow == 1) {
                            //取消关注
                            binding.tvUserFollow.isSelected = false
                            binding.tvUserFollow.text = "关注"
                            it.is_follow = 0
                        } else {
                            //关注
                            binding.tvUserFollow.isSelected = true
                            binding.tvUserFollow.text = "已关注"
                            it.is_follow = 1
                        }
                        it.user_id?.let { userid ->
                            viewModel.followUser(userid)
                        }
                    }
                }
            } else {
                PsdLoginActivity.start(this)
            }
        }
        binding.viewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // The inner position shadows the field of the same name; here it is the page
                // index, e.g. page 1 of 5 images shows "2/5".
                if (this@DynamicDetailsActivity::detailsModel.isInitialized) {
                    detailsModel.run {
                        binding.tvIndex.text = "${position + 1}/${this.img_list?.size}"
                    }
                }
            }
        })
        binding.tvLikeNum.setOnClickListener(this)

        commentAdapter.setOnViewClickListener(object : CommentListAdapter.onViewClickListener {
            override fun onViewClick(position: Int, childPosition: Int, view: View) {
                commentList.let {
                    when (view.id) {
                        R.id.tv_follow -> {
                            //给评论点赞
                            if (Constant.isLogin()) {
                                // Missing counts are filled in per direction: with like_count
                                // null, liking gives 0 + 1 = 1 and unliking gives 1 - 1 = 0, so an
                                // unknown count never shows a negative.
                                if (it[position].is_like == 1) {
                                    it[position].is_like = 0
                                    it[position].like_count = (it[position].like_count ?: 1) - 1
                                } else {
                                    it[position].is_like = 1
                                    it[position].like_count = (it[position].like_count ?: 0) + 1
                                }
                                commentAdapter.notifyItemChanged(position)
                                it[position].id?.let {
                                    viewModel.likeComment(it)
                                }
                            } else {
                                PsdLoginActivity.start(this@DynamicDetailsActivity)
                            }
                        }

                        R.id.show_more_comment -> {
                            // Sets showNum on this comment to 100 and redraws only that row.
                            it[position].showNum = 100
                            commentAdapter.notifyItemChanged(position)
                        }

                        R.id.tv_child_follow -> {
                            //给二级评论点赞
                            if (Constant.isLogin()) {
                                // The reply is toggled locally like a comment, then the request is sent.
                                it[position].reply_list?.get(childPosition)?.let { child ->
                                    child.is_like = if (child.is_like == 1) 0 else 1
                                    // The count follows the state just set: is_like 0 with
                                    // like_count 3 becomes is_like 1 and 4, while is_like 1 with 3
                                    // becomes 0 and 2; a null count counts as 0 in both cases.
                                    child.like_count = (child.like_count ?: 0) + if (child.is_like == 1) 1 else -1
                                    commentAdapter.notifyItemChanged(position)
                                    child.id?.let {
                                        viewModel.likeComment(it)
                                    }
                                }
                            } else {
                                PsdLoginActivity.start(this@DynamicDetailsActivity)
                            }
                        }

                        else -> {
                            if (Constant.isLogin()) {
                                //点击列表，添加评论/回复评论
                                val dialog = ManicureCommentDialog.getInstance(
                                    productId, binding.etComment.text.toString(), it[position]
                                )
                                // On success the comment list is fetched again from the server; on
                                // failure the typed text is put back into the comment box so it is
                                // kept.
                                dialog.callback = { isSucc, value ->
                                    if (isSucc) {
                                        viewModel.getCommentList(productId)
                                    } else {
                                        binding.etComment.setText(value)
                                    }
                                }
                                dialog.show(supportFragmentManager)
                            } else {
                                PsdLoginActivity.start(this@DynamicDetailsActivity)
                            }
                        }
                    }
                }
            }
        })
        // The comment box is never typed into directly; a press opens the comment dialog with the
        // current draft and no target comment, so the post itself is the target.
        binding.etComment.setOnTouchListener { _, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                if (Constant.isLogin()) {
                    val dialog =
                        ManicureCommentDialog.getInstance(productId, binding.etComment.text.toString(), null)
                    dialog.callback = { isSucc, value ->
                        if (isSucc) {
                            viewModel.getCommentList(productId)
                        } else {
                            binding.etComment.setText(value)
                        }
                    }
                    dialog.show(supportFragmentManager)
                    // Returning true consumes the press, so the EditText does not take focus or
                    // open the keyboard behind the dialog.
                    return@setOnTouchListener true
                } else {
                    PsdLoginActivity.start(this)
                }
            }
            // Reached for other touch actions and for logged-out users, letting the EditText
            // handle the event normally.
            return@setOnTouchListener false
        }

        binding.clStoreCard.setOnClickListener(this)
        mAdapter.setOnItemClickListener(this)
    }

    private fun handleView() {
        // On the viewer's own post the follow button is hidden and no avatar listener is set, so
        // tapping the avatar does nothing.
        if (detailsModel.user_id == ManiCommonSp.commonSp.user_id) {
            binding.tvUserFollow.visibility = View.GONE
        } else {
            // 进入用户主页
            binding.ifvHeadImg.setOnClickListener {
                val intent = Intent(this, OtherMainActivity::class.java)
                // The id is passed as a string extra through a template, so a null user_id arrives
                // as the text "null".
                intent.putExtra("user_id", "${detailsModel.user_id}")
                startActivity(intent)
            }
        }
    }

    private fun initObserver() {
        // Each error state from the view model is shown as a short toast with its message.
        viewModel.state.observe(this) {
            MeiJiaToast.showShort(this, "${it.message}")
        }
        viewModel.detailsModel.observe(this) {
            detailsModel = it
            showData()
        }
        viewModel.commentResponse.observe(this) {
            // The list is cleared and refilled in place rather than replaced, so commentList
            // remains the list the click handlers index into.
            commentList.clear()
            it.list?.let {
                commentList.addAll(it)
            }
            // tvCommentCount is also written in showData from comment_count, so whichever of the
            // two responses arrives last decides the number shown.
            binding.tvCommentCount.text = commentList.size.toString()
            commentAdapter.setList(commentList)
        }
        viewModel.shareEntity.observe(this) {
            // These fields are read only when a share target is tapped; the share sheet checks
            // shareUrl for blank to tell whether this response has arrived yet.
            shareTitle = "${it.title}"
            shareDesc = "${it.description}"
            shareImgUrl = "${it.img_url}"
            shareUrl = "${it.url}"
        }
        viewModel.followResult.observe(this){
            // Posts MessageEvent(110) for every follow result, whichever direction was requested.
            EventBus.getDefault().post(MessageEvent(110))
        }
        // Sends the count already raised in onClick. Search-origin screens get 112 with the
        // intent's position; the home lists find the note by productId.
        viewModel.likeSuccess.observe(this) {
            //---------点赞--------
            detailsModel.like_count?.let {
                if (type == "search"){
                    EventBus.getDefault()
                        .post(LikeStateChangeEvent(112, 1, it, position))
                }else{
                    EventBus.getDefault()
                        .post(LikeStateChangeEvent(111, 1, it, position, productId))
                }
            }
        }
        // Mirrors the like observer with state 0; the count sent is the one already lowered in
        // onClick.
        viewModel.cancelLikeSuccess.observe(this) {
            //---------取消点赞------------
            detailsModel.like_count?.let {
                if (type == "search"){
                    EventBus.getDefault()
                        .post(LikeStateChangeEvent(112, 0, it, position))
                }else{
                    EventBus.getDefault()
                        .post(LikeStateChangeEvent(111, 0, it, position, productId))
                }
            }
        }
        // Blocking the author leaves the screen once the view model reports success.
        viewModel.blackSucc.observe(this) {
            MeiJiaToast.showShort(this, "拉黑成功")
            finish()
        }
    }
    /**
     * Called on each details emission, including the refetch in every onResume, so it redraws all
     * fields from the latest model.
     */
    private fun showData(){
        if (::detailsModel.isInitialized) {
            detailsModel.let {
                it.avatar_url?.let {
                    binding.ifvHeadImg.load(it)
                }

                binding.tvName.text = detailsModel.user_name
                binding.tvTime.text =
                    DateUtil.getConvertedDate((detailsModel.create_time?.times(1000))?:System.currentTimeMillis())
                detailsModel.img_list?.let {
                    mAdapter.setList(it)
                }
                binding.tvTitle.text = detailsModel.title
                binding.tvContent.text = detailsModel.desc
                // Shown in two views: tvComment as the "共N条" total and tvCommentCount as the bare
                // number.
                binding.tvComment.text= "共" + detailsModel.comment_count + "条"
                Log.i("TAG","-----2222----detailsModel.comment_count = "+detailsModel.comment_count )
                binding.tvCommentCount.text = "${detailsModel.comment_count}"
                binding.tvLikeNum.text = "${detailsModel.like_count}"

                if (detailsModel.is_follow == 0) {
                    binding.tvUserFollow.isSelected = false
                    binding.tvUserFollow.text = "关注"
                } else {
                    binding.tvUserFollow.isSelected = true
                    binding.tvUserFollow.text = "已关注"
                }

                if (detailsModel.is_like == 0) {
                    binding.tvLikeNum.setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(
                            this,
                            R.mipmap.ic_big_unlike
                        ), null, null, null
                    )
                } else {
                    binding.tvLikeNum.setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(
                            this,
                            R.mipmap.ic_big_like
                        ), null, null, null
                    )
                }

                // 商家地址信息
                detailsModel.store?.run {
                    address
                }
                // The store card is shown only when the post has a store; otherwise the elvis
                // branch hides it, which also clears a card shown for earlier data.
                detailsModel.store?.also {
                    binding.clStoreCard.visibility = View.VISIBLE
                    binding.tvStoreName.text = it.name
                    binding.tvAddress.text = it.address
                    it.file_path?.let { path ->
                        GlideUtils.loadImage(
                            this,
                            path,
                            R.mipmap.ic_right_angle_product_holder_img,
                            binding.ivStoreIcon
                        )
                    }
                } ?: let {
                    binding.clStoreCard.visibility = View.GONE
                }
                handleView()
                handleListener()
            }
        }
    }
    override fun onResume() {
        super.onResume()
        // Refetching on every resume refreshes counts and comments after returning from login,
        // reporting or another user's page.
        if (productId != -1) {
            viewModel.getProductionDetail(productId)
            viewModel.getCommentList(productId)
        }
    }

    override fun getViewBinding(): ActivityDynamicDetailsBinding {
        return ActivityDynamicDetailsBinding.inflate(layoutInflater)
    }

    /**
     * Shared by the buttons on this screen and by the buttons of both bottom sheets, which pass
     * this activity as their listener.
     */
    override fun onClick(p0: View?) {
        when (p0?.id) {
            // Logged-out users are sent to login instead of seeing the more menu.
            R.id.iv_more -> {
                if (Constant.isLogin()) {
                    showBottomDialog()
                } else {
                    PsdLoginActivity.start(this)
                }
            }
            R.id.tv_share_wx -> {
                // platformName is stored before sharing so the share listener's success callback
                // can log which target was used.
                platformName = "微信"
                if (GlobalUtil.isWechatInstalled()) {
                    if (shareUrl.isBlank()) {
                        MeiJiaToast.showShort(this, "获取分享信息失败，请稍后重试")
                        // Returns before dismiss, so the share sheet stays open and the user can
                        // try again once the share data has arrived.
                        return
                    }
                    share(SHARE_MEDIA.WEIXIN)
                } else {
                    MeiJiaToast.showShort(this, "您还没有安装微信")
                }
                bottomShareDialog.dismiss()
            }
            R.id.tv_share_pyq -> {
                platformName = "朋友圈"
                if (GlobalUtil.isWechatInstalled()) {
                    if (shareUrl.isBlank()) {
                        MeiJiaToast.showShort(this, "获取分享信息失败，请稍后重试")
                        return
                    }
                    share(SHARE_MEDIA.WEIXIN_CIRCLE)
                } else {
                    MeiJiaToast.showShort(this, "您还没有安装微信")
                }
                bottomShareDialog.dismiss()
            }
            // Reached only from the share sheet; the more menu's own cancel button has a separate
            // listener in showBottomDialog.
            R.id.tv_cancel -> {
                bottomShareDialog.dismiss()
            }
            R.id.tv_share -> {
                // The share sheet opens at once while the share data request runs; the shareEntity
                // observer fills the share fields when the reply comes.
                showShareDialog()
                viewModel.getShareData(productId)
                bottomSheetDialog.dismiss()
            }
            R.id.tv_report -> {
                val intent = Intent(this, ReportActivity::class.java)
                intent.putExtra("productId", productId)
                // The report screen is started with request code 17, which onActivityResult
                // matches to close this screen.
                startActivityForResult(intent, 17)
                bottomSheetDialog.dismiss()
            }
            R.id.tv_like_num -> {
                if (Constant.isLogin()) {
                    if (::detailsModel.isInitialized) {
                        detailsModel.run {
                            // Any value other than 1 counts as not liked. like_count?.plus(1)
                            // leaves a null count null, so only a known count changes, e.g. 7
                            // becomes 8.
                            if (this.is_like != 1) { // 点赞
                                this.is_like = 1
                                this.like_count = this.like_count?.plus(1)
                                binding.tvLikeNum.text = "${this.like_count}"
                                binding.tvLikeNum.setCompoundDrawablesWithIntrinsicBounds(
                                    ContextCompat.getDrawable(this@DynamicDetailsActivity, R.mipmap.ic_big_like),
                                    null,
                                    null,
                                    null
                                )
                            } else {
                                this.is_like = 0
                                this.like_count = this.like_count?.minus(1)
                                binding.tvLikeNum.text = "${this.like_count}"
                                binding.tvLikeNum.setCompoundDrawablesWithIntrinsicBounds(
                                    ContextCompat.getDrawable(this@DynamicDetailsActivity, R.mipmap.ic_big_unlike),
                                    null,
                                    null,
                                    null
                                )
                            }
                            // One call is used for both liking and unliking; its likeSuccess or
                            // cancelLikeSuccess result posts the new count on EventBus.
                            viewModel.likeAndCancelProduct(productId)
                        }
                    }
                } else {
                    PsdLoginActivity.start(this)
                }

            }
            R.id.cl_store_card -> {
                if (::detailsModel.isInitialized) {
                    detailsModel.store?.let {
                        showDialog(it)
                    }
                }
            }
            R.id.tv_black -> {
                // Reads detailsModel without a check; this button belongs to the more menu, whose
                // opening listener is attached only after details have loaded.
                val tips = String.format(
                    getString(R.string.add_black_hint),
                    "${detailsModel.user_name}"
                )
                val dialog = OperateTipsDialog.newInstance(tips)
                // The block request is sent only after the user confirms in the tips dialog;
                // blackSucc then closes the screen.
                dialog.callback = {
                    detailsModel.user_id?.let {
                        viewModel.cancelAndAddBlack(it)
                    }
                }
                dialog.show(supportFragmentManager)
                bottomSheetDialog.dismiss()
            }
        }
    }

    private fun showDialog(storeInfo: StoreModel) {
        val shopDialog = ShopInfoBottomDialog(storeInfo)
        shopDialog.show(supportFragmentManager, "shopinfo")
    }

    private lateinit var bottomShareDialog: BottomSheetDialog
    fun showShareDialog() {
        // A new sheet is built on every call and replaces the field, so the dismiss calls in
        // onClick always close the most recent share sheet.
        bottomShareDialog = BottomSheetDialog(this, R.style.BottomSheetDialog)
        bottomShareDialog.setContentView(R.layout.dialog_bottom_sheet_share)
        bottomShareDialog.show()
        val cancel = bottomShareDialog.findViewById<TextView>(R.id.tv_cancel)
        //------findViewById返回结果可能为null
        cancel?.setOnClickListener(this@DynamicDetailsActivity)
        val shareWx = bottomShareDialog.findViewById<TextView>(R.id.tv_share_wx)
        shareWx?.setOnClickListener(this@DynamicDetailsActivity)
        val sharePYQ = bottomShareDialog.findViewById<TextView>(R.id.tv_share_pyq)
        sharePYQ?.setOnClickListener(this@DynamicDetailsActivity)

    }

    private var shareTitle: String = ""
    private var shareDesc: String = ""
    private var shareImgUrl: String = ""
    private var shareUrl: String = ""
    private var platformName: String = ""
    /**
     * Holds the intent's type extra and decides which LikeStateChangeEvent form the like observers
     * post.
     */
    private var type: String = ""

    /**
     * Builds a web link with the stored title, description and thumbnail and shares it to the
     * given platform, reporting progress to umShareListener.
     */
    private fun share(platform: SHARE_MEDIA) {
        val web = UMWeb(shareUrl)
        val image = UMImage(activity, shareImgUrl)
        web.title = shareTitle
        web.description = shareDesc
        web.setThumb(image)
        ShareAction(activity)
            .withMedia(web)
            .setPlatform(platform)
            .setCallback(umShareListener)
            .share()
    }

    /**
     * Each outcome of a share is shown as a toast; only a successful result also logs the share
     * for this product and the stored platformName.
     */
    private val umShareListener = object : UMShareListener {
        override fun onStart(share_media: SHARE_MEDIA) {
            MeiJiaToast.showShort(this@DynamicDetailsActivity, "分享启动中")
        }

        override fun onResult(platform: SHARE_MEDIA) {
            MeiJiaToast.showShort(this@DynamicDetailsActivity, "分享成功")
            viewModel.shareLog(productId, platformName)
        }

        override fun onError(platform: SHARE_MEDIA, t: Throwable) {
            MeiJiaToast.showShort(this@DynamicDetailsActivity, "分享失败")
        }

        override fun onCancel(platform: SHARE_MEDIA) {
            MeiJiaToast.showShort(this@DynamicDetailsActivity, "取消分享")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        UMShareAPI.get(this).release()
    }

    /**
     * Called for a tap on an image page; the preview opens on the same index in the post's image
     * list, with the download button hidden.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (::detailsModel.isInitialized) {
            detailsModel.run {
                ImagePreview.getInstance()
                    .setContext(this@DynamicDetailsActivity)
                    .setImageList(this.img_list)
                    .setDesc("")
                    .setIndex(position)
                    .setShowDownButton(false)
                    .setShowCloseButton(true)
                    .setTransitionShareElementName("shared_element_container")
                    .start()
            }
        }
    }

    /**
     * 展示底部操作弹窗
     */
    private lateinit var bottomSheetDialog: BottomSheetDialog
    /**
     * Like the share sheet, a new sheet is created on each call; report, share and block go to
     * onClick, which dismisses this latest instance.
     */
    fun showBottomDialog() {
        //初始化Dialog
        bottomSheetDialog = BottomSheetDialog(this, R.style.BottomSheetDialog)
        bottomSheetDialog.setContentView(R.layout.dialog_bottom_sheet_share_report)
        bottomSheetDialog.show()
        val cancel = bottomSheetDialog.findViewById<TextView>(R.id.tv_cancel)
        val report = bottomSheetDialog.findViewById<TextView>(R.id.tv_report)
        val share = bottomSheetDialog.findViewById<TextView>(R.id.tv_share)
        val black = bottomSheetDialog.findViewById<TextView>(R.id.tv_black)
        report?.setOnClickListener(this)
        share?.setOnClickListener(this)
        black?.setOnClickListener(this)
        cancel?.setOnClickListener {
            bottomSheetDialog.dismiss()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both checks are needed: only an OK result from the report screen closes this screen, and
        // a cancelled report leaves it open.
        if (resultCode == Activity.RESULT_OK && requestCode == 17) {
            finish()
        }
    }
}
