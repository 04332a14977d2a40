package extensions

import android.content.Context
import com.android.call.color.commons.extensions.getPrefs
import com.android.call.color.commons.helpers.BaseConfig

/** The app's settings (commons.extensions.baseConfig) under the name home's tabs use. */
val Context.baseConfig: BaseConfig get() = getPrefs(this)
