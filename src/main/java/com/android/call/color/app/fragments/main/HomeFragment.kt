/*
 * Hosts the main screen: a bottom tab bar that swaps child fragments in childNavHost, a dialpad
 * button, a pro button, a banner ad and a draggable fake-call button. Picking a tab goes through
 * actionWithAds, which writes the tab position into the activity-scoped
 * homeViewModel.refreshCount. A collector on refreshCount calls showTab, which replaces the child
 * fragment, sets the title and screenName, and restyles the tabs. currentTab is saved in the
 * instance state and written to baseConfig on pause. Purchase state and remote flags decide
 * whether a banner is shown and which kind.
 */
package com.android.call.color.app.fragments.main

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import com.android.call.color.app.fragments.diy.DiyThemesFragment
import com.android.call.color.app.fragments.featured_theme.ThemesFragment
import com.android.call.color.app.fragments.setting.SettingsFragment
import com.android.call.color.commons.extensions.config
import com.android.call.color.app.activities.PaymentActivity
import com.android.call.color.app.activities.DialpadActivity
import app.listeners.HomeClickListener
import app.listeners.HomeFragmentAdListener
import app.listeners.HomeFragmentBase
import me.grantland.widget.AutofitHelper
import com.android.call.color.commons.utilities.extensions.collectWhenActive
import com.callerscreen.colorphone.themes.callflash.R
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint
import app.analytics.AdsSetup
import app.analytics.ScreenNames
import app.binding.BaseBindingFragment
import app.billing.AppBillingClient
import app.ui.binding.FragmentHomeBinding
import extensions.baseConfig
import helpers.TabIcons
import app.ads.view.TabListener
import app.ads.view.setDebouncedClickListener
import app.ads.view.setGone
import app.ads.view.setVisible
import app.ads.view.setVisibleOrGone
import kotlin.math.abs

@AndroidEntryPoint
class HomeFragment : HomeFragmentBase<FragmentHomeBinding>() {
    override fun getLayoutId(): Int = R.layout.fragment_home

    override fun getScreen(): String = screenName

    /**
     * Index of the tab on screen; restored from saved state in onViewCreated and set again by
     * showTab for each tab it shows.
     */
    private var currentTab = 0
    private val themeExploreViewModel: ThemeExploreViewModel by viewModels()

    /**
     * Scoped to the host activity, so the requested tab index in refreshCount outlives this
     * fragment's view and reaches showTab through the collector set up in onViewCreated.
     */
    private val homeViewModel: HomeViewModel by activityViewModels()

    /**
     * Changes with the tab shown and is passed to banner and interstitial calls as the screen
     * label; getScreen reports the current value.
     */
    private var screenName: String = "home_screen"

