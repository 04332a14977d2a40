/*
 * Packs many unrelated callbacks into one class: each interface method casts the two captured
 * values f and s to the types it expects, and kind picks the branch inside execute, p and then.
 * Callers must pair kind with matching captured values and invoke only the method of the interface
 * they registered this object under, or the first cast throws ClassCastException. The handlers
 * load a rule file, schedule app activation work, end a fragment animator, delete or record stored
 * events, show a consent form, start camera futures and continue Remote Config tasks.
 */
package app.task

import android.animation.Animator
import android.content.Context
import android.os.SystemClock
import android.util.Log
import android.view.Surface
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient
import consent.ConsentFormLoadListener
import consent.ConsentManager
import loader.FileLoadedListener
import rules.RuleEntry
import rules.RuleSet
import app.task.f0_2
import app.task.g0_2
import app.task.i_2
import app.task.y_2
import java.io.File
import java.util.ArrayList
import java.util.Collections
import java.util.Date

// Shared callback whose behaviour is selected by [kind]; [f] and [s] hold the captured values.
class TaskRunnable(
    val kind: Int,
    val f: Any?,
    val s: Any?
) : androidx.concurrent.futures.j_2,
    k1.f_2,
    ConsentInformation.OnConsentInfoUpdateSuccessListener,
    FileLoadedListener,
    xc.a_2,
    Continuation<Any?, Any?> {

    /**
     * Sets the rule set and file on the entry before running onReady, so the hook sees both; a
     * null hook is skipped.
     */
    override fun onFileLoaded(file: File) {
        val slave = f as RuleEntry
        slave.ruleSet = s as RuleSet?
        slave.file = file

        slave.onReady?.run()
    }

    /**
     * Schedules the background task only when both the app-level and user settings are enabled;
     * each guarded block passes any Throwable to rb.a_2.a instead of letting it escape.
     */
    fun activateApp() {
        val c = f as com.facebook.internal.n0_2?
        if (!rb.a_2.b(bb.d_2::class.java)) {
            try {
                val appId = s as String
                var userSettingEnabled = false
                // A null settings object counts as disabled.
                val appSettingEnabled = c != null && c.h
                if (!rb.a_2.b(com.facebook.j1_2::class.java)) {
                    try {
                        com.facebook.j1_2.a.e()
                        // If reading the user setting throws, it stays false and nothing is
                        // scheduled.
                        userSettingEnabled = com.facebook.j1_2.h.a()
                    } catch (e1: Throwable) {
                        rb.a_2.a(com.facebook.j1_2::class.java, e1)
                    }
                }
                if (appSettingEnabled && userSettingEnabled) {
                    val instance = bb.d_2.a
                    if (!rb.a_2.b(instance)) {
                        try {
                            // Runs only once per process.
                            if (!bb.d_2.h) {
                                // The flag is set before the task is queued, so a later call does
                                // not retry even if execute throws.
                                bb.d_2.h = true
                                com.facebook.g0_2.c().execute(s5.g0_2(appId, 18))
                            }
                        } catch (e1: Throwable) {
                            rb.a_2.a(instance, e1)
                        }
                    }
                }
            } catch (e1: Throwable) {
                rb.a_2.a(bb.d_2::class.java, e1)
            }
        }
    }

    override fun d() {
        val c = f as Animator
        val d = s as androidx.fragment.app.f2_2
        // Ending the animator jumps it to its final state; the log line appears only when
        // c1_2.J(2) returns true.
        c.end()
        if (androidx.fragment.app.c1_2.J(2)) {
            Log.v("FragmentManager", "Animator from operation $d has been canceled.")
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun execute(): Any? {
        // Both branches return null; kind 12 deletes rows by id and any other kind records
        // dropped-event counts.
        return when (kind) {
            12 -> {
                val c = f as vc.k_2
                val d = s as Iterable<Long>
                val store = c.c as wc.u_2
                // An empty id collection skips the statement entirely, so nothing is compiled when
                // there is nothing to delete.
                if (d.iterator().hasNext()) {
                    val s = "DELETE FROM events WHERE _id in ${wc.u_2.g(d)}"
                    store.a().compileStatement(s).execute()
                }
                null
            }

            else -> {
                val c = f as vc.k_2
                val d = s as Map<*, *>
                // Each entry becomes one record with reason INVALID_PAYLOD: the value is read as
                // an Int and widened to Long, the key passed as the string. Example: an entry "x"
                // to 3 records 3 with key "x"; a non-Int value throws.
                d.entries.forEach { entry ->
                    (c.i as wc.u_2).c(
                        s5.a1_2(
                        (entry.value as Int).toLong(), LogEventDropped.Reason.INVALID_PAYLOD, entry.key as String?)
                    )
                }
                null
            }
        }
    }

    /**
     * Once consent info updates, the form is loaded and shown only if required, over c.activity;
     * the dismiss listener always forwards its FormError, which may be null, to
     * onConsentFormLoadFailure.
     */
    override fun onConsentInfoUpdateSuccess() {
        val c = f as ConsentManager
        val d = s as ConsentFormLoadListener

        val ola = ConsentForm.OnConsentFormDismissedListener { formError ->
            d.onConsentFormLoadFailure(formError)
        }
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(c.activity, ola)
    }

    @Suppress("UNCHECKED_CAST")
    override fun p(completer: androidx.concurrent.futures.i_2): Any? {
        // Each branch hands the completer to the work it starts and returns a label string; the
        // default branch returns the captured value itself.
        when (kind) {
            0 -> {
                val c = f as g0_2
                val d = s as androidx.camera.core.impl.s_2
                d.b(f0_2(c, completer))
                return "submitStillCapture"
            }

            2 -> {
                val c = f as androidx.camera.core.a_2
                val d = s as Context
                val ble = c.d
                // The start time is taken before the task is queued and travels with it, together
                // with the same executor the task runs on.
                val since = SystemClock.elapsedRealtime()
                ble.execute(v.f_2(c, d, ble, completer, since, 1))
                return "CameraX initInternal"
            }

            3 -> {
                val c = f as androidx.camera.core.b_2
                d4.e_2.A(s)
                c.x.g(i_2(completer, 2), c0.a_2.c())

                // c.m is filled from c.y() only while still null, checked and set under the lock
                // on c.m, so an existing value is never replaced.
                synchronized(c.m) {
                    if (c.m.get() == null) {
                        c.m.set(c.y())
                    }
                }

                a0.n0_2.a("ImageCapture", "issueTakePicture")
                val captureConfigs = ArrayList<androidx.camera.core.impl.u_2>()
                // Invalid stage counts return d0.j_2 built from an IllegalArgumentException, so
                // the error is carried in chain instead of being thrown.
                val chain: pe.d_2 = run buildChain@{
                    val captureBundle: a0.w_2
                    val pluginId: String?
                    if (c.y != null) {
                        captureBundle = c.w(a0.x_2.a())
                        if (c.t == null && captureBundle.a.size > 1) {
                            val e = IllegalArgumentException("No CaptureProcessor can be found to process the images captured for multiple CaptureStages.")
                            return@buildChain d0.j_2(e)
                        }
                        // Example: with c.s equal to 2, a bundle of three stages is rejected here.
                        if (captureBundle.a.size > c.s) {
                            val e = IllegalArgumentException("ImageCapture has CaptureStages > Max CaptureStage size")
                            return@buildChain d0.j_2(e)
                        }
                        c.y.f(captureBundle)
                        val reader = c.y
                        val executor = c0.a_2.a()
                        val listener = i_2(null, 9)
                        // Executor and listener are replaced together under reader.b, so code
                        // holding that lock never sees one without the other.
                        synchronized(reader.b) {
                            reader.w = executor
                            reader.v = listener
                        }
                        pluginId = c.y.r
                    } else {
                        captureBundle = c.w(a0.x_2.a())
                        // Without c.y, only single-stage bundles are accepted.
                        if (captureBundle.a.size > 1) {
                            val e = IllegalArgumentException("ImageCapture have no CaptureProcess set with CaptureBundle size > 1.")
                            return@buildChain d0.j_2(e)
                        }
                        pluginId = null
                    }
                    // One capture config is built per stage, copying template settings from c.q
                    // and c.w, adding c.B and the stage's own settings.
                    for (stage in captureBundle.a as List<androidx.camera.core.impl.w_2>) {
                        val builder = androidx.camera.core.impl.s_2()
                        builder.c = c.q.c
                        builder.c(c.q.b)
                        builder.a(Collections.unmodifiableList(c.w.f))
                        builder.a.add(c.B)
                        if (c.d() == 256) {
                            // JPEG output fails on both paths.
                            val quirkAbsent = g0.a_2.a.e(g0.b_2::class.java) == null
                            if (quirkAbsent) {
                                throw NullPointerException()
                            }
                            throw NullPointerException()
                        }
                        builder.c(stage.a.b)
                        if (pluginId != null) {
                            // When a plugin id exists, every config carries it mapped to 0.
                            builder.f.a.put(pluginId, 0)
                        }
                        builder.b(c.A)
                        captureConfigs.add(builder.d())
                    }
                    d0.i_2.h(c.a().b(c.l, c.n, captureConfigs), y_2(4), c0.a_2.a())
                }

                // When chain completes, the callback built from c and the completer runs on c.p.
                d0.i_2.a(chain, d4.b_2(4, c, completer), c.p)
                val cancelTask = a0.e0_2(0, chain)
                val executor = c0.a_2.a()

                val cancellationFuture = completer.c
                // Cancelling the completer's future runs a0.e0_2 against chain; if there is no
                // such future, cancellation is not passed on.
                if (cancellationFuture != null) {
                    cancellationFuture.addListener(cancelTask, executor)
                }
                return "takePictureInternal"
            }

            4 -> {
                val c = f as l0.g_2
                val d = s as androidx.camera.core.a_2
                // The future is built and its callback attached while holding c.a; returning from
                // inside the block still releases the lock.
                synchronized(c.a) {
                    val abc = d0.e_2.a(c.c).c(
                        i_2(d, 1),
                        c0.a_2.a()
                    )
                    val bc = q7.d_2(c, completer, d, 3)
                    val key = c0.a_2.a()
                    d0.i_2.a(abc, bc, key)
                    return "ProcessCameraProvider-initializeCameraX"
                }
            }

            5 -> {
                val c = f as m0.o_2
                val d = s as Surface
                a0.n0_2.a("TextureViewImpl", "Surface set on Preview.")
                // The surface is passed to c.h.a together with a callback that wraps the
                // completer.
                c.h.a(
                    d,
                    c0.a_2.a(),
                    m0.k_2(completer, 1)
                )
                // The label embeds both the request and the surface through their toString.
                return "provideSurface[request=" + c.h + " surface=" + d + "]"
            }

            else -> {
                val c = f as bj.f0_2
                val d = s
                // The captured value is passed on with the completer and also returned as the
                // label.
                androidx.privacysandbox.ads.adservices.java.internal.a_2.a(c, d, completer)
                return d
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun then(task: Task<Any?>): Any? {
        val d = s
        // The finished task is forwarded with the captured value to a static helper: kind 14 casts
        // it to a String map, 15 to a Date, any other kind to a Task; the helper's result becomes
        // the continuation's result.
        return when (kind) {
            14 -> {
                ConfigFetchHandler.e(f as ConfigFetchHandler, d as Map<String, String>, task)
            }

            15 -> {
                ConfigFetchHandler.d(f as ConfigFetchHandler, d as Date, task)
            }

            else -> {
                ConfigRealtimeHttpClient.a(f as ConfigRealtimeHttpClient, d as Task<*>, task)
            }
        }
    }
}
