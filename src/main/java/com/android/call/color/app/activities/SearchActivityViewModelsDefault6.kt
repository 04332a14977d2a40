/*
 * Each call returns the activity's defaultViewModelCreationExtras as the activity supplies them at
 * that moment.
 */
package com.android.call.color.app.activities

import androidx.activity.ComponentActivity

import listeners.BannerClickListener

class SearchActivityViewModelsDefault6(private val activity: ComponentActivity) : BannerClickListener {
    override fun invoke() = activity.defaultViewModelCreationExtras
}
