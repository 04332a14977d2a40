package extensions

import android.content.Context
import com.android.call.color.commons.extensions.baseConfig

/** The app's settings. */
val Context.config get() = baseConfig
