/*
 * A zero-argument function object that returns the default ViewModel creation extras of the
 * activity given at construction, each time it is invoked.
 */
package com.android.call.color.app.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda
import si.BannerClickListener

class MainActivityCreationExtrasLambda1(@JvmField val activity: ComponentActivity) :
    BannerClickListener, Lambda<CreationExtras>(0) {
    override fun invoke(): CreationExtras {
        return activity.defaultViewModelCreationExtras
    }
}
