/*
 * A zero-argument function object whose invoke returns the default ViewModelProvider.Factory of
 * the activity it holds, looked up on each invocation.
 */
package com.android.call.color.app.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda
import si.BannerClickListener

class MainActivityProviderFactoryLambda2(@JvmField val activity: ComponentActivity) :
    BannerClickListener, Lambda<ViewModelProvider.Factory>(0) {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
