// The actions of DispatchRunnable whose code cannot be built yet (see build/excluded.txt and the README).
package androidx.camera.camera2.internal

import app.resume.ResumeAdManager
import android.net.Uri
import android.os.HandlerThread
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import androidx.camera.core.impl.f_2
import androidx.concurrent.futures.i_2
import androidx.fragment.app.Fragment
import androidx.fragment.app.p1_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.w0_2
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.Logger
import androidx.work.impl.workers.ConstraintTrackingWorker
import animation.LottieResultListener
import animation.LottieTaskHolder
import animationutil.CloseUtils
import animationutil.LottieLog
import camera.CameraResources
import camera.FutureHolder
import com.adjust.sdk.ActivityHandler
import com.airbnb.lottie.b_2
import com.android.call.color.app.activities.DialpadActivity
import com.android.call.color.app.activities.GuildActivity
import constraints.WorkConstraintsTracker
import app.dispatch.RunnableDispatcher
import app.dispatch.StreamHolder
import extensions.getTrimmedText
import futurestate.PlaceholderResult
import render.RenderableHolder
import app.task.CameraStateListener
import app.task.CameraStateTracker
import app.task.CaptureSessionUtil
import session.SessionController
import surface.ExecutorHolder
import surface.SurfaceUtils
import app.pool.Preconditions
import app.ads.view.setVisible
import app.work.scheduling.WorkManagerProvider
import worklog.WorkLogTags
import java.io.InputStream
import java.util.ArrayList
import java.util.Arrays
import java.util.concurrent.ExecutorService

/**
 * Runs one of several small callbacks on [target], chosen by [action].
 */
class DispatchRunnableUnbuilt(@JvmField val target: Any?, @JvmField val action: Int) : Runnable {

    /**
     * Hands a finished Lottie task's result to its listeners. While result is still null nothing
     * happens. With a value, every success listener receives that value; without one, every
     * failure listener receives the stored exception, and if none are registered the exception is
     * written as a warning instead of being dropped.
     */
    @Suppress("UNCHECKED_CAST")
    private fun notifyResultListeners() {
        val lottieTaskHolder = target as LottieTaskHolder
        val lottieResultValue = lottieTaskHolder.result
        if (lottieResultValue != null) {
            val composition = lottieResultValue.value
            if (composition != null) {
                synchronized(lottieTaskHolder) {
                    // The listeners are copied into a new ArrayList inside the holder's lock. The
                    // loop walks that snapshot, so a listener that adds or removes listeners
                    // during onResult changes the holder's set, not the list being walked.
                    for (listener in ArrayList<Any?>(lottieTaskHolder.successListeners)) {
                        (listener as LottieResultListener<Any?>).onResult(composition)
                    }
                }
            } else {
                val th = lottieResultValue.exception
                synchronized(lottieTaskHolder) {
                    val listeners = ArrayList<Any?>(lottieTaskHolder.failureListeners)
                    // An empty failure list is the only case where the error reaches the log. Once
                    // any failure listener exists, the warning is skipped and the listeners alone
                    // see the exception.
                    if (listeners.isEmpty()) {
                        LottieLog.warning("Lottie encountered an error but no failure listener was added:", th)
                    } else {
                        for (listener in listeners) {
                            (listener as LottieResultListener<Any?>).onResult(th)
                        }
                    }
                }
            }
        }
    }

