/*
 * Implements several callback interfaces in one class. kind selects the behaviour inside apply_2,
 * b and noOp, while the two a callbacks ignore it. apply_2 returns a constant for kinds 0 to 5 and
 * otherwise forwards obj to a static of sdk.ad.b_2. b logs whether an activity result succeeded.
 * The surface-request callback supplies a Surface backed by a detached SurfaceTexture sized to the
 * request. The companion object only logs billing responses.
 */
package app.task

import android.graphics.SurfaceTexture
import android.util.Log
import android.view.Surface
import androidx.activity.result.ActivityResult
import com.android.call.color.app.activities.HomeActivity
import com.android.call.color.app.activities.MainActivity
import com.android.call.color.app.activities.RoutingActivity
import com.applovin.impl.tl
import com.applovin.impl.tr
import com.applovin.impl.ub_2
import app.analytics.Logger2 as AppLogger

/**
 * Shared callback implementation; [kind] selects the behaviour of each callback.
 */
class TypedDispatcher(type: Int) : o.a_2, a0.u0_2, m1.j_2, d.c_2, ub_2.b_2 {
    @JvmField val kind: Int

    init {
        this.kind = type
    }

    /**
     * Kinds 6 to 19 have no case and fall to else, so they call b_2.T and need obj to be a tl.
     * Kind 1 returns true when any element is true: [false, true] gives true, and [] gives false.
     */
    override fun apply_2(obj: Any?): Any? {
        when (this.kind) {
            0 -> return true
            1 -> return (obj as List<*>).contains(true)
            2 -> return true
            3 -> return null
            4 -> {
                val unused = androidx.camera.core.b_2.D
                return null
            }
            5 -> return null
            // Kinds 20 to 28 each map to a different static of b_2, and every one of them needs
            // obj to be a tl.
            20 -> return com.applovin.impl.sdk.ad.b_2.W(obj as tl)
            21 -> return com.applovin.impl.sdk.ad.b_2.B(obj as tl)
            22 -> return com.applovin.impl.sdk.ad.b_2.P(obj as tl)
            23 -> return com.applovin.impl.sdk.ad.b_2.F(obj as tl)
            24 -> return com.applovin.impl.sdk.ad.b_2.M(obj as tl)
            25 -> return com.applovin.impl.sdk.ad.b_2.I(obj as tl)
            26 -> return com.applovin.impl.sdk.ad.b_2.x(obj as tl)
            27 -> return com.applovin.impl.sdk.ad.b_2.O(obj as tl)
            28 -> return com.applovin.impl.sdk.ad.b_2.U(obj as tl)
            else -> return com.applovin.impl.sdk.ad.b_2.T(obj as tl)
        }
    }

    /**
     * Behaves the same for every kind and needs obj to be an adview b_2.
     */
    override fun a(obj: Any?) {
        tr.d(obj as com.applovin.impl.adview.b_2)
    }

    /**
     * -1 is Activity.RESULT_OK. Any other code, cancel (0) included, is logged as a failure. Kind
     * 15 and the other kinds differ only in which activity's stateFlag they read.
     */
    override fun b(obj: Any?) {
        when (this.kind) {
            15 -> {
                val activityResult = obj as ActivityResult
                val unused = HomeActivity.stateFlag
                if (activityResult.resultCode == -1) {
                    AppLogger.instance.logDebug("update success")
                } else {
                    AppLogger.instance.logDebug("update failed")
                }
            }
            else -> {
                val activityResult = obj as ActivityResult
                val unused = MainActivity.stateFlag
                if (activityResult.resultCode == -1) {
                    AppLogger.instance.logDebug("update success")
                } else {
                    AppLogger.instance.logDebug("update failed")
                }
            }
        }
    }

    /**
     * SurfaceTexture(0) is created with texture name 0 and is detached from the GL context right
     * away, so it can later be attached to another context. The buffer size comes from the request
     * size b. The executor and an e0.c_2 holding the texture and the surface are passed to the
     * request along with the Surface.
     */
    override fun a(request: a0.k1_2) {
        val surfaceTexture = SurfaceTexture(0)
        val size = request.b
        surfaceTexture.setDefaultBufferSize(size.width, size.height)
        surfaceTexture.detachFromGLContext()
        val surface = Surface(surfaceTexture)
        request.a(surface, c0.a_2.a(), e0.c_2(surfaceTexture, surface))
    }

    /**
     * Returns Unit for every kind. Only kinds other than 9 read RoutingActivity.stateFlag.
     */
    fun noOp() {
        when (this.kind) {
            9 -> return
            else -> {
                val unused = RoutingActivity.stateFlag
                return
            }
        }
    }

    companion object {
        /**
         * Logs the consume result's field a, then its message field b.
         */
        @JvmStatic
        fun logConsumePurchase(result: p5.j_2) {
            Log.d(
                "AppBillingClient",
                "onConsumeResponse: " + result.a + "  message: " + result.b
            )
        }

        /**
         * Logs only the field b of the acknowledge result.
         */
        @JvmStatic
        fun logAcknowledgePurchase(result: p5.j_2) {
            Log.d(
                "AppBillingClient",
                "onAcknowledgePurchaseResponse: " + result.b
            )
        }
    }
}
