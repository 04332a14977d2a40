package logging

import android.content.Context
import app.util2.ActivityUtils

/** ActivityUtils.logEvent as the avatar list calls it. */
fun Context.logEvent(screen: String, event: String) = ActivityUtils.logEvent(this, screen, event)
