// The branches of ActionRunnable whose code cannot be built yet (see build/excluded.txt and the README).
package app.ui

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.viewpager2.widget.ViewPager2

import app.ads.view.setGone
import app.ads.view.setVisible
import ads.loader.BooleanListener
import app.ads.layout.ActivityLayoutWatcher
import app.ads.layout.ViewEventProcessor
import app.ads.layout.ViewHierarchy

import com.android.call.color.app.activities.HomeActivity
import com.android.call.color.app.fragments.welcome.StartedChooseThemeActivity
import com.android.call.color.commons.views.FingerprintTab
import com.android.call.color.commons.views.MyRecyclerView
import com.android.call.color.commons.views.MySearchMenu
import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.communicator.AppLovinCommunicatorMessage
import com.applovin.impl.communicator.MessagingServiceImpl
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import com.facebook.appevents.FlushReason
import com.facebook.login.DeviceAuthDialog
import com.google.android.material.sidesheet.SideSheetBehavior

import app.fensatix.CrashReporter

import dispatch.DispatchRunnable
import endicon.ClearTextIconDelegate
import endicon.DropdownIconDelegate
import executor.SerialExecutor
import filters.ViewFilter
import indexing.ActivityViewScanner
import indexing.AppIndexingManager
import scheduling.ScheduledTask
import sidesheet.SettleTracker
import tone.TonePlayer
import app.ads.view.ViewUtils

import java.util.Locale

import org.json.JSONArray

/**
 * Each kind is tied to one target type, and run() casts the target to that type before acting, so
 * a mismatched pair throws ClassCastException when the runnable runs. Any kind without its own
 * branch, such as 1, 3, 7, 26 or a number above 28, falls into the else branch and is treated as a
 * DropdownIconDelegate. Nothing is kept between calls, so posting the same instance twice repeats
 * its action.
 */
