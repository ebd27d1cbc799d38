/*
 * Shows another user's profile page and their posts. onCreate reads the "user_id" extra, binds the
 * views, and wires up the follow button, post clicks and load-more. When logged in, onResume asks
 * MineViewModel for the user's info and page 1 of their posts. The observers then fill the header
 * and add the posts to both `list` and the adapter. pageNum is shared by onResume, load-more and
 * the list observer, and it decides whether a result replaces the list or is appended to it.
 * EventBus MessageEvents update the name, gender icon, signature and avatar in place.
 */
package com.android.manicureuser.ui.mine.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.android.manicureuser.R
import com.android.manicureuser.adapter.DynamicAdapter
import com.android.manicureuser.databinding.ActivityOtherMainBinding
import com.android.manicureuser.event.MessageEvent
import com.android.manicureuser.ui.base.BaseBindingActivity
import com.android.manicureuser.ui.common.Constant
import com.android.manicureuser.ui.login.activity.PsdLoginActivity
import com.android.manicureuser.ui.mine.viewmodel.MineViewModel
import com.android.manicureuser.ui.model.DynamicItem
import com.android.manicureuser.ui.model.UserInfo
import com.android.manicureuser.ui.userhomepage.activity.AvatarActivity
import com.android.manicureuser.util.GlideUtils
import com.android.manicureuser.util.WindowUtil
import com.scwang.smart.refresh.layout.api.RefreshLayout
import java.util.Calendar
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @Description: 别人主页
 */
class OtherMainActivity : BaseBindingActivity<ActivityOtherMainBinding>(), View.OnClickListener {
    private lateinit var rlvList: RecyclerView
    /**
     * Page last requested. onResume resets it to 1, load-more increments it, and the list observer
     * reads it to decide whether to clear.
     */
    var pageNum: Int = 1
    private lateinit var ivAvatar: ImageFilterView
    private lateinit var tvSign: TextView
    private lateinit var tvName: TextView
    private lateinit var tvRegisterTime: TextView
    private lateinit var tvBeLikeNum: TextView
    private lateinit var tvFansNum: TextView
    private lateinit var tvFollowNum: TextView
    private lateinit var tvZanNum: TextView
    /**
     * Set only by the userInfo observer, so onClick checks isInitialized before touching it.
     */
    lateinit var userInfo: UserInfo
    /**
     * Assigned only when the intent carries "user_id". onResume and load-more pass it to the view
     * model.
     */
    lateinit var userId: String
    private val viewModel: MineViewModel by lazy {
        ViewModelProvider(this)[MineViewModel::class.java]
    }
    val adapter by lazy {
        DynamicAdapter()
    }
    /**
     * Holds the same rows, in the same order, as the adapter, because the item click uses the
     * adapter position to index into it.
     */
    val list = mutableListOf<DynamicItem>()
    /**
     * Accumulates the items that handleData has processed. It is cleared together with `list` on
     * page 1.
     */
    val resultList = mutableListOf<DynamicItem>()
    /**
     * Captured once when the activity is constructed. Calendar.MONTH is zero-based, so in March
     * `month` is 2, which is why handleData compares against month + 1.
     */
    val calendar = Calendar.getInstance()
    val year = calendar[Calendar.YEAR]
    val month = calendar[Calendar.MONTH]
    val day = calendar[Calendar.DAY_OF_MONTH]