    /**
     * Consumes back, and calls clearRefreshCount, whenever refreshCount holds a tab other than 0;
     * on tab 0 back is left to the caller.
     */
    override fun isBackHandled(): Boolean {
        if (homeViewModel.refreshCount.value != 0) {
            if (intArrayOf(0, 1, 2, 3).contains(0)) homeViewModel.clearRefreshCount()
            return true
        }
        return false
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentHomeBinding {
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 113 is the request code used when icPro opens PaymentActivity; a successful result hides
        // the banner and the pro button and asks the view model to reload.
        if (requestCode == 113 && resultCode == Activity.RESULT_OK) {
            binding.adsBanner.setGone()
            binding.icPro.setGone()
            homeViewModel.getDataForceUpdate()
        }
    }

    override fun onPause() {
        super.onPause()
        // Stores the shown tab in baseConfig so it is kept beyond this fragment's saved state.
        context?.baseConfig?.lastUsedViewPagerPage = currentTab
    }

    override fun onResume() {
        super.onResume()
        // Reapplies active and inactive tab styling each time the fragment comes back to the
        // foreground.
        updateTabSelection()

        // Repeats the purchase check from onViewCreated, so a purchase made while away hides ads
        // on return.
        if (AppBillingClient.getInstance().hasActivePurchase()) {
            binding.adsBanner.setGone()
            binding.icPro.setGone()
            homeViewModel.getDataForceUpdate()
        }
        // A missing context counts as showing the button; when it is hidden, the early return
        // skips attaching any listeners.
        val isShow = context?.config?.isShowFake ?: true
        if (!isShow) {
            binding.fakeCall.setGone()
            binding.closeFake.setGone()
            return
        }
        // The touch listener below consumes the whole gesture and calls performClick on a plain
        // tap, which is how this click listener is reached.
        binding.fakeCall.setOnClickListener(HomeClickListener(this, 0))
        binding.closeFake.setOnClickListener(HomeClickListener(this, 1))
        binding.fakeCall.setOnTouchListener { v, event ->
            onTouchFakeCall(v, event)
        }

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back under the same key in onViewCreated.
        outState.putInt("current_tab", currentTab)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val isChangingConfigurations = savedInstanceState?.getBoolean("isChangingConfigurations")
        // Falls back to DEFAULT_TAB when there is no saved state or the key is absent.
        currentTab =
            savedInstanceState?.getInt("current_tab", DEFAULT_TAB)
                ?: DEFAULT_TAB

        binding.mainDialpadButton.setDebouncedClickListener {
            launchDialpad()
        }
        // Clears the tabs first so that recreating the view does not add a second set.
        binding.mainTabsHolder.removeAllTabs()

        // Builds one tab per TabIcons.tabs entry; indices 0 to 3 choose the icon and label, and
        // any higher index reuses the settings ones.
        TabIcons.tabs.forEachIndexed { index, _ ->
            binding.let {
                val tab = it.mainTabsHolder.newTab()
                tab.setCustomView(R.layout.bottom_tablayout_item)
                val iconRes = when (index) {
                    0 -> R.drawable.ic_themes_inactive
                    1 -> R.drawable.ic_diy_inactive
                    2 -> R.drawable.ic_mine_inactive
                    3 -> R.drawable.ic_settings_inactive
                    else -> R.drawable.ic_settings_inactive
                }
                tab.customView?.findViewById<ImageView>(R.id.tab_item_icon)
                    ?.setImageDrawable(context?.let { ctx -> ContextCompat.getDrawable(ctx, iconRes) })

                tab.customView?.findViewById<TextView>(R.id.tab_item_label)?.apply {
                    text = this@HomeFragment.resources.getString(
                        when (index) {
                            0 -> R.string.themes_tab
                            1 -> R.string.diy_tab
                            2 -> R.string.mine_tab
                            3 -> R.string.settings_tab
                            else -> R.string.settings_tab
                        }
                    )
                }
                val textView =
                    tab.customView?.findViewById<TextView>(R.id.tab_item_label)
                // The label's text shrinks to fit the tab (autofittextview's helper).
                textView?.let { label -> AutofitHelper.create(label) }
                it.mainTabsHolder.addTab(tab)
            }
        }

        // Styles the tabs before the selection listener exists, so the restored currentTab shows
        // as active.
        updateTabSelection()

        val tabUnselectedAction: (TabLayout.Tab) -> Unit = { tab ->
            updateTabStyle(tab.customView, false, inactiveIcons[tab.position])
        }
        // The tab switches only after the interstitial flow calls back, or at once when auto-show
        // is off. Unselected styling is applied immediately. The tab asked for is kept in the view
        // model, so home shows it again when it comes back.
        val tabSelectedAction: (TabLayout.Tab) -> Unit = { tab ->
            actionWithAds {
                homeViewModel.refreshCount.value = tab.position
            }
        }
        // Attached only after all tabs are added, so selecting the first tab during addTab does
        // not reach this listener or trigger ads.
        binding.mainTabsHolder.setOnTabSelectedListener(TabListener(tabSelectedAction, tabUnselectedAction))

        binding.icPro.setDebouncedClickListener {
            val intent = Intent(context, PaymentActivity::class.java)
            startActivityForResult(intent, 113)
        }
        // Each value of refreshCount, the current one included, is passed to showTab while the
        // view lifecycle is active; this is the only path here that swaps the child fragment.
        collectWhenActive(homeViewModel.refreshCount, viewLifecycleOwner) { count ->
            showTab(count)
        }


        // When enable_inter_auto_show is on, an interstitial may be shown on entry to home, with
        // no follow-up action.
        activity?.let {
            if (AdsSetup.getRemoteBoolean("enable_inter_auto_show")) {
                homeViewModel.showInterstitial(
                    it,
                    screenName,
                    "enable_inter_home_page"
                )
            }
        }
        // Paying users get no banner. Others get a collapsible banner if
        // enable_banner_collapse_main is on, otherwise an inline banner if enable_banner_main is
        // on, otherwise none.
        if (AppBillingClient.getInstance().hasActivePurchase()) {
            binding.adsBanner.setGone()
            binding.icPro.setGone()
            homeViewModel.getDataForceUpdate()
        } else {
            if (AdsSetup.getRemoteBoolean("enable_banner_collapse_main")) {
                val isShowAds =
                    AdsSetup.getRemoteBoolean("enable_banner_collapse_main")
                activity?.let { activity ->
                    if (isShowAds) {
                        binding.adsBanner.setVisible()
                        binding.adsBanner.loadCollapsibleBanner(activity, screenName, HomeFragmentAdListener(this, 1))
                    } else {
                        binding.adsBanner.setGone()
                    }
                }
            } else {
                val isShowAds =
                    AdsSetup.getRemoteBoolean("enable_banner_main")
                activity?.let { activity ->
                    if (isShowAds) {
                        binding.adsBanner.setVisible()
                        binding.adsBanner.loadInlineBanner(
                            activity,
                            "YOUR_BANNER_AD_UNIT_ID",
                            screenName,
                            HomeFragmentAdListener(this, 0)
                        )
                    } else {
                        binding.adsBanner.setGone()
                    }
                }

            }
        }
    }

    /**
     * Runs the action after the interstitial flow when enable_inter_auto_show is on, otherwise
     * right away; with no attached activity the action never runs.
     */
    private fun actionWithAds(ads: () -> Unit) {
        activity?.let {
            if (AdsSetup.getRemoteBoolean("enable_inter_auto_show")) {
                homeViewModel.showInterstitialThen(
                    it,
                    screenName,
                    "enable_inter_home_page",
                    { ads() })
            } else {
                ads()
            }
        }
    }

    /**
     * Swaps the child without animation and without a back stack entry, so back never steps
     * between tabs; back handling comes from isBackHandled instead.
     */
    private fun replaceChildFragment(fragment: BaseBindingFragment<*>) {
        val screen = fragment.screen
        val manager = childFragmentManager
        manager.commit {
            setCustomAnimations(0, 0, 0, 0)
            setReorderingAllowed(true)
            disallowAddToBackStack()
            replace(R.id.childNavHost, fragment, tag ?: screen)
        }
    }

    /**
     * Styles every tab except currentTab as inactive, then the current tab as active if it exists.
     * For example, currentTab 2 with four tabs makes tabs 0, 1 and 3 inactive and tab 2 active.
     */
    private fun updateTabSelection() {
        val exceptIndex = currentTab
        (0 until binding.mainTabsHolder.tabCount).filter { it != exceptIndex }.forEach {
            updateTabStyle(binding.mainTabsHolder.getTabAt(it)?.customView, false, inactiveIcons[it])
        }
        if (currentTab < binding.mainTabsHolder.tabCount) {
            updateTabStyle(binding.mainTabsHolder.getTabAt(currentTab)?.customView, true, activeIcons[currentTab])
        }
    }

    /**
     * Ordered by tab position 0 to 3; activeIcons uses the same order.
     */
    private val inactiveIcons = listOf(
        R.drawable.ic_themes_inactive,
        R.drawable.ic_diy_inactive,
        R.drawable.ic_mine_inactive,
        R.drawable.ic_settings_inactive
    )

    private val activeIcons = listOf(
        R.drawable.ic_themes_active,
        R.drawable.ic_diy_active,
        R.drawable.ic_mine_active,
        R.drawable.ic_settings_active
    )

    /**
     * Selected tabs use the primary colour and others contentSecondary; a null icon leaves the
     * image unchanged, and nothing changes without an attached activity.
     */
    private fun updateTabStyle(view: View?, isSelected: Boolean, icon: Int?) {
        val color = if (isSelected) R.color.primary else R.color.contentSecondary

        activity?.let { ctx ->
            icon?.let { icon ->
                val drawable = ResourcesCompat.getDrawable(resources, icon, ctx.theme)
                view?.findViewById<ImageView>(R.id.tab_item_icon)?.setImageDrawable(drawable)
            }

            view?.findViewById<TextView>(R.id.tab_item_label)?.setTextColor(ctx.getColor(color))
        }
    }

    /**
     * Replaces the child only when a different fragment type is showing, so a repeated value does
     * not rebuild the screen. It then sets the title and screenName; an unknown tab clears the
     * title and keeps the old screenName.
     */
    fun showTab(tab: Int) {
        val currentChild = childFragmentManager.findFragmentById(R.id.childNavHost)
        when (tab) {
            0 -> if (currentChild !is ThemesFragment) {
                replaceChildFragment(ThemesFragment().apply { arguments = Bundle() })
            }

            1 -> if (currentChild !is DiyThemesFragment) {
                replaceChildFragment(DiyThemesFragment().apply { arguments = Bundle() })
            }

            2 -> if (currentChild !is MyListFragment) {
                replaceChildFragment(MyListFragment().apply { arguments = Bundle() })
            }

            3 -> if (currentChild !is SettingsFragment) {
                replaceChildFragment(SettingsFragment().apply { arguments = Bundle() })
            }
        }


        binding.titleTab.text = when (tab) {
            0 -> {
                screenName = "themes_scr"
                getString(R.string.themes_tab)
            }

            1 -> {
                screenName = "diy_themes_scr"
                getString(R.string.diy_themes)
            }

            2 -> {
                screenName = ScreenNames.SCR_MINE
                getString(R.string.mine_tab)
            }

            3 -> {
                screenName = ScreenNames.SCR_SETTINGS
                getString(R.string.settings_tab)
            }

            else -> {
                ""
            }
        }
        currentTab = TabIcons.tabs.indexOf(tab)
        // The tab bar follows the tab shown (the view made again when a settings screen closes).
        binding.mainTabsHolder.getTabAt(currentTab)?.takeUnless { it.isSelected }?.select()
        // The fake-call button and its close button appear only on tab 0 and only when config
        // allows them; a missing context counts as allowed.
        val showFake = currentTab == 0 && (context?.config?.isShowFake ?: true)
        binding.fakeCall.setVisibleOrGone(showFake)
        binding.closeFake.setVisibleOrGone(showFake)
        updateTabSelection()
    }

    /**
     * Drag state for the fake-call button, all in raw screen coordinates.
     */
    private var touchDownX = 0f
    private var touchDownY = 0f
    var isDragging = false
    private var dragOffsetX = 0f
    private var dragOffsetY = 0f

    private fun onTouchFakeCall(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Every gesture starts as a tap; returning true keeps the gesture, so MOVE and UP
                // events arrive here.
                isDragging = false
                touchDownX = event.rawX
                touchDownY = event.rawY
                // Lưu offset giữa điểm chạm và vị trí nút
                dragOffsetX = v.x - event.rawX
                dragOffsetY = v.y - event.rawY
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = event.rawX - touchDownX
                val dy = event.rawY - touchDownY
                // Becomes a drag once the finger moves more than 10 px on either axis: 6 px right
                // and 8 px down stays a tap, 12 px right starts a drag.
                if (!isDragging && (abs(dx) > 10 || abs(dy) > 10)) {
                    isDragging = true
                }
                if (isDragging) {
                    // The offset saved on DOWN keeps the touched point under the finger. A button
                    // at x 100 touched at raw x 150 gets an offset of −50, so a finger at 180 puts
                    // it at x 130.
                    val newX = event.rawX + dragOffsetX
                    val newY = event.rawY + dragOffsetY

                    v.x = newX
                    v.y = newY
                }
                return true
            }

            MotionEvent.ACTION_UP -> {
                if (!isDragging) {
                    // Người dùng chỉ chạm, không kéo
                    v.performClick()
                }
                return true
            }
        }
        // Other actions, such as CANCEL, are not consumed, and isDragging keeps its value until
        // the next DOWN.
        return false
    }

    /**
     * The intent is built at once, but the dialpad starts only after the interstitial flow in
     * actionWithAds calls back.
     */
    private fun launchDialpad() {
        val intent = Intent(context, DialpadActivity::class.java)
        actionWithAds {
            startActivity(intent)
        }
    }

    companion object {
        /**
         * Tab 0 is the themes tab, shown on first creation.
         */
        const val DEFAULT_TAB = 0
    }
}
