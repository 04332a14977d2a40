// The kinds of TaskRunnable2 whose code cannot be built yet (see build/excluded.txt and the README).
package app.task

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Rect
import android.hardware.camera2.CameraCaptureSession
import android.os.Bundle
import android.util.Log
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.action.ActionConsumer
import app.analytics2.AdsLogEventManager
import app.ads3.AdDialogs
import app.ads7.AppOpenAdLoader
import app.ads7.InterFloorsAdLoader
import app.ads7.ResumeAdsManager
import app.camera.SessionCallbackCompat
import app.camera.SessionStateCallbackWrapper
import app.emoji.DefaultEmojiConfigFactory
import app.emoji.ExecutorShutdownCallback
import app.emoji.FontMetadataLoader
import app.emoji.MetadataLoaderCallback
import app.emojiloader.EmojiBackgroundLoader
import ads.holder.LoadCallbackHolder
import app.inter.InterstitialStarter
import app.model.AdModel
import app.nativead.NativeFullScreenAd
import app.resume.AppOpenManager
import app.resume.ResumeFullScreenCallback
import app.resume.ResumeLoadManager
import mirevel.AdManager
import mirevel.RemoteConfigHelper
import com.norravo.common.launcher.ads.common2.AdUnitSelector
import com.applovin.sdk.AppLovinPostbackListener
import com.facebook.FacebookException
import com.facebook.FacebookServiceException
import com.facebook.login.CustomTabLoginMethodHandler
import com.facebook.login.LoginClient
import com.facebook.login.NativeAppLoginMethodHandler
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.common.util.BiConsumer
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.perf.session.PerfSession
import com.google.firebase.perf.session.SessionManager
import com.google.firebase.perf.transport.TransportManager
import com.google.firebase.perf.v1.ApplicationProcessState
import com.google.firebase.perf.v1.GaugeMetric
import com.google.firebase.perf.v1.NetworkRequestMetric
import com.google.firebase.perf.v1.TraceMetric
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler
import java.io.File
import java.util.Optional
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import java.util.concurrent.ThreadPoolExecutor

/**
 * Runs one of several deferred actions, selected by [kind], with up to three captured arguments.
 */