    /**
     * Date of the previous item while handleData walks a page. These start from today's values,
     * with cMonth taken from the zero-based month.
     */
    var cYear: String? = year.toString()
    var cMonth: String? = month.toString()
    var cDay: String? = day.toString()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowUtil.setDarkStatusBar(this)
        intent?.let {
            // return@let leaves only the lambda, so onCreate carries on without assigning userId.
            userId = it.getStringExtra("user_id") ?: return@let
        }
        rlvList = binding.rlvList
        ivAvatar = binding.ivAvatar
        tvSign = binding.tvSign
        tvName = binding.tvName
        tvRegisterTime = binding.tvRegisterTime
        tvBeLikeNum = binding.tvBeLikeNum
        tvFansNum = binding.tvFansNum
        tvFollowNum = binding.tvFollowNum
        tvZanNum = binding.tvZanNum
        binding.backFinish.setOnClickListener {
            finish()
        }
        binding.tvUserFollow.setOnClickListener(this)
        rlvList.adapter = adapter
        // The adapter shows this image whenever it has no rows.
        val imageView = ImageView(this)
        imageView.setImageResource(R.mipmap.ic_no_recommend)
        adapter.setEmptyView(imageView)
        adapter.setOnItemClickListener { _, _, position ->
            val intent = Intent(this, DynamicDetailsActivity::class.java)
            intent.putExtra("product_id", list[position].id)
            startActivity(intent)
        }
        initObserver()
        initRefresh()
    }

    override fun onClick(p0: View?) {
        when (p0?.id) {
            R.id.iv_set -> {
                if (Constant.isLogin()) {
                    startActivity(Intent(this, SettingActivity::class.java))
                } else {
                    PsdLoginActivity.start(this)
                }
            }
            // Flips the button and the local is_follow first, then sends followUser. If user_id is
            // null, the local state still flips but no request is made.
            R.id.tv_user_follow -> {
                if (this::userInfo.isInitialized) {
                    if (userInfo.is_follow == "yes") {
                        binding.tvUserFollow.isSelected = false
                        binding.tvUserFollow.text = "关注"
                        userInfo.is_follow = "no"
                    } else {
                        binding.tvUserFollow.isSelected = true
                        binding.tvUserFollow.text = "已关注"
                        userInfo.is_follow = "yes"
                    }
                    userInfo.user_id?.let {
                        viewModel.followUser(it)
                    }
                }
            }
        }
    }

    private fun showBigAvatar() {
        startActivity(Intent(this, AvatarActivity::class.java))
        // Passing 0 for both animations shows AvatarActivity without a transition.
        overridePendingTransition(0, 0)
    }

    /**
     * Delivered on the main thread, so the views are updated directly. Code 102 carries the name,
     * 104 the signature and 106 an avatar URL; other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeInfo(msgEvent: MessageEvent) {
        when (msgEvent.code) {
            102 -> {
                tvName.text = msgEvent.message
            }
            103 -> {
                // The gender comes from Constant, not from the event. 1 shows the boy icon, 2 the
                // girl icon, and anything else clears the drawable.
                if (Constant.getGender() == 1) {//设置男孩
                    tvName.setCompoundDrawablesWithIntrinsicBounds(
                        null, null, this.resources.getDrawable(
                            R.mipmap.ic_boy
                        ), null
                    )
                } else if (Constant.getGender() == 2) {//女孩
                    tvName.setCompoundDrawablesWithIntrinsicBounds(
                        null, null, this.resources.getDrawable(
                            R.mipmap.ic_girl
                        ), null
                    )
                } else {//未设置
                    tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                }
            }
            104 -> {
                tvSign.text = msgEvent.message
            }
            106 -> {
                GlideUtils.loadImage(
                    this,
                    msgEvent.message,
                    R.mipmap.ic_default_avatar,
                    binding.ivAvatar
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        Log.i(TAG, "------onResume-----")
        // Reloads both the header and page 1 on every resume. setNoMoreData(false) lets load-more
        // run again after an earlier last page.
        if (Constant.isLogin()) {
            viewModel.getOtherUserInfo(userId)
            // From page 1 again, so a return after load-more replaces the list instead of
            // appending the current page twice.
            pageNum = 1
            binding.refreshLayout.setNoMoreData(false)
            viewModel.getOtherProduction(userId, pageNum)
        }
    }

    fun initObserver() {
        viewModel.userInfo.observe(this) {
            userInfo = it
            tvFansNum.text = it.fans
            tvBeLikeNum.text = it.be_like
            tvFollowNum.text = it.follow
            tvName.text = it.nick_name
            // join_time is shown as a number of days.
            tvRegisterTime.text = "加入缤目" + it.join_time + "天"
            tvSign.text = it.desc
            tvZanNum.text = it.like
            if (it.is_follow == "yes") {
                binding.tvUserFollow.text = "已关注"
                binding.tvUserFollow.isSelected = true
            } else {
                binding.tvUserFollow.text = "关注"
                binding.tvUserFollow.isSelected = false
            }
            it.avatar_url?.let { avatarUrl ->
                GlideUtils.loadImage(
                    this,
                    avatarUrl,
                    R.mipmap.ic_default_avatar,
                    binding.ivAvatar
                )
            }
            // Gender 1 shows the boy icon and 0 clears it. Any other value leaves the current
            // drawable, for example one set by event 103.
            if (it.gender == 1) {
                tvName.setCompoundDrawablesWithIntrinsicBounds(
                    null, null, this.resources.getDrawable(
                        R.mipmap.ic_boy
                    ), null
                )
            } else if (it.gender == 0) {
                tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }
        }
        viewModel.dynamicItemList.observe(this) {
            // Page 1 is a fresh load, so old rows go before the new page is added. Later pages are
            // appended.
            if (pageNum == 1) {
                list.clear()
                resultList.clear()
                // keep the adapter in step with the cleared list
                adapter.setList(null)
            }
            list.addAll(it)
            adapter.addData(it)
            // A page with fewer than 10 items is taken as the last. For example, page 3 returning
            // 7 items stops further load-more.
            if (it.size < 10) {
                binding.refreshLayout.setEnableLoadMoreWhenContentNotFull(false)
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
                binding.refreshLayout.setNoMoreData(true)
            }
        }
    }

    private fun initRefresh() {
        // Pull-to-refresh is off, so only load-more is active. After a 1000 ms delay it bumps
        // pageNum and requests that page. finishLoadMore(true) runs before the response arrives,
        // and the observer appends the page because pageNum is above 1.
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setOnLoadMoreListener { refreshLayout: RefreshLayout? ->
            binding.refreshLayout.layout.postDelayed(Runnable {
                pageNum++
                viewModel.getOtherProduction(userId, pageNum)
                binding.refreshLayout.finishLoadMore(true)
            }, 1000)
        }
    }


    override fun getViewBinding(): ActivityOtherMainBinding {
        // Supplies the binding inflated from this activity's layout inflater.
        return ActivityOtherMainBinding.inflate(layoutInflater)
    }

    /**
     * Groups posts by date by nulling year, month (held in `money`) and day, so that only the
     * first item of each date keeps them. The cYear, cMonth and cDay fields carry the previous
     * item's date across calls. An item of the current year loses its year, and loses month and
     * day too if it is today. Otherwise, an item matching the previous date loses those fields
     * unless it sits first in `list`, and a new date becomes the reference. Example, in 2024, with
     * the items 2023/05/01, 2023/05/01 and 2023/04/30: the first sets cYear to "2023", cMonth to
     * "05" and cDay to "01". The second, at a later position in `list`, loses all three fields.
     * The third loses its year and sets cMonth to "04" and cDay to "30".
     */
    private fun handleData(list: MutableList<DynamicItem>) {
        // An empty page adds nothing and just shows what has already accumulated.
        if (list.size == 0) {
            adapter.setList(resultList)
            return
        }
        for (dynamicItem in list) {
            if (dynamicItem.year == year.toString()) {//今年
                dynamicItem.year = null
                if (dynamicItem.money != null && dynamicItem.money!!.toInt() == (month + 1) && dynamicItem.day != null && dynamicItem.day!!.toInt() == (day)) {//今天
                    dynamicItem.money = null
                    dynamicItem.day = null
                } else {
                    if (dynamicItem.money == cMonth && dynamicItem.day == cDay) {//同一天
                        if (this.list.indexOf(dynamicItem) != 0) {
                            dynamicItem.money = null
                            dynamicItem.day = null
                        }
                    } else {//不同天
                        cMonth = dynamicItem.money
                        cDay = dynamicItem.day
                    }
                }
            } else {
                if (dynamicItem.year == cYear) {//同一年
                    if (this.list.indexOf(dynamicItem) != 0) {
                        dynamicItem.year = null
                    }
                    if (dynamicItem.money == cMonth && dynamicItem.day == cDay) {//同一天
                        if (this.list.indexOf(dynamicItem) != 0) {
                            dynamicItem.money = null
                            dynamicItem.day = null
                        }
                    } else {//不同天
                        cMonth = dynamicItem.money
                        cDay = dynamicItem.day
                    }
                } else {//不同年
                    cYear = dynamicItem.year
                    cMonth = dynamicItem.money
                    cDay = dynamicItem.day
                }
            }
        }
        // The adapter always receives the whole accumulated list, not only this page.
        resultList.addAll(list)
        adapter.setList(resultList)
    }

}
