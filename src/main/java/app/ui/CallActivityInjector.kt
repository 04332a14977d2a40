package app.ui

import com.android.call.color.app.activities.CallActivity

/** The graph's entry for injecting CallActivity. */
interface CallActivityInjector {
    fun injectCallActivity(activity: CallActivity) {}
}
