package com.android.manicureuser.ui.community.fragment

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.android.manicureuser.adapter.CommunityViewPagerAdapter
import com.android.manicureuser.databinding.FragmentCommunityBinding
import com.android.manicureuser.ui.base.BaseBindingFragment
import com.android.manicureuser.ui.search.SearchActivity
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener

/**
 * 社区：推荐、关注两页，右上角进入搜索
 */
class CommunityFragment : BaseBindingFragment<FragmentCommunityBinding>() {

    private val titles = arrayOf("推荐", "关注")

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentCommunityBinding {
        return FragmentCommunityBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        binding.viewPager.adapter = CommunityViewPagerAdapter(this)
        binding.tabLayout.setTabData(ArrayList<CustomTabEntity>(titles.map { title ->
            object : CustomTabEntity {
                override fun getTabTitle() = title
                override fun getTabSelectedIcon() = 0
                override fun getTabUnselectedIcon() = 0
            }
        }))
        binding.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                binding.viewPager.currentItem = position
            }

            override fun onTabReselect(position: Int) {}
        })
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                binding.tabLayout.currentTab = position
            }
        })
        binding.ivSearch.setOnClickListener {
            startActivity(Intent(requireContext(), SearchActivity::class.java))
        }
    }
}
