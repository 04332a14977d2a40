/*
 * Each time it is invoked, it shows a short toast with the ads_not_ready string, using the
 * activity given at construction.
 */
package com.android.call.color.app.fragments.main

import android.app.Activity
import android.widget.Toast
import com.callerscreen.colorphone.themes.callflash.R

class AdsNotReadyHandler(private val activity: Activity) : () -> Unit {
    override fun invoke() {
        Toast.makeText(
            activity, R.string.ads_not_ready, Toast.LENGTH_SHORT
        ).show()
    }
}
