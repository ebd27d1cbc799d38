/*
 * Shows the user's blacklist and lets each entry be removed after a confirmation dialog.
 * UserHomePageViewModel loads the list into its blackList LiveData, whose value replaces the local
 * copy and refreshes the adapter; pull-to-refresh repeats the load. Tapping tv_go_follow opens
 * OperateTipsDialog, whose callback stores the row in posi and calls cancelAndAddBlack with that
 * entry's user_id. When reportSucc emits, the stored row is dropped locally and posi returns to
 * -1, so one pending removal is tracked at a time.
 */
package com.android.manicureuser.ui.mine.activity

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.android.manicureuser.R
import com.android.manicureuser.adapter.BlackListAdapter
import com.android.manicureuser.databinding.ActivityBlackListBinding
import com.android.manicureuser.ui.base.BaseBindingActivity
import com.android.manicureuser.ui.dialog.OperateTipsDialog
import com.android.manicureuser.ui.model.BlackInfo
import com.android.manicureuser.ui.userhomepage.viewmodel.UserHomePageViewModel

class BlackListActivity : BaseBindingActivity<ActivityBlackListBinding>() {
    val viewModel: UserHomePageViewModel by lazy {
        ViewModelProvider(this).get(UserHomePageViewModel::class.java)
    }
    val adapter by lazy {
        BlackListAdapter()
    }
    /**
     * The adapter shows this list, so positions from the child-click listener index straight into
     * it.
     */
    val blackList = mutableListOf<BlackInfo>()
    /**
     * -1 means no removal is pending, and reportSucc emissions are ignored while it holds that
     * value.
     */
    var posi = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.title.tvTitle.text = resources.getString(R.string.black_list)
        binding.title.ivNavigateBefore.setOnClickListener {
            finish()
        }
        binding.refreshLayout.setOnRefreshListener {
            // Pull-to-refresh reloads the full list from the view model; the spinner then closes.
            viewModel.getBlackList()
            it.finishRefresh(true)
        }
        binding.rlvList.adapter = adapter
        adapter.setEmptyView(R.layout.layout_empty_data)
        adapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.tv_go_follow) {
                val dialog = OperateTipsDialog.newInstance("确认移除黑名单？")
                dialog.callback = {
                    // Remember the row so it can be removed once the server confirms
                    posi = position
                    blackList[position].user_id?.let {
                        viewModel.cancelAndAddBlack(it)
                    }
                }
                dialog.show(supportFragmentManager)
            }
        }
        // The load is requested before observing; LiveData hands the latest value to the observer
        // once it is attached, so the result is not missed.
        viewModel.getBlackList()
        viewModel.blackList.observe(this, {
            blackList.clear()
            blackList.addAll(it)
            adapter.setList(blackList)
        })
        viewModel.reportSucc.observe(this, {
            if (posi != -1) {
                // Removing the row locally avoids a reload; with posi 2, the third entry is
                // removed and the adapter receives the shortened list.
                blackList.removeAt(posi)
                posi = -1
                adapter.setList(blackList)
            }
        })
    }

    override fun getViewBinding(): ActivityBlackListBinding {
        return ActivityBlackListBinding.inflate(layoutInflater)
    }
}
