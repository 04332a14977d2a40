/*
 * Returns the activity's defaultViewModelProviderFactory, read each time invoke runs rather than
 * captured at construction.
 */
package com.android.call.color.app.activities

import androidx.activity.ComponentActivity

import listeners.BannerClickListener

class SearchActivityViewModelsDefault1(private val activity: ComponentActivity) : BannerClickListener {
    override fun invoke() = activity.defaultViewModelProviderFactory
}
