package app.events

import android.os.Bundle
import com.quaravex.eventlog.lib.common.RevenueEvent

/**
 * Receives the app-wide events that App hands on (through [AppEventPusher]: each event the
 * event-log library pushes, with its parameters); App holds none until one is set.
 */
fun interface AppEventHandler {
    fun onEvent(name: String, params: Bundle)

    /** A paid ad impression (EventConfig.customPushRevenue); a handler of events alone leaves it as is. */
    fun onRevenue(event: RevenueEvent) {}
}
