/*
 * Runs one of eighteen deferred jobs from run(), chosen by kind, and casts the four constructor
 * values to whatever that job needs. Kinds 0 to 4 handle camera work: releasing a capture session
 * together with a surface, relaying capture progress, completion and failure to a stored callback,
 * and releasing a texture view's surface. Kind 5 shows an app-open ad and dismisses a loading
 * dialog. Kinds 6 to 12 forward to ad helpers, 13 runs an on-device prediction for a clicked view,
 * and 14 schedules an event on a transport backend. Kinds 15 and 16 forward to Vungle helpers, and
 * any other kind takes the final Vungle branch.
 */
package app.task

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureFailure
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult
import android.net.Uri
import android.util.Log
import android.view.Surface
import android.view.ViewGroup
import android.widget.ImageView
import ads.AppOpenContentCallback
import app.resume.AppOpenManager
import com.applovin.adview.AppLovinAdView
import com.applovin.adview.AppLovinAdViewDisplayErrorCode
import com.applovin.adview.AppLovinAdViewEventListener
import com.applovin.adview.AppLovinFullscreenAdViewObserver
import com.applovin.impl.c5_2
import com.applovin.impl.fc_2
import com.applovin.impl.ka_2
import com.applovin.impl.la_2
import com.applovin.impl.sb_2
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.sdk.AppLovinAd
import com.facebook.appevents.ml.`ModelManager$Task` as Task
import com.vungle.ads.internal.VungleInitializer
import com.vungle.ads.internal.executor.VungleThreadPoolExecutor
import com.vungle.ads.internal.load.BaseAdLoader
import java.io.File
import java.util.ArrayList
import java.util.Arrays
import java.util.Locale
import org.json.JSONObject
import tracking.EventTracker
import app.task.l_2

/**
 * Runs one of several deferred tasks; [kind] selects the task and the four
 * arguments are interpreted according to it.
 */
class TaskRunner(kind: Int, first: Any?, second: Any?, third: Any?, fourth: Any?) : Runnable {
    /**
     * Read only in run(). Each value is cast per branch, so a TaskRunner works only when the
     * values fit the kind it was given.
     */
    @JvmField val first: Any?
    @JvmField val second: Any?
    @JvmField val third: Any?
    @JvmField val fourth: Any?
    @JvmField val kind: Int

