package app.events

import android.content.Context
import android.os.Bundle
import com.android.call.color.app.App
import com.quaravex.eventlog.lib.common.CustomEventPusher
import com.quaravex.eventlog.lib.common.RevenueEvent

/** The app's pusher of the event-log library: hands each event on to App's eventHandler, when one is set. */
class AppEventPusher(private val app: App) : CustomEventPusher {
    override fun push(context: Context, eventName: String, bundle: Bundle) {
        app.eventHandler?.onEvent(eventName, bundle)
    }

    override fun pushAdsRevenue(context: Context, revenueEvent: RevenueEvent) {
        app.eventHandler?.onRevenue(revenueEvent)
    }
}
