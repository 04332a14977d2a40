package com.android.call.color.app.activities

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.analytics.ScreenNames
import app.billing.AppBillingClient
import app.ui.ActivityLaunchCallback
import app.ui.InjectableHomeActivity
import com.android.call.color.app.fragments.main.HomeFragment
import com.callerscreen.colorphone.themes.callflash.R

/** The home screen: the host of home's graph (res/xml/nav_home.xml), which starts at the tabs (HomeFragment). */
class HomeActivity : InjectableHomeActivity() {
    override val screen: String get() = ScreenNames.HOME
    override val context: Context get() = this

    /** Posts the purchase refresh (MultiCallback kind 0). */
    val mHandler = Handler(Looper.getMainLooper())

    /** The purchase refresh this home waits for; it goes with the home if billing has not run it. */
    private var billingCallback: ActivityLaunchCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The nav host makes HomeFragment (again after a recreation): back then goes through its
        // isBackHandled before it leaves.
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
                if (f is HomeFragment) f.registerBackPressCallback()
            }
        }, true)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        // Once billing is connected the purchases are queried again (ActivityLaunchCallback kind 0);
        // a change of the paid state remakes home (MultiCallback kind 0).
        val billing = AppBillingClient.getInstance()
        billing.addCallback(ActivityLaunchCallback(this, billing, 0).also { billingCallback = it })
    }

    override fun onDestroy() {
        billingCallback?.let { AppBillingClient.getInstance().callbacks.remove(it) }
        super.onDestroy()
    }

    companion object {
        @JvmField
        var stateFlag = false
    }
}
