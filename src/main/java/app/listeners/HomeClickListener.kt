/*
 * Handles clicks on the home screen's fake-call bubble and its close button. The action code given
 * at construction picks the behaviour. Code 0 opens the fake video call screen unless the bubble
 * is being dragged, and any other code hides the bubble and the close button.
 */
package app.listeners

import android.content.Intent
import android.view.View
import com.android.call.color.app.activities.fake_call.FakeVideoCallActivity
import com.android.call.color.app.fragments.main.HomeFragment
import com.android.call.color.commons.extensions.baseConfig
import app.ads.view.setGone
import app.analytics.AnalyticsEvents
import app.cache.decode.HashHelper

class HomeClickListener(private val fragment: HomeFragment, private val action: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // The drag handler for the bubble sets isDragging, so a drag that ends on the
                // bubble does not also open the call.
                if (!fragment.isDragging) {
                    fragment.pushActionEvent("click", AnalyticsEvents.FAKE_CALL_OPEN)
                    fragment.startActivity(
                        Intent(
                            /* packageContext = */ fragment.context,
                            /* cls = */ FakeVideoCallActivity::class.java
                        )
                    )

                }
            }

            else -> {
                val context = fragment.context
                context?.let {
                    val config = it.baseConfig
                    // Stores false under "is_show_fake_call". When the fragment has no context
                    // this step is skipped, but the event is still sent and both views are still
                    // hidden.
                    HashHelper.putBooleanPref(config.prefs, "is_show_fake_call", false)
                }
                fragment.pushActionEvent("click", AnalyticsEvents.FAKE_CALL_CLOSE)
                fragment.binding.fakeCall.setGone()
                fragment.binding.closeFake.setGone()
            }
        }
    }
}
