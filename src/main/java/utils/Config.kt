package utils

import android.content.Context
import com.android.call.color.commons.extensions.config as appConfig
import com.android.call.color.commons.helpers.BaseConfig

/** The app's settings (commons' Context.config) under the package the suggestions' preview imports it from. */
val Context.config: BaseConfig
    get() = appConfig
