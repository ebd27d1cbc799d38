/*
 * Shows the user's own profile page: header counts, a paged list of the user's posts, and buttons
 * to settings, messages, follow and fan lists and publishing. onResume asks MineViewModel for the
 * user info and page 1 of posts, and the LiveData observers in initObserver fill the header and
 * add posts to both `list` and the adapter. Load-more raises pageNum and fetches the next page,
 * and a page with fewer than 10 items closes load-more. Publishing goes through MainVm: the draft
 * check either opens ReleaseActivity directly or offers a dialog to use or delete the draft.
 * EventBus events change the name, gender icon, signature and avatar in place.
 */
package com.android.manicureuser.ui.mine.fragment

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.android.manicureuser.R
import com.android.manicureuser.adapter.DynamicAdapter
import com.android.manicureuser.databinding.FragmentNewMineBinding
import com.android.manicureuser.event.MessageEvent
import com.android.manicureuser.http.ResponseCode
import com.android.manicureuser.ui.base.BaseBindingFragment
import com.android.manicureuser.ui.common.Constant
import com.android.manicureuser.ui.dialog.NormalDialog
import com.android.manicureuser.ui.login.activity.PsdLoginActivity
import com.android.manicureuser.ui.mine.activity.MessageActivity
import com.android.manicureuser.ui.mine.activity.MyDynamicDetailsActivity
import com.android.manicureuser.ui.mine.activity.MyLikeListActivity
import com.android.manicureuser.ui.mine.activity.SettingActivity
import com.android.manicureuser.ui.mine.viewmodel.MineViewModel
import com.android.manicureuser.ui.model.DraftEntity
import com.android.manicureuser.ui.model.DynamicItem
import com.android.manicureuser.ui.release.ReleaseActivity
import com.android.manicureuser.ui.userhomepage.activity.AvatarActivity
import com.android.manicureuser.ui.userhomepage.activity.EditUserInfoActivity
import com.android.manicureuser.ui.userhomepage.activity.MyFollowAndFansActivity
import com.android.manicureuser.ui.view.reddot.BadgeView
import com.android.manicureuser.ui.vm.MainVm
import com.android.manicureuser.util.GlideUtils
import com.android.manicureuser.util.MeiJiaToast
import com.scwang.smart.refresh.layout.api.RefreshLayout
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.Serializable

/**
 * Acts as its own click listener, so one onClick sends every header control to its action by view
 * id.
 */
class NewMineFragment : BaseBindingFragment<FragmentNewMineBinding>(), View.OnClickListener {
    private lateinit var rlvList: RecyclerView
    private lateinit var ivAvatar: ImageFilterView
    private lateinit var tvSign: TextView
    private lateinit var tvName: TextView
    private lateinit var tvRegisterTime: TextView
    private lateinit var tvBeLikeNum: TextView
    private lateinit var tvFansNum: TextView
    private lateinit var tvFollowNum: TextView
    private lateinit var tvZanNum: TextView
    private lateinit var refreshLayout: RefreshLayout
    private lateinit var tvMsgCount: BadgeView
    /**
     * One Intent shared by the fans and follow clicks; each click puts a new "type" extra over the
     * old one under the same key.
     */
    private var intent = Intent()
    /**
     * ViewModelProvider(this) scopes both view models to this fragment, so this MainVm is a
     * different instance from one obtained with the activity as owner.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(MineViewModel::class.java) }
    private val mainVm by lazy { ViewModelProvider(this).get(MainVm::class.java) }
    val adapter by lazy { DynamicAdapter() }
    /**
     * Mirrors the adapter's items in the same order, because item clicks look up the post id here
     * by adapter position.
     */
    val list = mutableListOf<DynamicItem>()
    /**
     * Page numbers start at 1, and page 1 tells the list observer to replace the items rather than
     * append them.
     */
    var pageNum = 1

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentNewMineBinding {
        // The container argument is not used, so the root view is inflated without a parent.
        return FragmentNewMineBinding.inflate(layoutInflater)
    }

