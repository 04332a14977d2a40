package app.ads.view

import com.google.android.material.tabs.TabLayout

class TabListener(
    val onTabSelectedCallback: ((TabLayout.Tab) -> Unit)?,
    val onTabReselectedCallback: ((TabLayout.Tab) -> Unit)?
) :
    TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        onTabSelectedCallback?.invoke(tab)
    }

    /**
     * Unselection also goes to onTabSelectedCallback, with the tab that is losing selection.
     */
    override fun onTabUnselected(tab: TabLayout.Tab) {
        onTabSelectedCallback?.invoke(tab)
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
        onTabReselectedCallback?.invoke(tab)
    }
}
