/*
 * Keeps a Context as a property; the companion object is empty.
 */
package app.prefs

import android.content.Context

class ContextHolder(val context: Context) {
    companion object
}
