// The members and kinds of MultiCallbackListener whose code cannot be built yet (see build/excluded.txt and the README).
package app.task

import android.hardware.camera2.CaptureRequest
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.camera.core.CameraControl.OperationCanceledException
import androidx.camera.view.PreviewView
import androidx.concurrent.futures.CallbackToFutureAdapter
import arch.Mapper
import base.BaseActivity
import capture.StartWaiter
import com.android.call.color.app.activities.DialpadActivity
import com.android.call.color.app.activities.RoutingActivity
import com.android.call.color.app.fragments.diy.DiyThemesFragment
import com.android.call.color.app.fragments.main.ThemeFragment
import com.callerscreen.colorphone.themes.callflash.R
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import concurrent.PendingFuture
import consent.ConsentCallback
import executors.ExecutorUtil
import futures.AsyncMapper
import futures.FutureUtils
import imagecore.CameraLog
import imagecore.Frame
import imagecore.MetadataReader
import imagecore.ProcessingPipeline
import imagecore.ProcessingReader
import imagecore.SafeReader
import jpeg.JpegProcessor
import listeners.Listener
import options.OptionsBuilder
import preview.TexturePreview
import signal.CancelListener
import tasks.TaskRunnable
import tracking.Events
import tracking.Logger
import java.io.File
import java.util.Collections
import java.util.concurrent.RejectedExecutionException

/**
 * Implements several callback interfaces at once; [kind] selects which body runs
 * and [target] is the object that body works on.
 */
