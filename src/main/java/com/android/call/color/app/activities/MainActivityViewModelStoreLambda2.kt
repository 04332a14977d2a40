/*
 * A zero-argument function object whose invoke returns the stored activity's ViewModelStore,
 * reading the property again every time it runs.
 */
package com.android.call.color.app.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda
import si.BannerClickListener

class MainActivityViewModelStoreLambda2(@JvmField val activity: ComponentActivity) :
    BannerClickListener, Lambda<ViewModelStore>(0) {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
