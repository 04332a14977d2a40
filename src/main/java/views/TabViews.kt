package views

import android.view.View
import com.google.android.material.tabs.TabLayout

/**
 * Runs [tabSelectedAction] with a tab the user selects, or taps again, and [tabUnselectedAction] with the one left.
 * A tap on the tab the bar still holds selected is a reselect: the page shown may be another one.
 */
fun TabLayout.onTabSelectionChanged(tabUnselectedAction: (TabLayout.Tab) -> Unit, tabSelectedAction: (TabLayout.Tab) -> Unit) {
    addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) = tabSelectedAction(tab)

        override fun onTabUnselected(tab: TabLayout.Tab) = tabUnselectedAction(tab)

        override fun onTabReselected(tab: TabLayout.Tab) = tabSelectedAction(tab)
    })
}

/** Runs [action] once the view is laid out (its layout direction is then known). */
fun View.onRtlPrepared(action: () -> Unit) = post { action() }
