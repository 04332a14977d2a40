package utils

import android.content.Context
import com.quaravex.eventlog.lib.data.EventFactory

/** Logs [name] as an action on [screen] in the app's event log. */
fun logEvent(context: Context, screen: String, name: String) {
    EventFactory.newActionEvent().screen(screen).type("click").name(name).push(context)
}