    override fun initView() {
        rlvList = binding.rlvList
        ivAvatar=binding.ivAvatar
        tvSign=binding.tvSign
        tvName=binding.tvName
        tvRegisterTime=binding.tvRegisterTime
        tvBeLikeNum=binding.tvBeLikeNum
        tvFansNum=binding.tvFansNum
        tvFollowNum=binding.tvFollowNum
        tvZanNum=binding.tvZanNum
        refreshLayout=binding.refreshLayout
        tvMsgCount=binding.tvMsgCount
        ivAvatar.setOnClickListener(this)
        binding.ivSet.setOnClickListener(this)
        binding.tvEditUserinfo.setOnClickListener(this)
        binding.llLikeContent.setOnClickListener(this)
        binding.llFansContent.setOnClickListener(this)
        binding.llFollowContent.setOnClickListener(this)
        binding.llZan.setOnClickListener(this)
        binding.ivMsg.setOnClickListener(this)
        binding.ivBt.setOnClickListener(this)
        val emptyView = ImageView(context)
        emptyView.setImageResource(R.mipmap.ic_no_recommend)
        adapter.setEmptyView(emptyView)
        rlvList.adapter = adapter
        // Pull-to-refresh is off; fresh data comes from onResume, and the layout is used only for
        // load-more.
        refreshLayout.setEnableRefresh(false)
        adapter.setOnItemClickListener { adapter, view, position ->
            val intent = Intent(context, MyDynamicDetailsActivity::class.java)
            // Needs `list` to match the adapter, or a click can open the wrong post or go out of
            // range.
            intent.putExtra("product_id", list[position].id as Serializable)
            startActivity(intent)
        }
        initObserver()
        initRefresh()
    }
    private fun initRefresh() {
        refreshLayout.setOnLoadMoreListener {
            // After a 100 ms delay the next page is requested, and finishLoadMore runs as soon as
            // the request is sent, not when its data arrives.
            refreshLayout.layout.postDelayed({
                pageNum++
                getListData()
                refreshLayout.finishLoadMore(true)
            }, 100)
        }
    }

    private fun getListData() {
        // Clearing here is repeated by the list observer, which also clears the adapter on page 1.
        if (pageNum == 1) {
            list.clear()
        }
        viewModel.getUserProduction(pageNum)
    }
    override fun onClick(v: View?) {
        // Most actions send a logged-out user to the password login screen instead. The avatar and
        // edit-profile buttons skip that check, and the like-content row does nothing.
        when (v?.id) {
            R.id.iv_avatar -> showBigAvatar()
            R.id.iv_set -> {
                if (Constant.isLogin())
                    startActivity(Intent(requireActivity(), SettingActivity::class.java))
                else PsdLoginActivity.start(requireActivity())
            }
            R.id.iv_msg -> {
                if (Constant.isLogin())
                    startActivity(Intent(requireActivity(), MessageActivity::class.java))
                else PsdLoginActivity.start(requireActivity())
            }
            R.id.iv_bt -> {
                if(Constant.isLogin()) checkDraft()
                else PsdLoginActivity.start(requireActivity())
            }
            R.id.tv_edit_userinfo -> {
                val intent = Intent(requireActivity(), EditUserInfoActivity::class.java)
                startActivity(intent)
            }
            R.id.ll_like_content -> {
            }
            R.id.ll_fans_content -> {
                if (Constant.isLogin()) {
                    intent.putExtra("type", "fans")
                    intent.setClass(requireActivity(), MyFollowAndFansActivity::class.java)
                    startActivity(intent)
                } else PsdLoginActivity.start(requireActivity())

            }
            R.id.ll_follow_content -> {
                if (Constant.isLogin()) {
                    intent.putExtra("type", "follow")
                    intent.setClass(requireActivity(), MyFollowAndFansActivity::class.java)
                    startActivity(intent)
                } else PsdLoginActivity.start(requireActivity())
            }
            R.id.ll_zan -> {
                if (Constant.isLogin())
                    startActivity(Intent(requireActivity(), MyLikeListActivity::class.java))
                else PsdLoginActivity.start(requireActivity())
            }
        }
    }

    private fun checkDraft()
    {
        mainVm.checkDraft()
    }

    private fun showBigAvatar() {
        startActivity(Intent(requireActivity(), AvatarActivity::class.java))
        // Passing 0 for both animations opens the avatar screen without a transition.
        requireActivity().overridePendingTransition(0, 0)
    }

