/*
 * Shows the signed-in user's fans or followed users in one paged, refreshable list, chosen by the
 * "type" extra. `getData` asks `UserHomePageViewModel` for one page, and `initObserver` takes the
 * LiveData results. Each page is appended both to the local list for the mode and to the shared
 * adapter, so a row position indexes both. Taps on a row's follow buttons store the row position
 * and call the view model. The result observers then use that position to change the follow flag
 * and redraw that one row.
 */
package com.android.manicureuser.ui.userhomepage.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.android.manicureuser.R
import com.android.manicureuser.adapter.FansAndFollowAdapter
import com.android.manicureuser.databinding.ActivityMyFollowFansBinding
import com.android.manicureuser.event.MessageEvent
import com.android.manicureuser.http.ResponseCode
import com.android.manicureuser.ui.base.BaseBindingActivity
import com.android.manicureuser.ui.dialog.OperateTipsDialog
import com.android.manicureuser.ui.model.FansInfo
import com.android.manicureuser.ui.userhomepage.viewmodel.UserHomePageViewModel
import com.android.manicureuser.util.MeiJiaToast
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import org.greenrobot.eventbus.EventBus

/**
 * Gets its view binding from `getViewBinding` and handles the back button, row taps and row button
 * taps itself.
 */
class MyFollowAndFansActivity : BaseBindingActivity<ActivityMyFollowFansBinding>(),
    View.OnClickListener,
    OnItemClickListener,
    OnItemChildClickListener {

    private lateinit var tvTitle : TextView                                                     //标题栏
    private lateinit var refreshLayout: RefreshLayout                                           //刷新布局
    private lateinit var rlvList: RecyclerView                                                  //列表
    private lateinit var tvNoFans: TextView                                                     //未找到粉丝列表
    private lateinit var tvNoFollow: TextView                                                   //未找到关注列表
    /**
     * One adapter serves both modes; `setItemType` in `initView` picks its row layout.
     */
    private val mFansFollowAdapter : FansAndFollowAdapter by lazy { FansAndFollowAdapter() }
    /**
     * Holds the fans in the same order as the adapter rows, so `mClickPosition` indexes both the
     * same way.
     */
    private val mFansList   = mutableListOf<FansInfo>()
    private val mFollowList = mutableListOf<FansInfo>()
    /**
     * Stays -1 until the view model reports a total. A load-more before that makes page 2 > -1, so
     * loading just stops with no more data.
     */
    private var fansTotalPage = -1                                                              //粉丝总页数
    private var followTotalPage = -1                                                            //关注总页数

    /**
     * Only "fans" and "follow" start a request. Other values still run the follow branches in the
     * result observers.
     */
    private var mType = ""                                                                      //fans - 粉丝 ; follow - 关注
    /**
     * Set before each follow request and read when its result comes back. A second tap before the
     * first reply replaces it.
     */
    private var mClickPosition = -1                                                             //点击的位置
    /**
     * Starts at 1. Pull-to-refresh resets it to 1, and load-more adds one.
     */
    private var page = 1                                                                        //页数

    private val mViewModel: UserHomePageViewModel by lazy {
        ViewModelProvider(this)[UserHomePageViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra turns into the text "null", which matches neither mode, so no title is
        // set and nothing is fetched.
        mType = intent.getStringExtra("type").toString()
        initView()
        // The request starts before the observers exist. LiveData still delivers its latest value
        // once they attach while the activity is active.
        getData()
        initObserver()
    }


    fun initObserver(){

        // The empty-fans text is shown only when the first page reports fewer than 1 fan. Any
        // later page hides it.
        mViewModel.fansListCount.observe(this){
            if (page == 1){
                if (it < 1){
                    tvNoFans.isVisible = true
                }else{
                    tvNoFans.isGone = true
                }
            }else{
                tvNoFans.isGone = true
            }
        }

        // Takes 20 rows as a full page. A page of 7 rows ends loading with no more data, while a
        // page of 20 keeps load-more available.
        mViewModel.fansList.observe(this){ dataList ->
            if (dataList.size < 20){
                refreshLayout.setEnableLoadMoreWhenContentNotFull(false)
                refreshLayout.finishLoadMoreWithNoMoreData()
            }else{
                refreshLayout.finishLoadMore()
            }
            mFansList.addAll(dataList)
            mFansFollowAdapter.addData(dataList)
        }

        mViewModel.cancelFollowState.observe(this){
            when(it.status){
                ResponseCode.SUCCESS ->{
                    if (mType == "fans"){
                        // Sets `is_mutual` on the stored fan and redraws only that row, so the
                        // button changes without reloading the list.
                        mFansList[mClickPosition].is_mutual = 0
                        mFansFollowAdapter.notifyItemData(mClickPosition,mFansList[mClickPosition])
                    }else{
                        mFollowList[mClickPosition].is_follow = 0
                        mFansFollowAdapter.notifyItemData(mClickPosition,mFollowList[mClickPosition])
                    }
                }
                else ->{
                    MeiJiaToast.showShort(this,it.message.toString())
                }
            }
        }

        mViewModel.followState.observe(this){
            when(it.status){
                ResponseCode.SUCCESS ->{
                    if (mType == "fans"){
                        mFansList[mClickPosition].is_mutual = 1
                        mFansFollowAdapter.notifyItemData(mClickPosition,mFansList[mClickPosition])
                    }else{
                        mFollowList[mClickPosition].is_follow = 1
                        mFansFollowAdapter.notifyItemData(mClickPosition,mFollowList[mClickPosition])
                    }
                }
                else ->{
                    MeiJiaToast.showShort(this,it.message.toString())
                }
            }
        }

        mViewModel.followListCount.observe(this){
            if (page == 1){
                if (it < 1){
                    tvNoFollow.isVisible = true
                }else{
                    tvNoFollow.isGone = true
                }
            }else{
                tvNoFollow.isGone = true
            }
        }

        // Same paging rule as the fans list, but this branch also sets the no-more-data flag on
        // the refresh layout.
        mViewModel.followList.observe(this){ dataList ->
            mFollowList.addAll(dataList)
            mFansFollowAdapter.addData(dataList)
            if (dataList.size < 20){
                refreshLayout.setEnableLoadMoreWhenContentNotFull(false)
                refreshLayout.finishLoadMoreWithNoMoreData()
                refreshLayout.setNoMoreData(true)
            }else{
                refreshLayout.finishLoadMore()
            }
        }
        //取消关注成功 - 更新列表
        mViewModel.cancelFollowSuccess.observe(this){
            if (mType == "fans"){
                mFansList[mClickPosition].is_mutual = 0
                mFansFollowAdapter.notifyItemData(mClickPosition,mFansList[mClickPosition])
            }else{
                mFollowList[mClickPosition].is_follow = 0
                mFansFollowAdapter.notifyItemData(mClickPosition,mFollowList[mClickPosition])
                // Posts a MessageEvent on the default EventBus only in follow mode, after the row
                // has been updated.
                EventBus.getDefault().post(MessageEvent(110))
            }
        }
        //关注成功 - 更新列表
        mViewModel.followSuccess.observe(this){
            if (mType == "fans"){
                mFansList[mClickPosition].is_mutual = 1
                mFansFollowAdapter.notifyItemData(mClickPosition,mFansList[mClickPosition])
            }else{
                mFollowList[mClickPosition].is_follow = 1
                mFansFollowAdapter.notifyItemData(mClickPosition,mFollowList[mClickPosition])
                EventBus.getDefault().post(MessageEvent(110))
            }
        }

        // Read by the load-more handler to decide whether another page exists.
        mViewModel.fansListTotalPage.observe(this){
            fansTotalPage = it
        }
        mViewModel.followListTotalPage.observe(this){
            followTotalPage = it
        }
    }

    /**
     * On page 1 the local lists and the adapter rows are cleared first, so a refresh replaces the
     * rows instead of adding to them. Later pages append.
     */
    private fun getData(){
        if (page == 1){
            mFansList.clear()
            mFollowList.clear()
            // Clears the adapter's backing list so first-page results replace the old rows instead
            // of being appended, and tells the list the rows are gone.
            mFansFollowAdapter.data.clear()
            mFansFollowAdapter.notifyDataSetChanged()
        }
        if (mType == "fans"){
            //获取粉丝数据
            mViewModel.getFansList(page)
        }else if (mType == "follow"){
            //获取关注数据
            mViewModel.getUserFollowList(page)
        }
    }

    fun initView(){
        tvTitle = binding.layoutTitle.tvTitle
        rlvList = binding.rlvList
        refreshLayout = binding.refreshLayout
        tvNoFans = binding.tvNoFans
        tvNoFollow = binding.tvNoFollow
        rlvList.adapter = mFansFollowAdapter
        binding.layoutTitle.ivNavigateBefore.setOnClickListener(this)
        // Lets the list scroll on to show new rows once a load-more finishes.
        refreshLayout.setEnableScrollContentWhenLoaded(true)
        if (mType == "fans"){
            tvTitle.text = resources.getString(R.string.my_fans)
            mFansFollowAdapter.setItemType("fans")
        }else if (mType == "follow"){
            tvTitle.text = resources.getString(R.string.my_follow)
            mFansFollowAdapter.setItemType("follow")
        }
        initRefresh()
        handleClicklistener()
    }

    //下拉刷新、上拉加载
    private fun initRefresh(){
        // Waits 1000 ms, then reloads from page 1. `finishRefresh` runs as soon as the request is
        // sent, before its data comes back.
        refreshLayout.setOnRefreshListener {
            refreshLayout.layout.postDelayed({
                page = 1
                getData()
                refreshLayout.finishRefresh(true)
            },1000)
        }
        refreshLayout.setOnLoadMoreListener {
            (refreshLayout.layout.postDelayed({
                ++page
                if (mType == "fans"){
                    if (page <= fansTotalPage){
                        //粉丝
                        getData()
                    }else{
                        refreshLayout.finishLoadMoreWithNoMoreData()
                    }
                }else{
                    if (page <= followTotalPage){
                        //关注
                        getData()
                    }else{
                        refreshLayout.finishLoadMoreWithNoMoreData()
                    }
                }
            },1000))
        }
    }

    fun handleClicklistener(){
        // Only these four button ids reach `onItemChildClick`.
        mFansFollowAdapter.addChildClickViewIds(R.id.tv_relationship,R.id.tv_go_follow, R.id.tv_already_follow,R.id.tv_follow)
        mFansFollowAdapter.setOnItemChildClickListener(this)
        mFansFollowAdapter.setOnItemClickListener(this)
    }

    // 关注关系
    private fun handleClickRelationship(fansId: Int){
        // Asks for confirmation first. `cancelFollow` runs only from the dialog callback.
        val operateTipsDialog = OperateTipsDialog.newInstance(resources.getString(R.string.confirm_cancel_follow))
        operateTipsDialog.callback = {
            cancelFollow(fansId)
        }
        operateTipsDialog.show(supportFragmentManager)
    }

    /**
     * 关注
     */
    private fun follow(fansId: Int){
        // `follow` and `cancelFollow` both send just the id through `cancelAndAddFollow`. Whether
        // that follows or unfollows is not chosen here.
        mViewModel.cancelAndAddFollow(fansId)
    }

    /**
     * 取消关注
     */
    private fun cancelFollow(fansId: Int){
        mViewModel.cancelAndAddFollow(fansId)
    }

    override fun getViewBinding(): ActivityMyFollowFansBinding {
        return ActivityMyFollowFansBinding.inflate(layoutInflater)
    }

    override fun onClick(p0: View?) {
        when(p0?.id){
            R.id.ivNavigateBefore -> finish()
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

    }

    /**
     * Fans rows give `user_id` to their buttons, while followed rows give `follow_user_id`. Rows
     * with a null id do nothing, but `mClickPosition` is still set.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when(view.id){
            R.id.tv_relationship -> {
                mClickPosition = position
                // The adapter's data list is the one filled in the observers, so the cast to
                // `FansInfo` matches what was added.
                val data = adapter.data[position] as FansInfo
                data.user_id?.let { handleClickRelationship(it) }     //互相关注 - 取消关注
            }
            R.id.tv_go_follow -> {
                //回关
                mClickPosition = position
                val data = adapter.data[position] as FansInfo
                data.user_id?.let { follow(it) }
            }
            R.id.tv_already_follow -> {
                //已关注别人 - 取消关注
                mClickPosition = position
                val data = adapter.data[position] as FansInfo
                // Unfollowing a followed user goes through the same confirmation dialog as
                // cancelling a mutual follow.
                data.follow_user_id?.let { handleClickRelationship(it) }
            }
            R.id.tv_follow -> {
                //关注
                mClickPosition = position
                val data = adapter.data[position] as FansInfo
                data.follow_user_id?.let { follow(it) }
            }
        }
    }
}
