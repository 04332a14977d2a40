/*
 * Returns the activity's defaultViewModelProviderFactory at invoke time; only the activity
 * reference is held here.
 */
package com.android.call.color.app.activities

import androidx.activity.ComponentActivity

import listeners.BannerClickListener

class SearchActivityViewModelsDefault7(private val activity: ComponentActivity) : BannerClickListener {
    override fun invoke() = activity.defaultViewModelProviderFactory
}