    /**
     * MAIN thread mode delivers events on the UI thread, so the handler can change views directly.
     * Codes other than 102, 103, 104 and 106 are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeInfo(msgEvent: MessageEvent) {
        when (msgEvent.code) {
            102 -> {//名称变化
                tvName.text = msgEvent.message
            }
            103 -> {//性别变化
                // The gender comes from Constant, not from the event message: 1 shows the boy
                // icon, 2 the girl icon, and any other value clears the icon.
                when (Constant.getGender()) {
                    1 -> tvName.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        resources.getDrawable(R.mipmap.ic_boy),
                        null
                    )
                    2 -> tvName.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        resources.getDrawable(R.mipmap.ic_girl),
                        null
                    )
                    else -> tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                }
            }
            104 -> {//签名变化
                tvSign.text = msgEvent.message
            }
            106 -> {//头像变化
                // The message holds the image URL, which feeds both the blurred header background
                // and the round avatar.
                GlideUtils.loadBlurImage(requireActivity(),msgEvent.message,25,3,binding.ivTopBg,R.mipmap.ic_right_angle_product_holder_img)
                GlideUtils.loadImage(requireActivity(),msgEvent.message,R.mipmap.ic_default_avatar,binding.ivAvatar)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // When logged out nothing is requested, so the header keeps whatever it showed before.
        if (Constant.isLogin()) {
            viewModel.getUserInfo()
            // Starts again from page 1, so the observer replaces the list instead of appending
            // the current page a second time; load-more is open again.
            pageNum = 1
            // Clears a "no more data" state left by an earlier short page, so load-more works
            // again.
            refreshLayout.setNoMoreData(false)
            viewModel.getUserProduction(pageNum)
        }
    }

    /**
     * Only user info is refreshed when the fragment is shown again after being hidden; the post
     * list stays as it was.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden  && Constant.isLogin()) {
            viewModel.getUserInfo()
        }
    }

    fun initObserver() {
        viewModel.userInfo.observe(this, { userInfo ->
            tvFansNum.text = userInfo.fans
            tvBeLikeNum.text = userInfo.be_like
            tvFollowNum.text = userInfo.follow
            tvName.text = userInfo.nick_name
            // join_time is placed in the "joined N days" text as it stands.
            tvRegisterTime.text = "加入缤目" + userInfo.join_time + "天"
            tvSign.text = userInfo.desc
            tvZanNum.text = userInfo.like
            // msg_count!! throws if the count is null. A count of 150 shows "99+", 5 shows "5",
            // and 0 or less hides the badge.
            if (userInfo.msg_count!! > 0) {
                if (userInfo.msg_count!! > 99)  tvMsgCount.badge.badgeText = "99+"
                else tvMsgCount.badge.badgeText = userInfo.msg_count.toString()
                tvMsgCount.visibility = View.VISIBLE
            } else {
                tvMsgCount.visibility = View.GONE
            }
            // The avatar and background load only when a URL is present; otherwise the previous
            // images stay.
            userInfo.avatar_url?.let {
                GlideUtils.loadBlurImage(requireActivity(),it,25,3,binding.ivTopBg,R.mipmap.ic_right_angle_product_holder_img)
                GlideUtils.loadImage(requireActivity(),it,R.mipmap.ic_default_avatar,binding.ivAvatar)
            }
            when (userInfo.gender) {
                1 -> tvName.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    resources.getDrawable(R.mipmap.ic_boy),
                    null
                )
                2 -> tvName.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    resources.getDrawable(R.mipmap.ic_girl),
                    null
                )
                // Only 0 clears the icon here; any value other than 0, 1 or 2 leaves the old
                // drawable in place, unlike the event handler's else branch.
                0 -> tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }
        })
        viewModel.dynamicItemList.observe(this, { dynamicItemList: List<DynamicItem> ->
            if (pageNum == 1) {
                list.clear()
                adapter.data.clear()
            }
            list.addAll(dynamicItemList)
            adapter.addData(dynamicItemList)
            // A page size of 10 is assumed. A page of 7 items ends load-more. A full page of 10
            // leaves it open, so the next request may return 0 items and close it then.
            if (dynamicItemList.size < 10) {
                refreshLayout.setEnableLoadMoreWhenContentNotFull(false)
                refreshLayout.finishLoadMoreWithNoMoreData()
                refreshLayout.setNoMoreData(true)
            }
        }) //动态列表
        // A null draft means nothing is saved, so the publish screen opens empty; otherwise the
        // user chooses in a dialog.
        mainVm.draftEntity.observe(this, {draftEntity->
            if(null==draftEntity) startActivity(Intent(requireActivity(),ReleaseActivity::class.java))
            else showDialogForDraft(draftEntity)
        })
        // After a successful delete the publish screen opens without a draft; on failure the
        // server message is shown as a toast.
        mainVm.delDraftState.observe(this,{
            if(it.status==ResponseCode.SUCCESS){
                startActivity(Intent(requireActivity(),ReleaseActivity::class.java))
            }else{
                MeiJiaToast.showShort(requireActivity(),it.message.toString())
            }
        })
    }
    fun showDialogForDraft(draftEntity: DraftEntity){
        val normalDialog = NormalDialog.newInstance(
            resources.getString(R.string.wait_release_draft),
            resources.getString(R.string.use_draft_sign),
            resources.getString(R.string.delete_draft),
            resources.getString(R.string.use_draft)
        )
        // The main callback opens ReleaseActivity with the draft passed as an extra. The left
        // callback deletes the draft, and the delDraftState observer then opens an empty publish
        // screen.
        normalDialog.callback = {
            val intent = Intent(requireActivity(), ReleaseActivity::class.java)
            intent.putExtra("draftEntity", draftEntity)
            startActivity(intent)
        }
        normalDialog.leftCallback = {
            deleteDraft()
        }
        // childFragmentManager ties the dialog to this fragment.
        normalDialog.show(childFragmentManager)
    }
    private fun deleteDraft(){
        mainVm.deleteDraft()
    }

}