class ActionRunnableUnbuilt(
    val target: Any,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            2 -> (target as MyRecyclerView).i0(0)
            4 -> {
                val s = target as TonePlayer
                // The ?. call skips stopTone when the player has no generator set, so running this
                // after the generator is gone does nothing.
                s.toneGenerator?.stopTone()
            }
            5 -> (target as FingerprintTab).refreshState()
            6 -> MySearchMenu.requestSearchFocus(target as MySearchMenu)
            // Kinds 8 to 15 each pass the target to a static method on the target's own library
            // class, with no other step here.
            8 -> AppLovinFullscreenActivity.b(target as AppLovinFullscreenActivity)
            9 -> com.applovin.exoplayer2.ui.b_2.b(target as com.applovin.exoplayer2.ui.b_2)
            10 -> MessagingServiceImpl.b(target as AppLovinCommunicatorMessage)
            11 -> com.applovin.impl.sdk.b_2.a(target as com.applovin.impl.sdk.b_2)
            12 -> com.applovin.impl.sdk.f_2.a(target as com.applovin.impl.sdk.f_2)
            13 -> com.applovin.impl.sdk.k_2.a(target as com.applovin.impl.sdk.k_2)
            14 -> MaxNativeAdView.c(target as MaxNativeAdView)
            15 -> MaxAdPlacer.b(target as MaxAdPlacer)
            16 -> {
                val reason = target as FlushReason
                // Once the reporter has a crash recorded for this class, the flush is skipped. Any
                // throwable from the flush is reported instead of leaving run().
                if (CrashReporter.isReported(com.facebook.appevents.j_2::class.java)) return
                try {
                    com.facebook.appevents.j_2.d(reason)
                } catch (th: Throwable) {
                    CrashReporter.reportCrash(com.facebook.appevents.j_2::class.java, th)
                }
            }
            17 -> com.facebook.appevents.cloudbridge.a_2.a(target as com.facebook.r0_2)
            18 -> {
                val eventBindings = target as String
                // Here the target is a path prefix for the request, for example "123" becomes
                // "123/app_indexing_session" below.
                if (CrashReporter.isReported(AppIndexingManager::class.java)) return
                try {
                    val publishParams = Bundle()
                    val context: Context = com.facebook.g0_2.a()
                    val identifiers = com.facebook.internal.a_2.a(context)
                    // extinfo is a JSON array of five strings in fixed order: device model, the
                    // identifier from a() or an empty string, a constant "0", "1" or "0" for
                    // emulator, and language_country.
                    val extInfoArray = JSONArray()
                    extInfoArray.put(Build.MODEL ?: "")
                    extInfoArray.put(if (identifiers?.a() != null) identifiers.a() else "")
                    extInfoArray.put("0")
                    extInfoArray.put(
                        if (ViewUtils.isEmulator()) "1" else "0",
                    )
                    // Reading the locale from the context's configuration may fail. The exception
                    // is swallowed, and a null locale falls back to the default one.
                    var locale: Locale? = null
                    try {
                        locale = com.facebook.g0_2.a().resources.configuration.locale
                    } catch (e: Exception) {
                    }
                    if (locale == null) {
                        locale = Locale.getDefault()
                    }
                    // An English locale for the United States gives "en_US".
                    extInfoArray.put(locale.language + "_" + locale.country)
                    val extInfo = extInfoArray.toString()
                    publishParams.putString("device_session_id", AppIndexingManager.getSessionId())
                    publishParams.putString("extinfo", extInfo)

                    val format =
                        String.format(Locale.US, "%s/app_indexing_session", eventBindings)
                    // The request runs synchronously on this thread, and its b field is the
                    // response body or null.
                    val response = com.facebook.l0_2.h(format, publishParams, null).c().b
                    // The flag is true only when a response exists and carries
                    // is_app_indexing_enabled as true. A missing key or a null response both count
                    // as false.
                    AppIndexingManager.isAppIndexingEnabled.set(
                        response != null && response.optBoolean("is_app_indexing_enabled", false),
                    )
                    // When indexing is off, the session id is cleared. When it is on, the view
                    // indexer starts if one is set.
                    if (!AppIndexingManager.isAppIndexingEnabled.get()) {
                        AppIndexingManager.sessionId = null
                    } else {
                        AppIndexingManager.viewIndexer?.start()
                    }

                    // isCheckingSession is reset only when every step above completes. If any of
                    // them throws, the flag keeps its earlier value.
                    AppIndexingManager.isCheckingSession = false
                } catch (th: Throwable) {
                    CrashReporter.reportCrash(AppIndexingManager::class.java, th)
                }
            }
            19 -> {
                val eventCount = target as ActivityViewScanner
                if (CrashReporter.isReported(ActivityViewScanner::class.java)) return
                try {
                    eventCount.scanViews()
                } catch (th: Throwable) {
                    CrashReporter.reportCrash(ActivityViewScanner::class.java, th)
                }
                return
            }
            20 -> {
                val activityLayoutWatcher = target as ActivityLayoutWatcher
                // Kind 20 follows the same guard as the kinds above: skip once a crash for the
                // class is recorded, report any throwable otherwise.
                if (CrashReporter.isReported(ActivityLayoutWatcher::class.java)) return
                try {
                    // This inner catch silently drops every Exception. Only other throwables, such
                    // as Errors, reach the crash reporter below.
                    try {
                        // The weak reference is read twice. If the activity has been collected,
                        // either read may be null, and then no view is scanned.
                        val rootView = ViewUtils.getRootView(activityLayoutWatcher.activityReference.get())
                        val activity = activityLayoutWatcher.activityReference.get()
                        if (rootView != null && activity != null) {
                            for (view in ViewHierarchy.getChildViews(rootView)) {
                                // Views the filter excludes are skipped before their text is read.
                                if (ViewFilter.isExcluded(view)) {
                                    continue
                                }
                                val text = ViewHierarchy.getTextOfView(view)
                                // Only views whose text has 1 to 300 characters are passed on. An
                                // empty label or a 301-character text is skipped.
                                if (text.isNotEmpty() && text.length <= 300) {
                                    ViewEventProcessor.processView(view, rootView, activity.localClassName)
                                }
                            }
                        }
                    } catch (e: Exception) {
                    }
                } catch (th: Throwable) {
                    CrashReporter.reportCrash(
                        ActivityLayoutWatcher::class.java,
                        th,
                    )
                }
            }
            21 -> com.facebook.internal.c0_2.f(target as com.facebook.internal.c0_2)
            22 -> {
                val request = target as com.facebook.internal.h0_2
                val enabled = com.facebook.internal.i0_2.c(request.b)
                request.a.c(enabled)
            }
            // only the target's type is checked here
            23 -> target as com.facebook.appevents.q_2
            24 -> (target as DeviceAuthDialog).m()
            25 -> {
                val task = target as ScheduledTask
                // The task is wrapped in a kind-10 DispatchRunnable and queued on the task's own
                // executor. That executor must be a SerialExecutor, or the cast throws.
                val runnable = DispatchRunnable(task, 10)
                (task.executor as SerialExecutor).execute(runnable)
            }
            27 -> {
                val tracker = target as SettleTracker
                // posted is cleared at the start of every run, before the settle checks.
                tracker.posted = false
                val behavior = tracker.behavior as SideSheetBehavior<*>
                val dragHelper = behavior.i
                // While the drag helper still reports settling, settle is called again with the
                // same target state. Otherwise y is called with that state only when behavior.h
                // equals 2.
                if (dragHelper != null && dragHelper.continueSettling()) {
                    tracker.settle(tracker.targetState)
                } else if (behavior.h == 2) {
                    behavior.y(tracker.targetState)
                }
            }
            28 -> (target as ClearTextIconDelegate).animateIcon(true)
            else -> {
                val search = target as DropdownIconDelegate
                // The popup's current showing state drives both the icon's checked state and
                // popupDirty, so the two stay equal after this runs.
                val bool = search.autoCompleteTextView.isPopupShowing == true
                search.setIconChecked(bool)
                search.popupDirty = bool
            }
        }
    }
}
