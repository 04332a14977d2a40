/*
 * Returns the activity's viewModelStore; reading it before the activity is attached throws
 * IllegalStateException.
 */
package com.android.call.color.app.activities

import androidx.activity.ComponentActivity

import listeners.BannerClickListener

class SearchActivityViewModelsDefault2(private val activity: ComponentActivity) : BannerClickListener {
    override fun invoke() = activity.viewModelStore
}
