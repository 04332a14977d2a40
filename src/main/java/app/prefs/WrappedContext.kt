/*
 * A ContextWrapper over the given base context, with no overrides.
 */
package app.prefs

import android.content.Context
import android.content.ContextWrapper

class WrappedContext(base: Context) : ContextWrapper(base)
