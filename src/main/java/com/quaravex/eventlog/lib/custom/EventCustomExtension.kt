/*
 * A Context extension that only writes one debug log line.
 */
package com.quaravex.eventlog.lib.custom

import android.content.Context
import android.util.Log

fun Context.customInitEvent() {
    Log.d("EventCustomExtension", "customInitEvent: firebase")
}
