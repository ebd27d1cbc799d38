/*
 * Gives a ViewPager2 hosted by the given Fragment two pages. Page 0 is RecommendFragment and page
 * 1 is FollowFragment, and each is made fresh through newInstance whenever ViewPager2 asks for it.
 */
package com.android.manicureuser.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.android.manicureuser.ui.community.fragment.FollowFragment
import com.android.manicureuser.ui.community.fragment.RecommendFragment

class CommunityViewPagerAdapter(fragment: Fragment) :
    FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int {
        return 2
    }

    override fun createFragment(position: Int): Fragment {
        when (position) {
            0 -> {
                return RecommendFragment.newInstance()
            }
            1 -> {
                return FollowFragment.newInstance()
            }
            else -> {
                // getItemCount returns 2, so only positions 0 and 1 can be requested; any other
                // position throws.
                throw RuntimeException("Fragment 创建异常")
            }
        }
    }
}
