/*
 * Shows the user's list as three swipeable tabs by linking a ViewPager2 to a TabLayout. The
 * selected page is stored under "current_page" in the view model's savedStateHandle. It is read
 * back when the view is created and written on each page change, so the last tab returns when the
 * view is rebuilt.
 */
package com.android.call.color.app.fragments.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import app.listeners.MyListFragmentBase
import app.analytics.ScreenNames
import screens.ScreenProvider
import com.google.android.material.tabs.TabLayoutMediator
import databinding.FragmentMyListBinding
import com.android.call.color.app.fragments.my_list.MyListPagerAdapter
import com.callerscreen.colorphone.themes.callflash.R

class MyListFragment : MyListFragmentBase<FragmentMyListBinding>(),
    ScreenProvider {

    /**
     * Owned by the activity rather than the fragment, so the saved page outlives this fragment's
     * view.
     */
    private val viewModel: MyListPageViewModel by viewModels(ownerProducer = { requireActivity() })

    companion object {
        fun newInstance() = MyListFragment()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_my_list
    }

    override fun getScreen(): String {
        return ScreenNames.MY_LIST
    }

    override fun setOnNextAction(onNextAction: () -> Unit){

    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentMyListBinding.inflate(inflater, container, false)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val tabAdapter = activity?.let { MyListPagerAdapter(it) }
        // Set before attach(), which needs the adapter. Titles come by position from a three-item
        // list (0 used, 1 downloaded, 2 custom), so the pager can have at most three pages.
        binding.viewPager.adapter = tabAdapter

        // Attach viewPage with tabLayout
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = getString(listOf(R.string.tab_used, R.string.tab_downloaded, R.string.tab_custom)[position])
            binding.tabLayout.setSelectedTabIndicatorColor(resources.getColor(R.color.colorTertiary, null))
        }.attach()

        binding.tabLayout.setSelectedTabIndicatorColor(resources.getColor(R.color.colorTertiary, null))
        // Jumps without animation, and falls back to 0, the first tab, when nothing is stored yet.
        binding.viewPager.setCurrentItem(viewModel.savedStateHandle["current_page"] ?: 0, false)
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                viewModel.savedStateHandle["current_page"] = position
            }
        })

    }
}
