/*
 * Packs one of seventeen deferred actions into a single Runnable: kind selects the branch, and
 * first and second carry its two arguments, cast to the types that branch expects. Kind 0
 * re-queries details for a copy of the billing wrapper's purchase history, 1 sends one custom app
 * event to the remote service, 2 ignores both arguments, 3 finishes a scheduled job, and the rest
 * forward their arguments to static helpers. Callers must pair each kind with matching argument
 * types, or run() throws.
 */
package app.callbacks

import android.app.job.JobParameters
import android.content.Context
import android.webkit.WebView
import app.fensatix.CrashReporter
import com.facebook.appevents.AppEvent
import com.facebook.internal.FeatureManager
import com.facebook.internal.i0_2
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.firebase.perf.config.DeviceCacheManager
import com.vungle.ads.VungleError
import com.vungle.ads.internal.VungleInitializer
import com.vungle.ads.internal.VungleInternal
import com.vungle.ads.internal.load.BaseAdLoader
import functions.ClickAction
import functions.SuspendBlock2
import hashing.HashHelper
import java.io.Serializable
import kotlin.collections.r_2
import kotlin.z_2
import ondevice.OnDeviceEventLogger
import ondevice.RemoteEventSender
import platformdata.PlatformData
import responses.ResponseHandler

/**
 * The fields are unchecked Any values; every branch's casts are non-null, so a null argument fails
 * any branch that casts it.
 */
