/*
 * Shows one community post, picked by the product_id intent extra. onResume asks
 * CommunityViewModel for the post details and the comment list. The observers registered in
 * onCreate copy each response into detailsModel, commentList or the share fields and then redraw
 * the views. Likes on the post, its comments and their replies are flipped and counted locally
 * first, then sent to the view model. Results of the post like are rebroadcast on EventBus with
 * the list position from the intent. Sharing opens a BottomSheetDialog whose buttons route back
 * through onClick, then sends the data from getShareData through Umeng.
 */
package com.android.manicureuser.ui.mine.activity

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
import com.android.manicureuser.databinding.ActivityDynamicDetailsMyBinding
import com.android.manicureuser.event.LikeStateChangeEvent
import com.android.manicureuser.event.MessageEvent
import com.android.manicureuser.extension.load
import com.android.manicureuser.ui.base.BaseBindingActivity
import com.android.manicureuser.ui.community.viewmodel.CommunityViewModel
import com.android.manicureuser.ui.dialog.ManicureCommentDialog
import com.android.manicureuser.ui.dialog.ShopInfoBottomDialog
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

/**
 * Serves as the click listener for the share button, like count, store card and share-sheet
 * buttons, dispatched by view id in onClick. It is also the item click listener of the image pager
 * adapter.
 */
