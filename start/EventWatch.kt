package start

import android.os.Bundle
import app.events.AppEventHandler
import catalog.CatalogServer
import com.android.call.color.app.App
import com.google.firebase.analytics.FirebaseAnalytics
import com.quaravex.eventlog.lib.database.EventDB
import java.util.concurrent.CompletableFuture

/**
 * What the start shows of the event-log library after each screen: the events the analytics
 * stand-in and the app's pusher (App.eventHandler) were given since, and the tracking cache
 * (tracking_db) and the tracking events the server has received, when they change.
 */
class EventWatch(private val app: App, private val server: () -> CatalogServer?) {
    private val pushed = ArrayList<String>()
    private var analyticsShown = FirebaseAnalytics.getInstance(app).events.size
    private var tracking = ""

    init {
        app.eventHandler = AppEventHandler { name, params -> synchronized(pushed) { pushed.add("$name ${text(params)}") } }
    }

    fun print(out: (String) -> Unit) {
        val analytics = FirebaseAnalytics.getInstance(app).events
        synchronized(analytics) { analytics.drop(analyticsShown).forEach { out("  analytics: ${it.name} ${text(it.params)}") }; analyticsShown = analytics.size }
        synchronized(pushed) { pushed.forEach { out("  pusher: $it") }; pushed.clear() }
        // Room reads off the main thread.
        val kept = CompletableFuture.supplyAsync { EventDB.getInstance(app).trackingEventDao().getAll().size }.get()
        val now = "$kept kept in tracking_db, ${server()?.trackedEvents()?.size ?: 0} received by the server"
        if (now != tracking) out("  tracking: $now")
        tracking = now
    }

    private fun text(b: Bundle) = b.keySet().sorted().joinToString(", ", "{", "}") { "$it=${b.get(it)}" }
}