class MultiCallbackListenerUnbuilt(val target: Any, val kind: Int) :
    CallbackToFutureAdapter.Resolver<Any?>,
    Mapper,
    androidx.fragment.app.i1_2,
    CancelListener,
    ConsentInformation.OnConsentInfoUpdateFailureListener,
    Listener,
    ConsentCallback,
    AsyncMapper,
    androidx.camera.core.impl.i0_2 {
    /**
     * Picks the future by kind: kind 0 reads the input as a flag and either waits for a capture
     * result or finishes at once, while kind 1 and every other kind ignore the input and return a
     * future taken from the target.
     */
    override fun apply(input: Any?): PendingFuture {
        return when (this.kind) {
            0 -> {
                val pipeline = this.target as ConvergencePipeline
                // The input must be a Boolean; null or any other type makes this cast throw before
                // anything is registered.
                if (input as Boolean) {
                    // The waiter gets the pipeline's timeout and a MultiCallbackListener of kind 2
                    // over the same pipeline; it is added to the camera control's result listeners
                    // next, and its future is what the caller receives.
                    val waiter = ResultWaiter(pipeline.timeout, MultiCallbackListener(pipeline, 2))
                    pipeline.cameraControl.addResultListener(waiter)
                    waiter.future
                } else {
                    // With false nothing is registered: the returned future is already complete
                    // with null, so whatever is chained on it proceeds without waiting.
                    FutureUtils.immediate(null)
                }
            }
            1 -> {
                (this.target as androidx.camera.core.a_2).j
            }
            else -> {
                (this.target as androidx.camera.view.a_2).d.g()
            }
        }
    }

    /**
     * The input is ignored; the only effect is moving the target to
     * PreviewView.StreamState.STREAMING, and the result is always null.
     */
    override fun map(input: Any?): Any? {
        (this.target as androidx.camera.view.a_2).a(PreviewView.StreamState.STREAMING)
        return null
    }

    /**
     * Handles an image-available signal from reader, with kind choosing what happens to the
     * images; in each kind that acquires an image here, that image is either handed to an owner or
     * closed.
     */
    override fun a(reader: androidx.camera.core.impl.j0_2) {
        when (this.kind) {
            0 -> {
                val collector = this.target as ImageCollector
                // At most one image is taken per signal; a null result means none was ready, and
                // nothing is stored.
                val image = reader.a()
                if (image != null) {
                    collector.images.add(image)
                }
            }
            1 -> {
                val pipeline = this.target as ProcessingPipeline
                val image = reader.j()
                try {
                    // Once the TaskRunnable of kind 11 is accepted, that task holds the image; if
                    // the executor refuses it, the image is closed here so it is not left open.
                    pipeline.executor.execute(TaskRunnable(11, pipeline, image))
                } catch (e: RejectedExecutionException) {
                    CameraLog.log("CaptureProcessorPipeline", "The executor for post-processing might have been shutting down or terminated!")
                    image.close()
                }
            }
            2 -> {
                val completer = this.target as CallbackToFutureAdapter.Completer<Any?>
                try {
                    val image = reader.a()
                    if (image != null) {
                        // set returns false when the future is already done, for example after
                        // cancellation, so no one will receive the image and it is closed here
                        // instead.
                        if (!completer.set(image)) {
                            image.close()
                        }
                    } else {
                        completer.setException(IllegalStateException("Unable to acquire image"))
                    }
                } catch (e: IllegalStateException) {
                    // An acquisition that throws IllegalStateException fails the future too, so
                    // the exception does not escape the reader callback.
                    completer.setException(e)
                }
            }
            3 -> {
                val metadataReader = this.target as MetadataReader
                // The closed check and the whole drain run under metadataReader.lock, so code
                // synchronized on that lock cannot run between them; once closed, a signal
                // acquires nothing.
                synchronized(metadataReader.lock) {
                    if (!metadataReader.closed) {
                        // count caps the drain: if reader.e() returns 2 and three images are
                        // waiting, two are stored and the loop stops, leaving the third in the
                        // reader for a later signal.
                        var count = 0
                        var image: Frame?
                        // Drain the reader until it is empty or the maximum image count is reached.
                        do {
                            image = try {
                                reader.j()
                            } catch (e: IllegalStateException) {
                                if (CameraLog.isLoggable(3, "MetadataImageReader")) {
                                    Log.d("MetadataImageReader", "Failed to acquire next image.", e)
                                }
                                null
                            }
                            // In a do-while, continue jumps to the condition, which is false for a
                            // null image, so this ends the drain instead of retrying.
                            if (image == null) {
                                continue
                            }
                            count++
                            metadataReader.pendingFrames.put(image.frameInfo().timestamp(), image)
                            metadataReader.matchFrames()
                        } while (image != null && count < reader.e())
                    }
                }
            }
            else -> {
                val safeReader = this.target as SafeReader
                synchronized(safeReader.lock) {
                    safeReader.onFrameAvailable(reader)
                }
            }
        }
    }

    /**
     * Logs any form error, then decides about ads from canRequestAds alone, so an error does not
     * stop ads when consent for them is already in place.
     */
    override fun onConsentResult(error: FormError?) {
        val activity = this.target as RoutingActivity
        if (error != null) {
            // For an error with code 2 and message Timeout, this logs "2: Timeout".
            val format = String.format("%s: %s", *arrayOf<Any?>(Integer.valueOf(error.errorCode), error.message))
            Logger.log(format)
        }
        val consentManager = activity.consentManager
        if (consentManager.consentInformation.canRequestAds()) {
            activity.initializeAds()
        } else {
            Logger.log("Consent not available to request ads")
            activity.continueWithoutAds()
        }
    }

    override fun onCancel() {
        (this.target as androidx.fragment.app.f2_2).a()
    }

    /**
     * Kind 21 acts only when the bundle's action_done value is 2024; getInt yields 0 for a missing
     * key, so a bundle without it does nothing. Any other kind passes key and bundle to
     * ThemeFragment.onUnlockResult for the target fragment.
     */
    override fun e(bundle: Bundle, key: String) {
        when (this.kind) {
            21 -> {
                val activity = this.target as DialpadActivity
                if (bundle.getInt("action_done") == 2024) {
                    activity.pushActionEvent("click", Events.ACTION_DONE)
                    activity.handleActionDone()
                }
            }
            else -> {
                ThemeFragment.onUnlockResult(this.target as ThemeFragment, key, bundle)
            }
        }
    }

    /**
     * A consent-info update failure goes unchanged to the target's onConsentResult, so update
     * failures and form results reach one handler; the target only needs to be a ConsentCallback.
     */
    override fun onConsentInfoUpdateFailure(error: FormError) {
        (this.target as ConsentCallback).onConsentResult(error)
    }

    /**
     * Hands the completer of a new future to the target chosen by kind and returns a label, which
     * CallbackToFutureAdapter shows in the future's toString. Most kinds only store the completer;
     * kinds 0, 1, 4 and 12 start work that completes it, and kinds without a branch, such as 2 and
     * 5, fall to the TexturePreview case.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any {
        return when (this.kind) {
            0 -> {
                val updater = this.target as SessionUpdater
                // The completer goes to a TaskRunnable of kind 3 on the updater's executor, so the
                // future completes when that task runs, not here.
                val task = TaskRunnable(3, updater, completer)
                updater.executor.execute(task)
                "updateSessionConfigAsync"
            }
            1 -> {
                val preCapture = this.target as PreCaptureTask
                val control = preCapture.cameraControl.captureControl
                // An inactive camera fails the future at once with OperationCanceledException and
                // submits no request.
                if (!control.active) {
                    completer.setException(OperationCanceledException("Camera is not active."))
                } else {
                    val builder = androidx.camera.core.impl.s_2()
                    builder.c = control.template
                    builder.e = true
                    val options = OptionsBuilder()
                    // Value 1 is the camera2 constant CONTROL_AE_PRECAPTURE_TRIGGER_START.
                    options.set(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER, 1)
                    builder.c(options.build())
                    // The completer travels with the request inside a CompleterCallback of kind 1,
                    // and the request is submitted alone as a one-element list.
                    builder.b(CompleterCallback(completer, 1))
                    control.requestSubmitter.submitRequests(Collections.singletonList(builder.d()))
                }
                // state.triggered is set on both branches, also when the future was just failed
                // because the camera is inactive.
                preCapture.state.triggered = true
                "AePreCapture"
            }
            3 -> {
                val waiter = this.target as ResultWaiter
                waiter.completer = completer
                "waitFor3AResult"
            }
            4 -> {
                (this.target as TorchTask).cameraControl.torchControl.setTorch(completer, true)
                "TorchOn"
            }
            6 -> {
                val waiter = this.target as StartWaiter
                waiter.startCompleter = completer
                "WaitForRepeatingRequestStart[$waiter]"
            }
            7 -> {
                val pipeline = this.target as ProcessingPipeline
                // Kinds 7, 10 and 13 store a close completer under the owner's lock, so code
                // synchronized on that lock sees either no completer or this one; a later call for
                // the same owner replaces it.
                synchronized(pipeline.lock) {
                    pipeline.closeCompleter = completer
                    "CaptureProcessorPipeline-close"
                }
            }
            10 -> {
                val processingReader = this.target as ProcessingReader
                synchronized(processingReader.lock) {
                    processingReader.closeCompleter = completer
                    "ProcessingImageReader-close"
                }
            }
            11 -> {
                val surface = this.target as androidx.camera.core.impl.z_2
                synchronized(surface.a) {
                    surface.d = completer
                }
                "DeferrableSurface-termination($surface)"
            }
            12 -> {
                val future = this.target as PendingFuture
                FutureUtils.propagate(false, future, FutureUtils.identity, completer, ExecutorUtil.direct())
                "nonCancellationPropagating[$future]"
            }
            13 -> {
                val processor = this.target as JpegProcessor
                synchronized(processor.lock) {
                    processor.closeCompleter = completer
                    "YuvToJpegProcessor-close"
                }
            }
            else -> {
                val texturePreview = this.target as TexturePreview
                texturePreview.nextFrameCompleter.set(completer)
                "textureViewImpl_waitForNextFrame"
            }
        }
    }
}
