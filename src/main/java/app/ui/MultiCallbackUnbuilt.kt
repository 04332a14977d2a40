// The members of MultiCallback that cannot be built: outside libraries' internals (see build/excluded.txt).
package app.ui

import android.view.MotionEvent
import com.applovin.impl.tl
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.internal.ConfigCacheClient
import com.google.firebase.remoteconfig.internal.ConfigContainer
import transform.TransformFunction

/**
 * Kind bc sits beside three captured values that apply and then cast to the types their call
 * expects, so an instance must hold values that match the method that will be called on it.
 */
class MultiCallbackUnbuilt(val bc: Int, val source: Any, val payload: Any, val isPro: Boolean) : TransformFunction,
    SuccessContinuation<Any?, Any?> {

    /**
     * Makes kind 3 with the ad as source and the touch event as payload, the order apply casts
     * them back in.
     */
    constructor(ad: com.applovin.impl.sdk.ad.b_2, event: MotionEvent, flag: Boolean) : this(3, ad, event, flag) {}

    override fun apply(p0: Any?): Any? {
        return com.applovin.impl.sdk.ad.b_2.H(
            source as com.applovin.impl.sdk.ad.b_2,
            payload as MotionEvent,
            isPro,
            p0 as tl
        )
    }


    override fun then(p0: Any?): Task<Any?> {
        // The continuation's result is cast to Void?, so it must be null; any other value throws
        // ClassCastException before the call.
        return ConfigCacheClient.b(
            (source as ConfigCacheClient),
             isPro,
             (payload as ConfigContainer),
             p0 as Void?
        ) as Task<Any?>
    }


}
