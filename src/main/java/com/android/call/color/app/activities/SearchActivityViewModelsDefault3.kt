/*
 * Returns the activity's defaultViewModelCreationExtras, queried again on every invoke and never
 * cached by this class.
 */
package com.android.call.color.app.activities

import androidx.activity.ComponentActivity

import listeners.BannerClickListener

class SearchActivityViewModelsDefault3(private val activity: ComponentActivity) : BannerClickListener {
    override fun invoke() = activity.defaultViewModelCreationExtras
}
