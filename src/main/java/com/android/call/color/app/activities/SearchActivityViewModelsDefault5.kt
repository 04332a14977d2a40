/*
 * Returns the activity's viewModelStore on each call, which throws IllegalStateException before
 * the activity is attached.
 */
package com.android.call.color.app.activities

import androidx.activity.ComponentActivity

import listeners.BannerClickListener

class SearchActivityViewModelsDefault5(private val activity: ComponentActivity) : BannerClickListener {
    override fun invoke() = activity.viewModelStore
}