    init {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    /**
     * Kinds 0 to 16 have their own branch. Every other value, negative ones included, reaches
     * else.
     */
    override fun run() {
        when (this.kind) {
            0 -> {
                val cameraImpl = this.first as androidx.camera.camera2.internal.i_2
                val captureSession = this.second as androidx.camera.camera2.internal.n_2
                val deferrableSurface = this.third as androidx.camera.core.impl.z_2
                val runnable = this.fourth as Runnable
                // Removes the session from r before m(captureSession) releases it. The future that
                // m returns is one of the two watched below.
                cameraImpl.r.remove(captureSession)
                val releaseFuture = cameraImpl.m(captureSession)
                deferrableSurface.a()
                // Builds a future from a list of two futures: the release future and the surface's
                // d() future. The runnable is attached as a listener to it, on the executor
                // returned by c0.a_2.a().
                d0.n_2(
                    ArrayList(Arrays.asList<pe.d_2>(releaseFuture, deferrableSurface.d())),
                    false,
                    c0.a_2.a()
                ).addListener(runnable, c0.a_2.a())
            }
            // Kinds 1 to 3 replay a capture event on the CaptureCallback stored in l_2.c, using
            // the same session and request. They differ only in the callback method and in the
            // result type held in fourth.
            1 -> {
                val callbackHolder = this.first as l_2
                val cameraCaptureSession = this.second as CameraCaptureSession
                val captureRequest = this.third as CaptureRequest
                val captureResult = this.fourth as CaptureResult
                (callbackHolder.c as CameraCaptureSession.CaptureCallback)
                    .onCaptureProgressed(cameraCaptureSession, captureRequest, captureResult)
            }
            2 -> {
                val callbackHolder2 = this.first as l_2
                val cameraCaptureSession2 = this.second as CameraCaptureSession
                val captureRequest2 = this.third as CaptureRequest
                val totalCaptureResult = this.fourth as TotalCaptureResult
                (callbackHolder2.c as CameraCaptureSession.CaptureCallback)
                    .onCaptureCompleted(cameraCaptureSession2, captureRequest2, totalCaptureResult)
            }
            3 -> {
                val callbackHolder3 = this.first as l_2
                val cameraCaptureSession3 = this.second as CameraCaptureSession
                val captureRequest3 = this.third as CaptureRequest
                val captureFailure = this.fourth as CaptureFailure
                (callbackHolder3.c as CameraCaptureSession.CaptureCallback)
                    .onCaptureFailed(cameraCaptureSession3, captureRequest3, captureFailure)
            }
            // Releases the texture view's surface, then clears g and h only if they still hold
            // this exact future and request. Compared by identity, so a newer future or request
            // stored since then stays in place.
            4 -> {
                val textureViewImpl = this.first as m0.o_2
                val surface = this.second as Surface
                val future = this.third as pe.d_2
                val surfaceRequest = this.fourth as a0.k1_2
                a0.n0_2.a("TextureViewImpl", "Safe to release surface.")
                // A pending callback stored in l runs once and is cleared before the surface is
                // released.
                val pendingCallback = textureViewImpl.l
                if (pendingCallback != null) {
                    pendingCallback.a()
                    textureViewImpl.l = null
                }
                surface.release()
                if (textureViewImpl.g === future) {
                    textureViewImpl.g = null
                }
                if (textureViewImpl.h === surfaceRequest) {
                    textureViewImpl.h = null
                }
            }
            // Shows the ad only when one is loaded. The content callback is set before show() so
            // that it receives the show events. When an ad exists, activity must be non-null, or
            // the !! throws.
            5 -> {
                val appOpenManager = this.first as AppOpenManager
                val placement = this.second as String
                val activity = this.third as Activity?
                val dialog = this.fourth as Dialog?
                if (appOpenManager.appOpenAd != null) {
                    appOpenManager.appOpenAd!!.setFullScreenContentCallback(
                        AppOpenContentCallback(appOpenManager, placement, activity)
                    )
                    appOpenManager.appOpenAd!!.show(activity!!)
                    // Logs the show as an open_app event for this placement, with a value of 0.0.
                    EventTracker.logEvent(
                        activity,
                        "open_app",
                        "openAd",
                        "ad_show",
                        placement,
                        0.0,
                        ""
                    )
                }
                // The dialog is dismissed whether or not an ad was shown, as long as the activity
                // is not destroyed and the dialog is showing. Any exception from dismiss is
                // printed and swallowed.
                if (activity != null && !activity.isDestroyed && dialog != null && dialog.isShowing) {
                    Log.d("AppOpenManager", "dismiss dialog loading ad open: ")
                    try {
                        dialog.dismiss()
                    } catch (e2: Exception) {
                        e2.printStackTrace()
                    }
                }
            }
            // Kinds 6 to 12 only cast the slots and call a static helper, so the slot order must
            // match that helper's parameter order.
            6 -> c5_2.b(
                this.first as c5_2,
                this.second as com.applovin.impl.adview.a_2,
                this.third as Activity,
                this.fourth as String
            )
            7 -> fc_2.O(
                this.first as AppLovinAdViewEventListener,
                this.second as AppLovinAd,
                this.third as AppLovinAdView,
                this.fourth as AppLovinAdViewDisplayErrorCode
            )
            // third is passed without a cast, so this helper accepts a value of any type there.
            8 -> la_2.b(
                this.first as la_2,
                this.second as ka_2,
                this.third,
                this.fourth as List<*>
            )
            // The ViewGroup held in second is passed last, after the context and the observer.
            9 -> {
                val adView = this.first as sb_2
                val group = this.second as ViewGroup
                sb_2.e(
                    adView,
                    this.third as Context,
                    this.fourth as AppLovinFullscreenAdViewObserver,
                    group
                )
            }
            10 -> com.applovin.impl.sdk.c_2.a(
                this.first as com.applovin.impl.sdk.c_2,
                this.second as File,
                this.third as com.applovin.impl.sdk.c_2.c_3,
                this.fourth as com.applovin.impl.sdk.c_2.a_2
            )
            11 -> ImageViewUtils.h(
                this.first as com.applovin.impl.sdk.j_2,
                this.second as String,
                this.third as ImageView,
                this.fourth as Uri
            )
            12 -> com.applovin.impl.v_2.a(
                this.first as com.applovin.impl.v_2,
                this.second as com.applovin.impl.v_2.b_2,
                this.third as String,
                this.fourth as String
            )
            // Predicts an app event for a clicked view. It builds features from viewData under the
            // lowercased name from l1_2.m, builds a text feature from buttonText, owner.f and that
            // name, and runs the MTML_APP_EVENT_PREDICTION task on the two.
            13 -> {
                val viewData = this.first as JSONObject
                val buttonText = this.second as String
                val owner = this.third as kb.h_2
                val pathId = this.fourth as String
                val unused = kb.h_2.g
                // Does nothing when rb.a_2.b returns true for kb.h_2. Exceptions from the body are
                // swallowed by the inner catch, and any other Throwable is passed to rb.a_2.a.
                if (!rb.a_2.b(kb.h_2::class.java)) {
                    try {
                        try {
                            val unused2 = com.facebook.internal.l1_2.a
                            var name = com.facebook.internal.l1_2.m(com.facebook.g0_2.a())
                            // A null name ends the job without a prediction.
                            if (name != null) {
                                // Lowercases with the device's default locale, so the result can
                                // vary by locale.
                                name = name.lowercase(Locale.getDefault()) as String
                                val features = kb.a_2.a(name, viewData)
                                val textFeature = kb.a_2.c(buttonText, owner.f, name)
                                if (features != null) {
                                    val unused3 = hb.i_2.a
                                    val predictions = hb.i_2.f(
                                        Task.MTML_APP_EVENT_PREDICTION,
                                        arrayOf(features),
                                        arrayOf(textFeature)
                                    )
                                    // Only the first prediction is used. It is stored under
                                    // pathId, and unless it equals "other" it is also passed with
                                    // the button text and features to kb.g_2.c.
                                    if (predictions != null) {
                                        val prediction = predictions[0]
                                        kb.b_2.a(pathId, prediction)
                                        if (prediction != "other") {
                                            kb.g_2.c(prediction, buttonText, features)
                                        }
                                    }
                                }
                            }
                        } catch (e3: Exception) {
                        }
                    } catch (e: Throwable) {
                        rb.a_2.a(kb.h_2::class.java, e)
                    }
                }
            }
            // Looks up the backend registered under the context's name, eventContext.b(). Each
            // path calls callback.a once: with null after scheduling, or with the exception
            // otherwise.
            14 -> {
                val scheduler = this.first as uc.a_2
                val eventContext = this.second as pc.a0_2
                val callback = this.third as mc.g_2
                val event = this.fourth as pc.t_2
                val unused5 = uc.a_2.f
                val logger = uc.a_2.f
                try {
                    val backend = scheduler.c.a(eventContext.b())
                    // With no backend, the warning and the IllegalArgumentException carry the same
                    // text. For example, a name x gives "Transport backend 'x' is not registered".
                    if (backend == null) {
                        val format = String.format(
                            "Transport backend '%s' is not registered",
                            eventContext.b() as Any
                        )
                        logger.warning(format)
                        callback.a(IllegalArgumentException(format))
                    } else {
                        (scheduler.e as wc.u_2).f(
                            m0.b_2(
                                scheduler,
                                eventContext,
                                (backend as nc.d_2).a(event),
                                3
                            )
                        )
                        // Reports success only after scheduler.e has received the job. That job is
                        // an m0.b_2 built from the scheduler, the context, the backend's a(event)
                        // result and the constant 3.
                        callback.a(null)
                    }
                } catch (e4: Exception) {
                    // Any exception raised by the lookup, the casts or the scheduling is logged
                    // with its message and handed to the callback.
                    logger.warning("Error scheduling event " + e4.message)
                    callback.a(e4)
                }
            }
            // Passes the context, the string, the initializer and the kotlin.z_2 value to
            // VungleInitializer.a, in slot order.
            15 -> {
                VungleInitializer.a(
                    this.first as Context,
                    this.second as String,
                    this.third as VungleInitializer,
                    this.fourth as kotlin.z_2
                )
            }
            // Passes the File, the loader helper, the downloader value and the BaseAdLoader to
            // d_2.a, in slot order.
            16 -> com.vungle.ads.internal.load.d_2.a(
                this.first as File,
                this.second as com.vungle.ads.internal.load.d_2,
                this.third as com.vungle.ads.internal.downloader.m_2,
                this.fourth as BaseAdLoader
            )
            else -> com.vungle.ads.internal.load.l_2.a(
                this.first as com.vungle.ads.internal.load.i_2,
                this.second as com.vungle.ads.internal.util.w_2,
                this.third as com.vungle.ads.internal.downloader.n_2,
                this.fourth as VungleThreadPoolExecutor
            )
        }
    }
}