    /**
     * Each action code expects its own target type and casts to it, so a target paired with the
     * wrong code throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // The when has no else branch. Codes 4, 5, 10, 11, 23 and 27, and any code above 28 or
        // below 0, fall through and do nothing.
        when (action) {
            0 -> (target as f_2).a()
            1 -> {
                val cameraStateTracker = target as CameraStateTracker
                // A cancelled tracker skips the whole step. Otherwise checkState requires the
                // camera to be in REOPENING before shouldResume picks which of the two calls runs.
                if (!cameraStateTracker.cancelled) {
                    Preconditions.checkState(cameraStateTracker.callback.camera.f == Camera2CameraImpl.InternalState.REOPENING, null)
                    if (cameraStateTracker.callback.shouldResume()) {
                        cameraStateTracker.callback.camera.u(true)
                    } else {
                        cameraStateTracker.callback.camera.v(true)
                    }
                }
            }
            2 -> (target as SessionController).session.release()
            3 -> {
                // The target is the listener set itself. Each listener gets onClosed with itself
                // as the argument, in the set's insertion order.
                val listeners = target as LinkedHashSet<CameraStateListener>
                for (listener in listeners) {
                    listener.onClosed(listener)
                }
            }
            6 -> {
                // This single-listener case follows the same pattern as action 3: the listener is
                // passed to its own callback.
                val cameraStateListener = target as CameraStateListener
                cameraStateListener.onFinished(cameraStateListener)
            }
            7 -> CaptureSessionUtil.handleClosed(target as CaptureSessionUtil)
            8 -> SurfaceUtils.release((target as ExecutorHolder).resource)
            9 -> (target as i_2).a(null)
            12 -> {
                val cameraResources = target as CameraResources
                // The lock and the closed flag make this step run once. A second run finds closed
                // already true and does nothing. Inside, the steps go in order: close, then
                // release, then the closed notification, and only after those the flag is set.
                synchronized(cameraResources.lock) {
                    if (!cameraResources.closed) {
                        cameraResources.closeable.close()
                        cameraResources.releasable.release()
                        cameraResources.callback.notifyClosed()
                        cameraResources.closed = true
                    }
                }
            }
            13 -> (target as FutureHolder).future.cancel(true)
            14 -> {
                val pendingOpenTask = target as PendingOpenTask
                // The call only happens if the camera is still in PENDING_OPEN when the task runs.
                // If the state has moved on in the meantime, the task does nothing.
                if (pendingOpenTask.cameraImpl.f == Camera2CameraImpl.InternalState.PENDING_OPEN) {
                    pendingOpenTask.cameraImpl.v(false)
                }
            }
            15 -> {
                val renderableHolder = target as RenderableHolder
                // The disposable is cleared after dispose, so a later run finds null and does not
                // dispose it twice.
                val disposable = renderableHolder.disposable
                if (disposable != null) {
                    disposable.dispose()
                    renderableHolder.disposable = null
                }
            }
            16 -> p1_2.c(4, target as ArrayList<View>)
            17 -> Fragment.a(target as Fragment)
            18 -> {
                // There are two separate checks, in this order. First, when c is 0, d is set and
                // ON_PAUSE goes out through h. Second, when b is 0 and d is set, ON_STOP goes out
                // and f is set. For example, c = 0 and b = 0 send ON_PAUSE and then ON_STOP in one
                // run; c = 0 and b = 1 send only ON_PAUSE; c = 1 with d already true from an
                // earlier run and b = 0 sends only ON_STOP.
                val w0Var = target as w0_2
                if (w0Var.c == 0) {
                    w0Var.d = true
                    w0Var.h.g(Lifecycle.Event.ON_PAUSE)
                }
                if (w0Var.b == 0 && w0Var.d) {
                    w0Var.h.g(Lifecycle.Event.ON_STOP)
                    w0Var.f = true
                }
            }
            19 -> {
                val streamHolder = target as StreamHolder
                // Two locks are taken, nested: the holder's lock first, then the flag state. Any
                // change that takes both should keep that order. Under them, started is cleared,
                // every flag is reset to false and marked dirty, and then the closeable, if there
                // is one, is closed.
                synchronized(streamHolder.lock) {
                    streamHolder.started = false
                    val booleanArrayState = streamHolder.flagState
                    synchronized(booleanArrayState) {
                        Arrays.fill(booleanArrayState.flags, false)
                        booleanArrayState.dirty = true
                    }
                    val closeable = streamHolder.closeable
                    if (closeable != null) {
                        closeable.close()
                    }
                }
            }
            20 -> {
                val coroutineWorker = target as CoroutineWorker
                // The call is made only while c.b still holds a PlaceholderResult. Any other value
                // leaves the worker untouched.
                if (coroutineWorker.c.b is PlaceholderResult) {
                    coroutineWorker.b.c(null)
                }
            }
            21 -> {
                val constraintTrackingWorker = target as ConstraintTrackingWorker
                // Delegation is skipped while future.b holds a PlaceholderResult. Otherwise
                // exactly one outcome is set on future. Failure comes from a missing or empty
                // class name, from a factory that returns null, or from a missing work spec. Retry
                // comes from unmet constraints. A successful start sets nothing here, because the
                // delegate's own future drives the outcome.
                if (constraintTrackingWorker.future.b !is PlaceholderResult) {
                    val className = constraintTrackingWorker.inputData
                        .getString("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME")
                    val logger = Logger.get()
                    // A missing name and an empty string are treated the same: both end in
                    // Failure.
                    if (className == null || className.length == 0) {
                        logger.b(WorkLogTags.TAG, "No worker to delegate to.")
                        constraintTrackingWorker.future.set(ListenableWorker.Result.Failure())
                    } else {
                        val delegate = constraintTrackingWorker.workerFactory.b(constraintTrackingWorker.applicationContext, className, constraintTrackingWorker.b)
                        constraintTrackingWorker.delegate = delegate
                        if (delegate == null) {
                            logger.a(WorkLogTags.TAG, "No worker to delegate to.")
                            constraintTrackingWorker.future.set(ListenableWorker.Result.Failure())
                        } else {
                            val workManagerImpl = WorkManagerProvider.getInstance(constraintTrackingWorker.applicationContext)
                            val workSpecDao = workManagerImpl.workDatabase.workSpecDao()
                            // The spec is looked up under the worker's own id as a string. The
                            // same string is used below to ask whether constraints are met.
                            val spec = workSpecDao.getWorkSpec(constraintTrackingWorker.id.toString())
                            if (spec == null) {
                                constraintTrackingWorker.future.set(ListenableWorker.Result.Failure())
                            } else {
                                val trackers = workManagerImpl.trackers
                                val workConstraintsTracker = WorkConstraintsTracker(trackers, constraintTrackingWorker)
                                // The tracker is given only this one spec, so areAllConstraintsMet
                                // judges only this worker's constraints.
                                workConstraintsTracker.replace(listOf(spec))
                                if (workConstraintsTracker.areAllConstraintsMet(constraintTrackingWorker.id.toString())) {
                                    logger.a(WorkLogTags.TAG, "Constraints met for delegate $className")
                                    try {
                                        val startedDelegate = constraintTrackingWorker.delegate!!
                                        val innerFuture = startedDelegate.startWork()
                                        // When the delegate's future completes, RunnableDispatcher
                                        // with code 4 runs on the worker's background executor. It
                                        // carries both this worker and the inner future.
                                        innerFuture.addListener(RunnableDispatcher(4, constraintTrackingWorker, innerFuture), constraintTrackingWorker.backgroundExecutor)
                                    } catch (th: Throwable) {
                                        val tag = WorkLogTags.TAG
                                        val message = "Delegated worker $className threw exception in startWork."
                                        // The stack trace is written through Log.d only when this
                                        // comparison holds. The retry or failure decision below
                                        // happens either way.
                                        if (logger.a <= 3) {
                                            Log.d(tag, message, th)
                                        }
                                        // Under lock c, the flag d picks the outcome of a delegate
                                        // that threw: when it is set the result is Retry, as the
                                        // log line says; when it is clear the result is Failure.
                                        synchronized(constraintTrackingWorker.c) {
                                            if (constraintTrackingWorker.d) {
                                                logger.a(tag, "Constraints were unmet, Retrying.")
                                                constraintTrackingWorker.future.set(ListenableWorker.Result.Retry())
                                            } else {
                                                constraintTrackingWorker.future.set(ListenableWorker.Result.Failure())
                                            }
                                        }
                                    }
                                } else {
                                    logger.a(WorkLogTags.TAG, "Constraints not met for delegate $className. Requesting retry.")
                                    constraintTrackingWorker.future.set(ListenableWorker.Result.Retry())
                                }
                            }
                        }
                    }
                }
            }
            22 -> ActivityHandler.b(target as ActivityHandler)
            24 -> CloseUtils.closeQuietly(target as InputStream)
            25 -> {
                val drawable = target as b_2
                // With no layer (t is null) the update is skipped entirely. The permit is released
                // in finally, so it returns even if setProgress throws. If acquire is interrupted,
                // the progress for this frame is skipped and no permit is held.
                val semaphore = drawable.N
                val layer = drawable.t
                if (layer != null) {
                    try {
                        semaphore.acquire()
                        try {
                            layer.setProgress(drawable.c.getCurrentProgress())
                        } finally {
                            semaphore.release()
                        }
                    } catch (unused: InterruptedException) {
                    }
                }
            }
            26 -> notifyResultListeners()
            28 -> {
                val dialpadActivity = target as DialpadActivity
                // z records whether the input was filled from the intent. Only when it stays false
                // does the empty-input path below run.
                var z = false
                // Only DIAL or VIEW intents with data are read. The raw data string must start
                // with "tel:"; other schemes fall through to the empty-input path.
                if ((dialpadActivity.intent.action == "android.intent.action.DIAL" || dialpadActivity.intent.action == "android.intent.action.VIEW") && dialpadActivity.intent.data != null) {
                    val dataString = dialpadActivity.intent.dataString
                    if (dataString != null && dataString.startsWith("tel:")) {
                        // The data is decoded before the prefix is stripped. For example,
                        // "tel:555%201234" decodes to "tel:555 1234", becomes "555 1234", and the
                        // selection is set at 8, so the cursor lands after the last character.
                        val number = Uri.decode(dialpadActivity.intent.dataString).removePrefix("tel:")
                        dialpadActivity.binding.dialpadInput.setText(number)
                        dialpadActivity.binding.dialpadInput.setSelection(number.length)
                        z = true
                    }
                }
                if (!z) {
                    val dialpadInput = dialpadActivity.binding.dialpadInput
                    // With nothing filled from the intent and only blank text in the input, the
                    // text-changed handler runs once with "", the same as for an empty dialpad.
                    if (dialpadInput.getTrimmedText().length == 0) {
                        dialpadActivity.onDialpadTextChanged("")
                    }
                }
            }
        }
    }
}
