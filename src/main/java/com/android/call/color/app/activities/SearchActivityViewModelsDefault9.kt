/*
 * Returns the activity's defaultViewModelCreationExtras, read fresh from the activity whenever
 * invoke is called.
 */
package com.android.call.color.app.activities

import androidx.activity.ComponentActivity

import listeners.BannerClickListener

class SearchActivityViewModelsDefault9(private val activity: ComponentActivity) : BannerClickListener {
    override fun invoke() = activity.defaultViewModelCreationExtras
}
