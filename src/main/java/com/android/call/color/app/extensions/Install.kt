package com.android.call.color.app.extensions

import android.content.Context
import com.android.call.color.commons.extensions.isInstalled

/** Whether the app was installed from the Play Store (commons.extensions.isInstalled), under the name home uses. */
fun Context.isVerifiedInstall(): Boolean = isInstalled()