class MyDynamicDetailsActivity : BaseBindingActivity<ActivityDynamicDetailsMyBinding>(),
    View.OnClickListener, OnItemClickListener {

    /**
     * Set only by the detailsModel observer, so it stays uninitialized until the first details
     * response arrives; showData and the post-like branch check this before use.
     */
    lateinit var detailsModel: DynamicDetailsModel
    /**
     * Rebuilt on every showShareDialog call; the cancel and share branches of onClick dismiss it,
     * so they rely on the sheet having been created.
     */
    private lateinit var bottomSheetDialog: BottomSheetDialog

    /**
     * Scoped to this activity, so one instance backs every observer in initObserver and every
     * request made here.
     */
    internal val viewModel: CommunityViewModel by lazy {
        ViewModelProvider(this)[CommunityViewModel::class.java]
    }

    private val mAdapter by lazy { GuideViewPager2Adapter() }

    val commentAdapter by lazy { CommentListAdapter() }

    /**
     * Backing list for commentAdapter; the commentResponse observer replaces its contents, and the
     * row click handlers mutate its items in place by adapter position.
     */
    val commentList = mutableListOf<CommentItem>()
    /**
     * -1 means no id was passed, and onResume then skips both loads.
     */
    var productId = -1

    /**
     * The post's position in the caller's list, echoed back in LikeStateChangeEvent so the caller
     * can match the row.
     */
    var position = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        productId = intent.getIntExtra("product_id", -1)
        position = intent.getIntExtra("position", -1).apply {
            Log.i("TAG","--position--"+position)
        }
        // Observers use this activity as lifecycle owner, so they are registered once per instance
        // and stop with it.
        initObserver()
        commentAdapter.setEmptyView(R.layout.layout_empty_follow)
        binding.viewpager.adapter = mAdapter
        binding.rvComments.adapter = commentAdapter
        // Taps on a pager image arrive in onItemClick, and the tapped index becomes the preview's
        // start index.
        mAdapter.setOnItemClickListener(this)

        handleListener()
    }


    private fun handleListener() {

        binding.ivBack.setOnClickListener { finish() }
        binding.ivShare.setOnClickListener(this)

        // The counter is 1-based: page 0 of 3 images shows 1/3. detailsModel is already set here
        // because the pager only has pages once showData has filled mAdapter.
        binding.viewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                binding.tvIndex.text = "${position + 1}/${detailsModel.img_list?.size}"
            }
        })

        binding.tvLikeNum.setOnClickListener(this)

        commentAdapter.setOnViewClickListener(object : CommentListAdapter.onViewClickListener {
            override fun onViewClick(position: Int, childPosition: Int, view: View) {
                when (view.id) {
                    R.id.tv_follow -> {
                        // Any value other than 1 counts as not liked. A null like_count is taken
                        // as 0 when liking and as 1 when unliking, so it becomes 1 or 0 rather
                        // than staying null; for example, 5 unliked becomes 6 liked.
                        if (commentList[position].is_like != 1) {
                            commentList[position].is_like = 1
                            commentList[position].like_count =
                                (commentList[position].like_count ?: 0) + 1
                        } else {
                            commentList[position].is_like = 0
                            commentList[position].like_count =
                                (commentList[position].like_count ?: 1) - 1
                        }
                        // The row is redrawn before the request goes out, so the new state shows
                        // at once.
                        commentAdapter.notifyItemChanged(position)
                        // The request is sent only when the comment has an id; the local toggle is
                        // kept either way.
                        commentList[position].id?.let {
                            viewModel.likeComment(it)
                        }
                    }
                    R.id.show_more_comment -> {
                        // Raises showNum and redraws the row; how showNum limits what the row
                        // shows is decided in CommentListAdapter.
                        commentList[position].showNum = 100
                        commentAdapter.notifyItemChanged(position)
                    }
                    // The reply is toggled locally like a comment, then the request is sent.
                    R.id.tv_child_follow -> {
                        // A null reply_list skips the branch. The state is flipped first and the
                        // count is moved by the new state: is_like 0 with a null count becomes 1
                        // with count 1, and is_like 1 with count 4 becomes 0 with count 3.
                        commentList[position].reply_list?.get(childPosition)?.let { child ->
                            child.is_like = if (child.is_like == 1) 0 else 1
                            child.like_count = (child.like_count ?: 0) + if (child.is_like == 1) 1 else -1
                            commentAdapter.notifyItemChanged(position)
                            child.id?.let { viewModel.likeComment(it) }
                        }
                    }
                    else -> {
                        // Any other view in a comment row opens the comment dialog as a reply to
                        // that comment, prefilled with the current draft from etComment.
                        ManicureCommentDialog.getInstance(
                            productId,
                            binding.etComment.text.toString(),
                            commentList[position]
                        ).apply {
                            // On success the comment list is reloaded from the server; otherwise
                            // the dialog hands back its unsent text, which is kept as the draft in
                            // etComment.
                            callback = { result, commentText ->
                                if (result) {
                                    this@MyDynamicDetailsActivity.viewModel.getCommentList(productId)
                                } else {
                                    this@MyDynamicDetailsActivity.binding.etComment.setText(commentText)
                                }
                            }
                        }.show(supportFragmentManager)
                    }
                }
            }
        })

        // A touch down opens the same dialog for a top-level comment (null target). Returning true
        // consumes the down event so the EditText does not handle it itself; other actions return
        // false.
        binding.etComment.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    ManicureCommentDialog.getInstance(
                        productId,
                        binding.etComment.text.toString(),
                        null
                    ).apply {
                        callback = { result, commentText ->
                            if (result) {
                                this@MyDynamicDetailsActivity.viewModel.getCommentList(productId)
                            } else {
                                this@MyDynamicDetailsActivity.binding.etComment.setText(commentText)
                            }
                        }
                    }.show(supportFragmentManager)
                    true
                }
                else -> false
            }
        }

        binding.clStoreCard.setOnClickListener(this)

    }

    private fun initObserver() {
        viewModel.state.observe(this) {
            MeiJiaToast.showShort(this, it.message.toString())
        }
        // Every details response, including each reload from onResume, replaces detailsModel and
        // redraws the whole header.
        viewModel.detailsModel.observe(this) {
            detailsModel = it
            showData()
        }
        viewModel.commentResponse.observe(this) {
            // The list is cleared and refilled, not appended, so repeated loads do not duplicate
            // rows, and a null list leaves it empty. tvCommentCount is also set from comment_count
            // in showData, so whichever response arrives last decides the number shown.
            commentList.clear()
            it.list?.let { it1 -> commentList.addAll(it1) }
            Log.i("TAG", "---------commentList.size = ${commentList.size}")
            binding.tvCommentCount.text = commentList.size.toString()
            commentAdapter.setList(commentList)
        }

        viewModel.shareEntity.observe(this) {
            // Stored for share(); shareUrl stays blank until this arrives, and both WeChat
            // branches check that before sharing.
            shareTitle = it.title.toString()
            shareDesc = it.description.toString()
            shareImgUrl = it.img_url.toString()
            shareUrl = it.url.toString()
        }
        viewModel.followResult.observe(this) {  // 关注结果
            // Posts event code 110 on every follow result, whatever its payload.
            EventBus.getDefault().post(MessageEvent(110))
        }

     viewModel.likeSuccess.observe(this){
            // Reads the count already adjusted in onClick, so the event carries the new total;
            // type 1 marks liked here and 0 in the cancel observer. No event is posted when
            // like_count is null.
            val count = detailsModel.like_count
            count?.let {
                EventBus.getDefault().post(LikeStateChangeEvent(111, 1,
                    it,position))
            }
         Log.i("TAG","----点赞11111--count:"+count+"   position:"+position+"  ")
        }

        viewModel.cancelLikeSuccess.observe(this){
            val count = detailsModel.like_count
            count?.let {
                EventBus.getDefault().post(LikeStateChangeEvent(111, 0,
                    it,position))
            }
            Log.i("TAG","--取消1111----count:"+count+"   position:"+position+"  ")
        }
    }

    /**
     * 展示数据
     */
    private fun showData() {
        if (::detailsModel.isInitialized) {
          detailsModel.avatar_url?.let {
              binding.ifvHeadImg.load(it)
          }
            binding.tvName.text = detailsModel.user_name
            binding.tvTime.text =
                DateUtil.getConvertedDate(
                    detailsModel.create_time?.times(1000) ?: System.currentTimeMillis()
                )
            detailsModel.img_list?.let { mAdapter.setList(it) }
            binding.tvTitle.text = detailsModel.title
            binding.tvContent.text = detailsModel.desc
            binding.tvComment.text = "共" + detailsModel.comment_count + "条"
            binding.tvCommentCount.text = detailsModel.comment_count.toString()
            binding.tvLikeNum.text = detailsModel.like_count.toString()

            // Any nonzero is_like is drawn with the filled icon.
            if (detailsModel.is_like != 0) {
                binding.tvLikeNum.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(this, com.android.manicureuser.R.mipmap.ic_big_like), null, null, null
                )
            } else {
                binding.tvLikeNum.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(this, com.android.manicureuser.R.mipmap.ic_big_unlike), null, null, null
                )
            }


            // The card is shown only when the post has a store and hidden otherwise, so a card
            // from an earlier response does not linger after a reload.
            detailsModel.store?.also {
                binding.clStoreCard.visibility = View.VISIBLE
                binding.tvStoreName.text = it.name
                binding.tvAddress.text = it.address
                it.file_path?.let { imgUrl ->
                    GlideUtils.loadImage(
                        this,
                        imgUrl,
                        R.mipmap.ic_right_angle_product_holder_img,
                        binding.ivStoreIcon
                    )
                }
            } ?: kotlin.run { binding.clStoreCard.visibility = View.GONE }
        }
    }

    /**
     * Both loads run on every resume, including the return from the comment dialog or the image
     * preview, so the page refreshes each time it comes back to the foreground.
     */
    override fun onResume() {
        super.onResume()
        if (productId != -1) {
            viewModel.getProductionDetail(productId)
            viewModel.getCommentList(productId)
        }
    }

    override fun getViewBinding() = ActivityDynamicDetailsMyBinding.inflate(layoutInflater)


    override fun onClick(p0: View?) {
        when (p0?.id) {
            R.id.iv_share -> {
                // The share data request and the sheet start together. If a share button is tapped
                // before shareEntity arrives, shareUrl is still blank and the branch shows a retry
                // toast.
                viewModel.getShareData(productId)
                showShareDialog()
            }
            R.id.tv_like_num -> {
                // Before the first details response there is nothing to like yet.
                if (!::detailsModel.isInitialized) return
                // Flips the local state, moves the count by one and redraws before calling
                // likeAndCancelProduct, which is one call for both directions; a null like_count
                // stays null.
                if (detailsModel.is_like != 1) {
                    detailsModel.is_like = 1
                    detailsModel.like_count = detailsModel.like_count?.plus(1)
                    binding.tvLikeNum.text = detailsModel.like_count.toString()
                    binding.tvLikeNum.setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(this, com.android.manicureuser.R.mipmap.ic_big_like), null, null, null
                    )
                } else {
                    detailsModel.is_like = 0
                    detailsModel.like_count = detailsModel.like_count?.minus(1)
                    binding.tvLikeNum.text = detailsModel.like_count.toString()
                    binding.tvLikeNum.setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(this, com.android.manicureuser.R.mipmap.ic_big_unlike), null, null, null
                    )
                }
                viewModel.likeAndCancelProduct(productId)
            }
            R.id.cl_store_card -> {
                // Opens the store bottom sheet only when the post has a store.
                detailsModel.store?.let { showDialog(it) }

            }
            // These buttons live in the share sheet, so this branch and the ones below run only
            // after showShareDialog has created bottomSheetDialog.
            R.id.tv_cancel -> {
                bottomSheetDialog.dismiss()
            }
            R.id.tv_share_wx -> {
                // Set before any checks so the success callback can log which target was used.
                platformName = "微信"
                if (GlobalUtil.isWechatInstalled()) {
                    if (shareUrl.isNotBlank()) {
                        share(SHARE_MEDIA.WEIXIN)
                    } else {
                        MeiJiaToast.showShort(this, "获取分享信息失败，请稍后重试")
                        // The early return keeps the sheet open so the user can try again once
                        // share data has loaded. When WeChat is missing, the sheet is closed after
                        // the toast.
                        return
                    }
                } else {
                    MeiJiaToast.showShort(this, "您还没有安装微信")
                }
                bottomSheetDialog.dismiss()
            }
            R.id.tv_share_pyq -> {
                platformName = "朋友圈"
                if (GlobalUtil.isWechatInstalled()) {
                    if (shareUrl.isNotBlank()) {
                        share(SHARE_MEDIA.WEIXIN_CIRCLE)
                    } else {
                        MeiJiaToast.showShort(this, "获取分享信息失败，请稍后重试")
                        // As with the WeChat button, a blank shareUrl leaves the sheet open for a
                        // retry.
                        return
                    }
                } else {
                    MeiJiaToast.showShort(this, "您还没有安装微信")
                }
                bottomSheetDialog.dismiss()
            }
        }
    }

    private fun showDialog(store: StoreModel) {
        val sheet = ShopInfoBottomDialog(store)
        sheet.show(supportFragmentManager, "shopinfo")
    }

    /**
     * A new dialog is built on each call, and the listeners are attached after setContentView so
     * that findViewById can find the inflated buttons.
     */
    fun showShareDialog() {
        bottomSheetDialog =
            BottomSheetDialog(this, R.style.BottomSheetDialog)
        bottomSheetDialog.setContentView(R.layout.dialog_bottom_sheet_share)
        bottomSheetDialog.show()

        bottomSheetDialog.findViewById<TextView>(R.id.tv_cancel)?.setOnClickListener(this)
        bottomSheetDialog.findViewById<TextView>(R.id.tv_share_wx)?.setOnClickListener(this)
        bottomSheetDialog.findViewById<TextView>(R.id.tv_share_pyq)?.setOnClickListener(this)

    }

    private var shareTitle = ""
    private var shareDesc = ""
    private var shareImgUrl = ""
    private var shareUrl = ""
    private var platformName = ""
    /**
     * Builds a web link card from the fields filled in by the shareEntity observer, using the
     * image URL as the thumbnail; the outcome comes back through umShareListener.
     */
    private fun share(platform: SHARE_MEDIA) {
        val web = UMWeb(shareUrl)
        val image = UMImage(activity, shareImgUrl)
        web.setTitle(shareTitle)                                    //标题
        web.setDescription(shareDesc)                               //描述
        web.setThumb(image)
        ShareAction(activity).withMedia(web)
            .setPlatform(platform)
            .setCallback(umShareListener)
            .share()
    }

    private val umShareListener = object : UMShareListener {
        override fun onStart(share_media: SHARE_MEDIA) {
            MeiJiaToast.showShort(this@MyDynamicDetailsActivity, "分享启动中")
        }

        // Only a successful share is logged, with productId and the platformName chosen in
        // onClick.
        override fun onResult(platform: SHARE_MEDIA) {
            MeiJiaToast.showShort(this@MyDynamicDetailsActivity, "分享成功")
            viewModel.shareLog(productId, platformName)
        }

        override fun onError(platform: SHARE_MEDIA, t: Throwable) {
            MeiJiaToast.showShort(this@MyDynamicDetailsActivity, "分享失败")
        }

        override fun onCancel(platform: SHARE_MEDIA) {
            MeiJiaToast.showShort(this@MyDynamicDetailsActivity, "取消分享")
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Releases the Umeng share resources held for this activity.
        UMShareAPI.get(this).release()
    }

    /**
     * position is the tapped page index and becomes the preview's start image; the preview shows
     * detailsModel.img_list, the same list given to mAdapter in showData.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        Log.i("TAG", "-------22222--detailsModel.img_list.size = ${detailsModel.img_list!!.size} position = ${position}")
        if (::detailsModel.isInitialized) {
            Log.i("TAG", "---------detailsModel.img_list.size = ${detailsModel.img_list!!.size} position = ${position}")
            ImagePreview.getInstance().setContext(this)
                .setImageList(detailsModel.img_list).setDesc("")
                .setIndex(position)
                .setShowDownButton(false)
                .setShowCloseButton(true)
                .setTransitionShareElementName("shared_element_container")
                .start()
        }
    }
}
