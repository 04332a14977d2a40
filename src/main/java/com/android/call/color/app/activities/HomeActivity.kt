package com.android.call.color.app.activities

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import app.analytics.ScreenNames
import app.ui.InjectableHomeActivity
import com.android.call.color.app.fragments.main.HomeFragment
import com.callerscreen.colorphone.themes.callflash.R

/** The home screen: the host of the home tabs (HomeFragment). */
class HomeActivity : InjectableHomeActivity() {
    override val screen: String get() = ScreenNames.HOME
    override val context: Context get() = this

    /** Posts the purchase refresh (MultiCallback kind 0). */
    val mHandler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        // The tabs fill the screen; back goes through HomeFragment.isBackHandled before it leaves.
        val home = supportFragmentManager.findFragmentById(R.id.home_container) as HomeFragment?
            ?: HomeFragment().also {
                supportFragmentManager.beginTransaction().replace(R.id.home_container, it).commitNow()
            }
        home.registerBackPressCallback()
    }

    companion object {
        @JvmField
        var stateFlag = false
    }
}
