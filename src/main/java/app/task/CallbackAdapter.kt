/*
 * Routes callbacks from several interfaces to static helpers. Each callback casts the four values
 * captured at construction to the types its helper needs. The same slots take different types in
 * different callbacks, so an instance only works for the callback whose casts match the values it
 * was built with; any other callback fails with a ClassCastException when it is called. Two
 * callbacks do more than forward: apply_2 runs a raw SQL query on the database it is given, and p
 * prepares a capture session's surfaces under the session's lock before it stores the completer.
 */
package app.task

import android.app.Activity
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import android.view.View
import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat
import androidx.camera.core.impl.`DeferrableSurface$SurfaceClosedException` as SurfaceClosedException
import androidx.fragment.app.h2_2
import com.applovin.impl.cc_2
import com.applovin.impl.dc_2
import com.applovin.impl.kb_2
import com.applovin.impl.sdk.AppLovinAdServiceImpl
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity
import com.applovin.sdk.AppLovinAdLoadListener
import org.json.JSONObject
import app.task.t1_2

/**
 * Shared callback implementation; the meaning of the four captured values
 * depends on which callback is invoked.
 */
class CallbackAdapter(first: Any?, second: Any?, third: Any?, fourth: Any?) :
    androidx.concurrent.futures.j_2, k1.f_2, com.applovin.impl.sdk.d_2.a_2,
    com.applovin.impl.sdk.c_2.c_3, dc_2.a_2, com.applovin.impl.r_2.b_2, wc.s_2 {

    /**
     * Public to Java callers. The slots have no fixed type, and each override below decides how to
     * read them.
     */
    @JvmField val first: Any?
    @JvmField val second: Any?
    @JvmField val third: Any?
    @JvmField val fourth: Any?

    init {
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    /**
     * Passes the slots in constructor order, plus the activity, to x_2.b. The activity must be a
     * MaxDebuggerAdUnitDetailActivity, or the cast throws.
     */
    override fun a(maxDebuggerActivity: Activity) {
        com.applovin.impl.x_2.b(
            first as cc_2,
            second as com.applovin.impl.z_2,
            third as com.applovin.impl.a0_2,
            fourth as com.applovin.impl.sdk.j_2,
            maxDebuggerActivity as MaxDebuggerAdUnitDetailActivity
        )
    }

    /**
     * Targets x_2 like the override above, but reads the slots in another order: the x_2 instance
     * is first and the sdk j_2 is second. An argument order that suits one of these overrides
     * therefore breaks the other.
     */
    override fun a(item: kb_2, cell: cc_2) {
        com.applovin.impl.x_2.a(
            first as com.applovin.impl.x_2,
            second as com.applovin.impl.sdk.j_2,
            third as com.applovin.impl.z_2,
            fourth as com.applovin.impl.a0_2,
            item,
            cell
        )
    }

    /**
     * Passes the loaded ad to AppLovinAdServiceImpl.e, after the captured service, listener, JSON
     * object and h0_2 value.
     */
    override fun a(ad: com.applovin.impl.sdk.ad.b_2) {
        AppLovinAdServiceImpl.e(
            first as AppLovinAdServiceImpl,
            second as AppLovinAdLoadListener,
            third as JSONObject,
            fourth as com.applovin.impl.h0_2,
            ad
        )
    }

    /**
     * Same shape as the overload above, with the reason string added last. The slots are read as
     * d_2, its listener, a c_2 callback and h0_2.
     */
    override fun a(ad: com.applovin.impl.sdk.ad.b_2, reason: String) {
        com.applovin.impl.sdk.d_2.c(
            first as com.applovin.impl.sdk.d_2,
            second as com.applovin.impl.sdk.d_2.a_2,
            third as com.applovin.impl.sdk.c_2.a_2,
            fourth as com.applovin.impl.h0_2,
            ad,
            reason
        )
    }

    /**
     * Runs the SQL text held in second on the given database with an empty bind array. The cursor
     * goes to wc.u_2.j together with an m0.b_2 built from the store, the map, the sc.a_2 value and
     * the constant 7, and the result of that call is returned unchanged.
     */
    override fun apply_2(obj: Any?): Any? {
        val store = first as wc.u_2
        val unused = wc.u_2.h
        return wc.u_2.j(
            (obj as SQLiteDatabase).rawQuery(second as String, emptyArray<String>()),
            m0.b_2(store, third as Map<*, *>, fourth as sc.a_2, 7)
        )
    }

    /**
     * Cancels a running animation. It clears the view's animation, ends the view transition on the
     * ViewGroup held in controller.a, then calls animationInfo.a(). The verbose log line is
     * written only when c1_2.J(2) returns true.
     */
    override fun d() {
        val view = first as View
        val controller: h2_2 = second as androidx.fragment.app.j_2
        val animationInfo: androidx.fragment.app.f_2 = third as androidx.fragment.app.e_2
        val operation = fourth as androidx.fragment.app.f2_2
        val unused = androidx.fragment.app.j_2.g
        view.clearAnimation()
        controller.a.endViewTransition(view)
        animationInfo.a()
        if (androidx.fragment.app.c1_2.J(2)) {
            Log.v("FragmentManager", "Animation from operation $operation has been cancelled.")
        }
    }

    @Throws(CameraAccessExceptionCompat::class, SurfaceClosedException::class)
    override fun p(completer: androidx.concurrent.futures.i_2): Any? {
        val captureSession = first as t1_2
        val list = second as List<androidx.camera.core.impl.z_2>
        val deviceWrapper = third as v.k_2
        val sessionConfiguration = fourth as w.m_2
        val message: Any?
        synchronized(captureSession.a) {
            // The same lock is taken twice. Kotlin's synchronized is reentrant, so the inner block
            // never waits on the outer one.
            synchronized(captureSession.a) {
                captureSession.o()
                if (!list.isEmpty()) {
                    var i = 0
                    try {
                        // Calls e() on each surface starting at index 0. When surface i throws, i
                        // still points at the failing surface, so the rollback starts at i - 1.
                        // Example: with three surfaces and a failure at index 2, b() runs on
                        // surfaces 1 and 0, and then the exception is rethrown.
                        while (true) {
                            list[i].e()
                            i++
                            if (i >= list.size) {
                                break
                            }
                        }
                    } catch (e: SurfaceClosedException) {
                        // Undo the use counts taken before the failing surface
                        var i2 = i - 1
                        // This loop ends only by rethrowing, so k is not set when a surface fails.
                        while (true) {
                            if (i2 < 0) {
                                throw e
                            }
                            list[i2].b()
                            i2--
                        }
                    }
                }
                // Reached only when the list is empty or every surface accepted e().
                captureSession.k = list
            }
            // Passes the condition that i is still null, with a message saying the completer can
            // only be set once. Only after that call is i assigned.
            o1.f_2.f(captureSession.i == null, "The openCaptureSessionCompleter can only set once!")
            captureSession.i = completer
            (deviceWrapper.a as d4.c_2).l(sessionConfiguration)
            // The returned string only names the operation and the session. The completer itself
            // is stored in i.
            message = "openCaptureSession[session=" + captureSession + "]"
        }
        return message
    }
}
