package app.ui

import com.android.call.color.app.activities.RoutingActivity

/** The graph's entry for injecting RoutingActivity. */
interface RoutingActivityInjector {
    fun injectRoutingActivity(activity: RoutingActivity) {}
}
