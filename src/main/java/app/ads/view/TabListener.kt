/*
 * Routes TabLayout events to two optional callbacks. Selection and unselection both go to
 * onTabSelectedCallback, and reselection goes to onTabReselectedCallback.
 */
package app.ads.view

import com.google.android.material.tabs.TabLayout.OnTabSelectedListener as TabSelectionListener
import com.google.android.material.tabs.TabLayout.Tab as TabEntry

class TabListener(
    val onTabSelectedCallback: ((TabEntry) -> Unit)?,
    val onTabReselectedCallback: ((TabEntry) -> Unit)?
) :
    TabSelectionListener {
    override fun onTabSelected(tab: TabEntry) {
        onTabSelectedCallback?.invoke(tab)
    }

    override fun onTabUnselected(tab: TabEntry) {
        onTabSelectedCallback?.invoke(tab)
    }

    /**
     * Fires when the already selected tab is tapped again.
     */
    override fun onTabReselected(tab: TabEntry) {
        onTabReselectedCallback?.invoke(tab)
    }
}
