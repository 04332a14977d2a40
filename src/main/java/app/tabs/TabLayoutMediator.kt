/*
 * Keeps a TabLayout in step with a ViewPager2. attach wires page and tab listeners and an adapter
 * data observer, then builds one tab per adapter item. Tab views come from the screen held by the
 * callback, chosen by the callback's kind. attach must run once, after the pager has an adapter;
 * populateTabs can run again later to rebuild the tabs, and each run reselects the pager's current
 * page.
 */
package app.tabs

import android.content.ContextWrapper
import android.view.LayoutInflater
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.task.MultiCallbackListener
import app.theme.AdapterObserver
import app.theme.ui.FeaturedThemeAdapter
import app.ui.binding.FragmentThemesBinding
import com.android.call.color.app.activities.FeaturedThemeActivity
import com.android.call.color.app.fragments.featured_theme.ThemesFragment
import com.android.call.color.app.fragments.main.MyListFragment
import com.callerscreen.colorphone.themes.callflash.R
import com.google.android.material.tabs.TabLayout

class TabLayoutMediator(
    val tabLayout: TabLayout,
    val viewPager: ViewPager2,
    val callback: MultiCallbackListener
) {

    /**
     * Taken from the pager in attach; while it is null, populateTabs adds no tabs.
     */
    var adapter: RecyclerView.Adapter<*>? = null
    /**
     * Set once by attach; a second attach fails its check with IllegalStateException.
     */
    var attached: Boolean = false

    fun attach() {
        check(!this.attached) { "TabLayoutMediator is already attached" }

        adapter = viewPager.adapter
        // checkNotNull throws IllegalStateException when the pager has no adapter yet. attached is
        // still false at that point, so attach can be called again later.
        checkNotNull(this.adapter) { "TabLayoutMediator attached before ViewPager2 has an adapter" }

        this.attached = true

        // Register a page callback bound to the tab layout
        viewPager.a(BackgroundFragment2(tabLayout))

        // Listener on the tab layout bound to the ViewPager, added only once
        val selectListener = CrossAdTypeToken(viewPager, true)
        // The listener is added only when the list holds no equal one, so the same select listener
        // is not registered twice.
        if (!tabLayout.N.contains(selectListener)) {
            tabLayout.N.add(selectListener)
        }

        // Rebuild the tabs when the adapter data changes
        adapter!!.registerAdapterDataObserver(AdapterObserver(this, 1))

        // Build the tabs from the adapter
        populateTabs()
        // Sync the tab layout to the current page
        tabLayout.m(
            viewPager.currentItem, 0f,
            true, true, true
        )
    }

    fun populateTabs()  {
        tabLayout.j()
        if (adapter != null) {
            val adapterCount: Int = adapter!!.itemCount
            for (i in 0 until adapterCount) {
                var tab: Tab = tabLayout.h()
                // The callback's kind picks which screen supplies the tab views: 22 and 26 use
                // that screen's theme adapter, and any other value builds a plain title view.
                when (callback.kind) {
                    // Tabs of FeaturedThemeActivity
                    22 -> {
                        val activity = callback.target as FeaturedThemeActivity
                        val themeList: FeaturedThemeAdapter? = activity.adapter
                        tab.customView = themeList?.getTabView(i, activity)
                        tab.updateView()
                        activity.binding.tabLayout.setSelectedTabIndicator(null)
                    }
                    // Tabs of ThemesFragment
                    26 -> {
                        val fragment = callback.target as ThemesFragment
                        val context = fragment.context
                        // Without a context the tab gets no custom view, but it is still added
                        // below.
                        if (context != null) {
                            val themeList: FeaturedThemeAdapter? = fragment.adapter
                            tab.customView = themeList?.getTabView(i, context as ContextWrapper)
                            tab.updateView()
                            (fragment.binding as FragmentThemesBinding).tabLayout.setSelectedTabIndicator(null)
                        }
                    }
                    // Tabs of MyListFragment
                    else -> {
                        val fragment = callback.target as MyListFragment
                        val layout =
                            LayoutInflater.from(fragment.context).inflate(R.layout.tab_title_layout, null)
                        val tv_title = layout.findViewById<TextView>(R.id.titles)
                        // Only the first three positions get a title; a fourth item would keep the
                        // layout's own text.
                        when (i) {
                            0 -> tv_title.text = fragment.resources.getText(R.string.tab_used)
                            1 -> tv_title.text = fragment.resources.getText(R.string.tab_downloaded)
                            2 -> tv_title.text = fragment.resources.getText(R.string.tab_custom)
                        }
                        tab.customView = layout
                        tab.updateView()
                    }
                }
                tabLayout.a(
                    tab,
                    tabLayout.c.size, false
                )
            }
            // Make sure we reflect the currently set ViewPager item
            if (adapterCount > 0) {
                // Clamps the pager position to the last tab; for example, currentItem 5 with 3
                // tabs gives 2.
                val ver = tabLayout.tabCount - 1
                val curItem = Math.min(viewPager.currentItem, ver)
                // Selection changes only when it differs from the tab already selected.
                if (curItem != tabLayout.selectedTabPosition) {
                    tabLayout.k(
                        tabLayout.g(curItem), true
                    )
                }
            }
        }
    }

}
