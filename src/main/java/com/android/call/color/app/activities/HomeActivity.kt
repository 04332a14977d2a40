package com.android.call.color.app.activities

import android.content.Context
import android.os.Bundle
import app.analytics.ScreenNames
import app.ui.InjectableHomeActivity
import com.callerscreen.colorphone.themes.callflash.R

/** The home screen: the host of the home tabs (HomeFragment). */
class HomeActivity : InjectableHomeActivity() {
    override val screen: String get() = ScreenNames.HOME
    override val context: Context get() = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
    }

    companion object {
        @JvmField
        var stateFlag = false
    }
}