class TaskRunnable2Unbuilt(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int
) : Runnable {
    /**
     * Casts first, second and third to the types the branch for kind needs, so arguments that do
     * not match their kind fail with ClassCastException when run. Kinds 7 to 15, and any kind
     * above 28, have no branch of their own and take the last case.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            0 -> {
                val owner = first as CameraControlManager
                val executor = second as Executor?
                val callback = third as androidx.camera.core.impl.f_2?
                val callbackSet = owner.captureCallbackSet
                // The callback is added to callbacks and its executor is recorded under the same
                // callback in callbackExecutors; put replaces the executor of a callback recorded
                // before.
                callbackSet.callbacks.add(callback)
                callbackSet.callbackExecutors.put(callback, executor)
            }
            1 -> {
                val wrapper = first as SessionStateCallbackWrapper
                val session = second as CameraCaptureSession?
                val surface = third as Surface?
                SessionCallbackCompat.onSurfacePrepared(wrapper.wrappedCallback, session, surface)
            }
            2 -> {
                val observable = first as androidx.camera.core.impl.n0_2
                val oldObserver = second as androidx.camera.core.impl.l0_2?
                val newObserver = third as androidx.camera.core.impl.l0_2
                val liveData = observable.a
                // The old observer is removed before the new one is registered; observeForever
                // ties neither to a lifecycle, so without the removal a replaced observer would
                // keep receiving values.
                if (oldObserver != null) {
                    liveData.removeObserver(oldObserver)
                }
                liveData.observeForever(newObserver)
            }
            3 -> {
                val backgroundLoader = first as EmojiBackgroundLoader
                val loaderCallback = second as MetadataLoaderCallback
                val executor = third as ThreadPoolExecutor
                try {
                    // A missing font provider is turned into an exception so it takes the same
                    // failure path as any other error below, as does a failed cast at the next
                    // line.
                    val config = DefaultEmojiConfigFactory.create(backgroundLoader.context)
                        ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    val metadataLoader = config.metadataLoader as FontMetadataLoader
                    // The executor is set under the loader's lock, so code synchronized on that
                    // lock sees it before load is called.
                    synchronized(metadataLoader.lock) {
                        metadataLoader.executor = executor
                    }
                    config.metadataLoader.load(ExecutorShutdownCallback(loaderCallback, executor))
                } catch (e: Throwable) {
                    // On any failure, the callback hears of it and the executor is shut down here,
                    // so the thread pool is not left running for a load that failed.
                    loaderCallback.onFailed(e)
                    executor.shutdown()
                }
            }
            4 -> {
                val awaitingContainerChanges = first as MutableList<Any?>
                val operation = second as androidx.fragment.app.f2_2?
                if (awaitingContainerChanges.contains(operation)) {
                    awaitingContainerChanges.remove(operation)
                    androidx.fragment.app.j_2.m(operation)
                }
            }
            5 -> {
                val view = second as View?
                val lastInEpicenterRect = third as Rect?
                androidx.fragment.app.w1_2.g(lastInEpicenterRect, view)
            }
            6 -> {
                val controller = first as androidx.fragment.app.j_2
                val view = second as View?
                val animationInfo = third as androidx.fragment.app.e_2
                controller.a.endViewTransition(view)
                animationInfo.a()
            }
            // Kinds 16 and up pass all three arguments straight to a static helper; casts to
            // nullable types let null through, so a null argument reaches the helper and is not
            // rejected here.
            16 -> com.applovin.impl.adview.a_2.m(
                first as com.applovin.impl.adview.a_2?,
                second as String?,
                third as String?
            )
            17 -> com.applovin.impl.sdk.network.b_2.e(
                first as com.applovin.impl.sdk.network.b_2?,
                second as com.applovin.impl.sdk.network.d_2?,
                third as AppLovinPostbackListener?
            )
            18 -> {
                val handler = first as CustomTabLoginMethodHandler
                val request = second as LoginClient.Request
                val values = third as Bundle
                // j runs first, and if it throws FacebookException the error form of o is called
                // with no values. Because the success call to o also sits inside the try, an
                // exception thrown by it leads to the error call as well.
                try {
                    handler.j(values, request)
                    handler.o(request, values, null)
                } catch (e: FacebookException) {
                    handler.o(request, null, e)
                }
            }
            19 -> {
                val handler = first as NativeAppLoginMethodHandler
                val request = second as LoginClient.Request
                val extras = third as Bundle
                // The FacebookServiceException catch comes first because it is a subclass of
                // FacebookException; service errors report the request error's details, while any
                // other FacebookException reports only its message.
                try {
                    handler.j(extras, request)
                    handler.p(extras, request)
                } catch (e: FacebookServiceException) {
                    val requestError = e.c
                    handler.o(request, requestError.f, requestError.c(), requestError.c.toString())
                } catch (e: FacebookException) {
                    handler.o(request, null, e.message, null)
                }
            }
            20 -> Utils.e(
                first as Callable<*>?,
                second as Executor?,
                third as TaskCompletionSource<*>?
            )
            21 -> SessionManager.a(
                first as SessionManager?,
                second as Context?,
                third as PerfSession?
            )
            // Kinds 22, 23 and 24 differ only in the metric passed to TransportManager, a trace,
            // network request or gauge metric, each with the process state.
            22 -> TransportManager.f(
                first as TransportManager?,
                second as TraceMetric?,
                third as ApplicationProcessState?
            )
            23 -> TransportManager.e(
                first as TransportManager?,
                second as NetworkRequestMetric?,
                third as ApplicationProcessState?
            )
            24 -> TransportManager.a(
                first as TransportManager?,
                second as GaugeMetric?,
                third as ApplicationProcessState?
            )
            25 -> ConfigGetParameterHandler.a(
                first as BiConsumer<*, *>?,
                second as String?,
                third as ConfigContainer?
            )
            26 -> com.vungle.ads.internal.downloader.l_2.a(
                first as com.vungle.ads.internal.downloader.l_2?,
                second as com.vungle.ads.internal.downloader.m_2?,
                third as com.vungle.ads.internal.downloader.i_2?
            )
            27 -> com.vungle.ads.internal.load.g_2.a(
                first as com.vungle.ads.internal.load.h_2?,
                second as AdModel?,
                third as com.vungle.ads.internal.network.j_2?
            )
            28 -> com.vungle.ads.internal.load.g_2.b(
                first as com.vungle.ads.internal.load.h_2?,
                second as Throwable?,
                third as AdModel?
            )
            else -> com.vungle.ads.internal.load.k_2.a(
                first as com.vungle.ads.internal.downloader.d_2?,
                second as com.vungle.ads.internal.downloader.m_2?,
                third as File?
            )
        }
    }
}