class TaskRunnable(public val kind: Int, public val first: Any?, public val second: Any?) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val wrapper = first as BillingClientWrapper
                val runnable = second as Runnable
                // The casts above run first, so a mismatched argument throws even when a crash has
                // already been reported for BillingClientWrapper; the check guards only the query.
                if (!CrashReporter.isReported(BillingClientWrapper::class.java)) {
                    try {
                        // ArrayList's constructor copies historyPurchases, so queryDetails gets a
                        // snapshot rather than the live collection; the runnable is passed along
                        // unchanged.
                        val arrayList = ArrayList(wrapper.historyPurchases)
                        wrapper.queryDetails(arrayList, runnable)
                    } catch (th: Throwable) {
                        CrashReporter.reportCrash(BillingClientWrapper::class.java, th)
                    }
                }
                return
            }
            1 -> {
                val str = first as String
                val appEvent = second as AppEvent
                // Two guards nest here: a failure while sending is reported against
                // RemoteEventSender, any other failure in this branch against OnDeviceEventLogger,
                // and each class's reported flag disables only its own part.
                if (!CrashReporter.isReported(OnDeviceEventLogger::class.java)) {
                    try {
                        val list = r_2.k(appEvent)
                        if (!CrashReporter.isReported(RemoteEventSender::class.java)) {
                            try {
                                // The string from first is passed with the CUSTOM_APP_EVENTS event
                                // type.
                                RemoteEventSender.sendEvents(com.facebook.appevents.ondeviceprocessing.RemoteServiceWrapper.EventType.CUSTOM_APP_EVENTS, str, list)
                            } catch (th: Throwable) {
                                CrashReporter.reportCrash(RemoteEventSender::class.java, th)
                            }
                        }
                    } catch (th: Throwable) {
                        CrashReporter.reportCrash(OnDeviceEventLogger::class.java, th)
                    }
                }
                return
            }
            2 -> {
                // Both fields are ignored; this makes eleven i0_2.a calls, each paired with one
                // FeatureManager feature, with CloudBridge handled last.
                i0_2.a(com.applovin.impl.sdk.nativeAd.d_2(7), FeatureManager.Feature.AAM)
                i0_2.a(com.applovin.impl.sdk.nativeAd.d_2(9), FeatureManager.Feature.RestrictiveDataFiltering)
                i0_2.a(com.applovin.impl.sdk.nativeAd.d_2(10), FeatureManager.Feature.PrivacyProtection)
                i0_2.a(com.applovin.impl.sdk.nativeAd.d_2(11), FeatureManager.Feature.EventDeactivation)
                i0_2.a(com.applovin.impl.sdk.nativeAd.d_2(12), FeatureManager.Feature.IapLogging)
                i0_2.a(com.applovin.impl.sdk.nativeAd.d_2(13), FeatureManager.Feature.ProtectedMode)
                i0_2.a(com.applovin.impl.sdk.nativeAd.d_2(14), FeatureManager.Feature.MACARuleMatching)
                i0_2.a(com.applovin.impl.sdk.nativeAd.d_2(15), FeatureManager.Feature.BlocklistEvents)
                i0_2.a(com.applovin.impl.sdk.nativeAd.d_2(16), FeatureManager.Feature.FilterRedactedEvents)
                i0_2.a(com.applovin.impl.sdk.nativeAd.d_2(17), FeatureManager.Feature.FilterSensitiveParams)
                i0_2.a(com.applovin.impl.sdk.nativeAd.d_2(8), FeatureManager.Feature.CloudBridge)
                return
            }
            3 -> {
                val jobInfoSchedulerService = first as JobInfoSchedulerService
                val jobParameters = second as JobParameters
                val b2 = JobInfoSchedulerService.b
                // Passing false tells JobScheduler that this job does not need to be rescheduled.
                jobInfoSchedulerService.jobFinished(jobParameters, false)
                return
            }
            4 -> {
                val deviceCacheManager = first as DeviceCacheManager
                val context = second as Context
                // From this kind onward, each branch casts its arguments and hands them to a
                // static helper, ignoring any return value; the casts are the only checks, so a
                // wrong pairing throws before the helper runs.
                DeviceCacheManager.a(deviceCacheManager, context)
                return
            }
            5 -> {
                val vungleTarget = first as com.vungle.ads.internal.g_2
                val vungleError = second as VungleError
                com.vungle.ads.internal.f_2.e(vungleTarget, vungleError)
                return
            }
            6 -> {
                val vungleInitializer = first as VungleInitializer
                val vungleError = second as VungleError
                VungleInitializer.c(vungleInitializer, vungleError)
                return
            }
            7 -> {
                HashHelper.hashOf(first)
                // first is never cast here, so it may be of any type, while second must be a z_2.
                VungleInternal.a(second as z_2)
                return
            }
            8 -> {
                val adLoader = first as BaseAdLoader
                val asset = second as com.vungle.ads.internal.downloader.m_2
                com.vungle.ads.internal.load.d_2.b(adLoader, asset)
                return
            }
            9 -> {
                val networkTarget = first as com.vungle.ads.internal.network.l_2
                com.vungle.ads.internal.network.l_2.b(networkTarget, second as String)
                return
            }
            10 -> {
                val responseHandler = first as ResponseHandler
                // Any Serializable is accepted as the response; no narrower type is checked at
                // this point.
                val serverResponse = second as Serializable
                ResponseHandler.handleResponse(responseHandler, serverResponse)
                return
            }
            11 -> {
                val platform = first as com.vungle.ads.internal.platform.b_2
                com.vungle.ads.internal.platform.b_2.b(platform, second as PlatformData)
                return
            }
            12 -> {
                val session = first as com.vungle.ads.internal.session.a_2
                val value = second as String
                com.vungle.ads.internal.session.a_2.b(session, value)
                return
            }
            13 -> {
                val webClient = first as com.vungle.ads.internal.ui.j_2
                val webView = second as WebView
                com.vungle.ads.internal.ui.j_2.b(webClient, webView)
                return
            }
            14 -> {
                // Unlike most branches, the helper's second argument, not its first, is the object
                // of the owning class.
                com.vungle.ads.internal.util.h_2.a(first as Context, second as com.vungle.ads.internal.util.h_2)
                return
            }
            15 -> {
                com.vungle.ads.internal.util.q_2.a(first as String, second as ClickAction)
                return
            }
            else -> {
                com.vungle.ads.internal.util.q_2.b(first as String, second as SuspendBlock2)
                return
            }
        }
    }
}
