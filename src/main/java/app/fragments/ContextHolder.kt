/*
 * Wraps an Android Context in a holder object with no behavior.
 */
package app.fragments

import android.content.Context

class ContextHolder(
    val context: Context
)
