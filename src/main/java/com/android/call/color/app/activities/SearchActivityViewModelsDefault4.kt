/*
 * Each call returns the activity's current defaultViewModelProviderFactory; this class stores
 * nothing but the activity.
 */
package com.android.call.color.app.activities

import androidx.activity.ComponentActivity

import listeners.BannerClickListener

class SearchActivityViewModelsDefault4(private val activity: ComponentActivity) : BannerClickListener {
    override fun invoke() = activity.defaultViewModelProviderFactory
}
