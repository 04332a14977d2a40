/*
 * Adapts one Consumer class to five different callbacks: the constructor fixes a target object and
 * an integer kind, and accept casts both the target and its argument to the types that kind
 * expects before acting on them. A target or argument of the wrong type for the kind fails with
 * ClassCastException at the cast.
 */
package app.ads3

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.Lifecycle
import app.ads4.BaseInterManager
import app.ads7.AdLoadListener
import app.nativead.NativeFullScreenAd
import com.quaravex.eventlog.lib.common.EventScreen
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import adevents.AdEventWrapper
import java.util.function.Consumer

// Runs one of several deferred actions on the captured target, selected by kind.
class ActionConsumer(val target: Any, val kind: Int): Consumer<Any?> {
    override fun accept(t: Any?) {
        when(kind) {
            0-> (t as Lifecycle).removeObserver(target as AdDialogCleaner)
            1-> (t as Observer<Any>).onChanged(target as AdError)
            // Kind 2 names the placement after the activity: an EventScreen supplies its own
            // screen value, and any other activity supplies its simple class name, so a
            // MainActivity instance yields "MainActivity".
            2-> (target as BaseInterManager).placement = (t as Activity).let {
                if (it is EventScreen)  it.screen else it.javaClass.simpleName
            }
            3-> (target as ViewGroup).removeView(t as View).also { NativeFullScreenAd.DEFAULT_KIND }
            // The last two branches wrap the ad target for the listener: kind 4 expects an
            // InterstitialAd, and every kind not matched above falls through to the AppOpenAd
            // branch.
            4-> (t as AdLoadListener).onResult(AdEventWrapper(target as InterstitialAd, 16))
            else-> (t as AdLoadListener).onResult(AdEventWrapper(target as AppOpenAd, 17))
        }
    }
}
