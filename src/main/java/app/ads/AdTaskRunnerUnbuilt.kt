/*
 * Stores one call's arguments in six untyped slots, chosen by which constructor built it, and
 * run() casts them back and makes that call on the calling thread. Modes 3 and 7 hand their slots
 * to a static method. Mode 6 does its own work: it fetches a JSON document from a URL, puts the
 * entry named by keyHash into a shared ObjectRef, and then signals a Condition so that a thread
 * waiting on the same lock can read the result.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import app.analytics2.AdsLogEventManager
import app.ads.callback.AdCallback
import app.dispatch.RunnableDispatcher
import app.lifecycle.LifecycleHost
import app.security.PublicKeyFetcher
import app.tasks.ActivityHost
import com.applovin.impl.he_2
import com.applovin.impl.ka_2
import com.applovin.impl.la_2
import com.applovin.impl.mediation.MediationServiceImpl
import com.applovin.impl.mediation.ads.a_2.a_3
import com.applovin.impl.mediation.g_2
import com.applovin.impl.x4_2
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.vungle.ads.internal.protos.Sdk.SDKError
import com.vungle.ads.j_2
import kotlin.concurrent.withLock
import kotlin.jvm.internal.Ref
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import org.json.JSONObject

/**
 * Modes 3 to 7 of AdTaskRunner moved out verbatim: they call AppLovin, Vungle and Firebase
 * Performance internals, which are not in the build.
 */
class AdTaskRunnerUnbuilt {
    /**
     * Picks the branch of run(); the constructors set 3, 6 or 7. What each slot below holds
     * depends on the mode, so a slot's cast in run() must match how that mode's constructor filled
     * it.
     */
    private var mode: Int = 0
    private var target: Any? = null
    private var context: Any? = null
    private var lock: Any? = null
    private var text: Any? = null
    private var extra: Any? = null

    // Mode 3
    constructor(bidLoader: la_2, txt: String, request: ka_2, Lock: Any?, param: JSONObject) {
        // Mode 3 passes lock through to the call untouched; it is never cast.
        this.mode = 3
        this.target = bidLoader
        this.context = request
        this.lock = Lock
        this.text = txt
        this.extra = param
    }

    /**
     * Mode 6: the caller keeps publicKey and waits on condition under lock, and reads
     * publicKey.element after the signal.
     */
    constructor(
        url: URL?,
        publicKey: Ref.ObjectRef<String?>,
        keyHash: String,
        lock: ReentrantLock?,
        condition: Condition?
    ) {
        this.mode = 6
        this.target = url
        this.context = publicKey
        this.lock = lock
        this.text = keyHash
        this.extra = condition
    }

    // Mode 7
    constructor(
        reason: SDKError.Reason,
        message: String,
        error: String,
        pubID: String,
        sessionHeader: String
    ) {
        // The slots are not filled in argument order: pubID goes into context and sessionHeader
        // into lock. The else branch of run() reads them back with the same crossing.
        this.mode = 7
        this.target = reason
        this.text = message
        this.extra = error
        this.context = pubID
        this.lock = sessionHeader
    }


    fun run() {
        when (mode) {
            3 -> {
                la_2.a(
                    target as la_2,
                    text as String,
                    context as ka_2,
                    lock,
                    extra as JSONObject
                )
            }
            4 -> {
                MediationServiceImpl.f(
                    target as MediationServiceImpl,
                    context as he_2,
                    lock as g_2,
                    text as Activity,
                    extra as a_3
                )
            }
            5 -> {
                x4_2.j(
                    target as x4_2?,
                    context as View,
                    lock as FrameLayout?,
                    text as ViewTreeObserver,
                    extra as ViewTreeObserver.OnGlobalLayoutListener
                )
            }
            6 -> {
                val url = target as URL
                var key: Ref.ObjectRef<String?> = (context as Ref.ObjectRef<String?>)
                val keyHash = text as String
                val lock = lock as ReentrantLock
                val condition = extra as Condition

                // Wraps the connection so that Firebase Performance records the request; the
                // result is cast to HttpURLConnection.
                val connection = (FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection)
                try {
                    // Reads the whole response body into one string before any parsing.
                    val response = connection.inputStream.bufferedReader().readText()
                    connection.inputStream.close()
                        val jsonObject = JSONObject(response)
                    // If keyHash is not in the JSON, optString gives an empty string, so the ref
                    // is overwritten instead of left as it was.
                    key.element = jsonObject.optString(keyHash)
                } catch (e: Exception) {
                    // A failure to connect, to read or to parse the JSON is only logged, and
                    // key.element keeps its earlier value.
                    Log.d(PublicKeyFetcher.javaClass.name,(e.message?:"Error getting public key"))
                } finally {
                    // The finally block runs on success and on failure, so the waiting thread is
                    // always woken. Without the signal it would stay blocked in await.
                    connection.disconnect()
                    // A Condition may only be signalled while its lock is held, so the lock is
                    // taken around signal().
                    lock.withLock {
                        condition.signal()
                    }
                }
            }

            else -> {
                j_2.b(target as SDKError.Reason?,text as String,extra as String,context as String?,lock as String)
            }
        }
    }
}
