/*
 * Holds an integer kind and two untyped slots, primary and secondary, and reuses them for
 * unrelated jobs chosen by the constructor. These jobs include wrapping an ImageReader behind a
 * lock object, creating capture sessions on a CameraDevice, and reading and writing Preference
 * rows through a RoomDatabase. Others decide whether reflected constructors and methods are
 * exposed, forward bidding tokens, build context bindings, print inset bounds and pad a CardView.
 * Each method casts the slots to the types its own job expects, so calling it on an instance built
 * for another job fails at a cast. The companion object validates camera session configs, gathers
 * output surfaces and builds a table of quoted JSON strings.
 */
package app.cache.decode

import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraDevice
import android.media.Image
import android.media.ImageReader
import android.view.Surface
import android.view.WindowInsetsAnimation
import android.widget.TextView
import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat
import androidx.camera.core.impl.i0_2
import androidx.camera.core.impl.j0_2
import androidx.cardview.widget.CardView
import androidx.work.impl.model.Preference
import app.binding.BindingProvider
import app.bindingimpl.BindingDependency
import app.bindingimpl.ContextBinding
import app.bindingimpl.ContextBindingProvider
import app.bounds.Bound
import app.bytes.ByteOptions
import app.bytes.DataBuffer
import app.cameracompat.OutputConfig
import app.cameracompat.SessionConfig
import app.camerasession.CameraHandlerHolder
import app.camerasession.ExecutorStateCallback
import app.checks.Assertions
import app.common.DbUtil
import app.decoding.BitmapDecodeCallbacks
import app.dispatch.PurchaseMapper
import app.dispatch.RoomDatabase
import app.dispatch.RoomStatement
import app.executors.HandlerProvider
import app.futures.ResultCallback
import app.graphics.CompatInsets
import app.imaging.EmptyHolder
import app.imaging.ExecutorImageListener
import app.imaging.ImageWrapper
import app.imaging.PendingImageState
import app.imaging.ThemeClickListener
import app.multiselect.SelectableViewHolder
import app.reflection.AnnotationLookup
import app.reflection.MemberExposurePolicy
import app.streams.ExceptionCapturingStream
import app.tasks.TaskCallable
import com.bytedance.sdk.openadsdk.api.init.BiddingTokenCallback
import com.facebook.f0_2
import com.facebook.g0_2
import com.google.android.gms.ads.mediation.rtb.SignalCallbacks
import com.google.gson.JsonIOException
import com.google.gson.internal.t_2
import freemarker.ext.beans.b_2
import java.io.IOException
import java.lang.reflect.Constructor
import java.lang.reflect.Method
import java.util.Collections
import java.util.IdentityHashMap
import java.util.Objects
import java.util.concurrent.CancellationException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import java.util.concurrent.FutureTask
import okio.ByteString

class ReaderWrapper : j0_2, ResultCallback<Any?>, BitmapDecodeCallbacks, BiddingTokenCallback, BindingProvider, t_2<Any?>, MemberExposurePolicy {
    /**
     * Set once by each constructor, for example 3 for an ImageReader, 6 for inset bounds, 12 for
     * the latch-based task and 14 for a Bound pair; toString is the only method here that reads
     * it.
     */
    @JvmField
    val kind: Int

    /**
     * Second slot, whose type depends on the job: the lock object for an ImageReader, a
     * PendingImageState, a DAO adapter, a b_2 policy or a CardView, among others.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Main slot, whose type depends on the job: an ImageReader, a CameraDevice, a RoomDatabase, a
     * Class or a SignalCallbacks, among others.
     */
    @JvmField
    var primary: Any? = null

    constructor(kind: Int, secondary: Any?, primary: Any?) {
        this.kind = kind
        this.secondary = secondary
        this.primary = primary
    }

    /**
     * The latch is stored in secondary before the task is submitted, so the task, which receives
     * this instance, finds it already set; the work starts immediately on the executor from
     * g0_2.c().
     */
    constructor(callable: f0_2) {
        kind = 12
        secondary = CountDownLatch(1)
        g0_2.c().execute(FutureTask(TaskCallable(2, this, callable)))
    }

    constructor(secondary: Any?, kind: Int) {
        this.kind = kind
        this.secondary = secondary
    }

    /**
     * With three arguments and kind last, the first argument goes to primary; quoteJsonStrings
     * builds its result through this form.
     */
    constructor(primary: Any?, secondary: Any?, kind: Int) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    constructor(database: RoomDatabase, kind: Int) {
        this.kind = kind
        // Any kind other than 7 pairs the database with a DaoInsertAdapter built from this
        // instance, which insertPreference later casts to PurchaseMapper.
        if (kind != 7) {
            primary = database
            secondary = DaoInsertAdapter(this, database, 1)
            return
        }
        primary = database
        // Kind 7 instead keeps a set backed by an IdentityHashMap, so elements match by reference
        // rather than by equals.
        secondary = Collections.newSetFromMap(IdentityHashMap<Any, Boolean>())
    }

    constructor(device: CameraDevice, callback: CameraHandlerHolder) {
        kind = 2
        primary = device
        secondary = callback
    }

    constructor(textView: TextView) {
        kind = 1
        primary = textView
    }

    constructor(reader: ImageReader) {
        kind = 3
        // A fresh private object serves only as the monitor that every ImageReader method below
        // locks on.
        secondary = Any()
        primary = reader
    }

    constructor(bounds: WindowInsetsAnimation.Bounds) {
        kind = 6
        // Both bounds are converted to CompatInsets, which toString prints for kind 6.
        primary = CompatInsets.fromPlatform(bounds.lowerBound)
        secondary = CompatInsets.fromPlatform(bounds.upperBound)
    }

    constructor(lower: Bound, upper: Bound) {
        kind = 14
        Assertions.checkArgument(0.0f <= 0.0f)
        primary = lower
        secondary = upper
    }

    override fun deliverBitmap(bitmap: Bitmap?, callback: SelectableViewHolder) {
        // When the stream captured an IOException, the bitmap is recycled through the callback
        // before the error is rethrown, so it is not left allocated; with no captured error the
        // method does nothing.
        val e: IOException? = (secondary as ExceptionCapturingStream).exception
        if (e != null) {
            if (bitmap != null) {
                callback.recycle(bitmap)
            }
            throw e
        }
    }

    override fun resetLength() {
        val stream = primary as com.bumptech.glide.load.resource.bitmap.a_2
        // Locks the stream object itself, so this update cannot interleave with other code
        // synchronizing on the same stream.
        synchronized(stream) {
            stream.d = stream.b.size
        }
    }

    override fun i(): Surface {
        // Every ImageReader call in this class holds the secondary lock, so closing, changing the
        // listener and acquiring images never overlap on one wrapper.
        synchronized(secondary!!) {
            return (primary as ImageReader).getSurface()
        }
    }

    override fun c() {
        // Passing null for both arguments removes the listener, so no further image callbacks are
        // delivered.
        synchronized(secondary!!) { (primary as ImageReader).setOnImageAvailableListener(null, null) }
    }

    override fun getWidth(): Int {
        synchronized(secondary!!) { return (primary as ImageReader).getWidth() }
    }

    override fun getHeight(): Int {
        synchronized(secondary!!) { return (primary as ImageReader).getHeight() }
    }

    override fun e(): Int {
        synchronized(
            secondary!!
        ) { return (primary as ImageReader).getMaxImages() }
    }

    override fun b(): Int {
        synchronized(secondary!!) { return (primary as ImageReader).getImageFormat() }
    }

    override fun close() {
        synchronized(secondary!!) { (primary as ImageReader).close() }
    }

    override fun a(): ThemeClickListener? {
        synchronized(
            secondary!!
        ) {
            var image: Image? = null
            try {
                // acquireLatestImage drops older queued images and returns the newest, or null
                // when none are queued.
                image = (primary as ImageReader).acquireLatestImage()
            } catch (e: RuntimeException) {
                // Only a RuntimeException with exactly this message is treated as "no image" and
                // leads to a null return; any other RuntimeException is rethrown.
                if ("ImageReaderContext is not initialized" != e.message) {
                    throw e
                }
            }
            return if (image == null) null else ImageWrapper(image)
        }
    }

    override fun j(): ThemeClickListener? {
        synchronized(
            secondary!!
        ) {
            var image: Image? = null
            try {
                // acquireNextImage returns the oldest queued image without discarding the rest,
                // and handles the uninitialized-context error the same way as a().
                image = (primary as ImageReader).acquireNextImage()
            } catch (e: RuntimeException) {
                if ("ImageReaderContext is not initialized" != e.message) {
                    throw e
                }
            }
            return if (image == null) null else ImageWrapper(image)
        }
    }

    override fun g(listener: i0_2, executor: Executor) {
        synchronized(secondary!!) {
            // The platform callback runs on the handler from HandlerProvider.get(), and the
            // listener is given this wrapper, the caller's executor and the caller's listener.
            val listenerExecutor = ExecutorImageListener(
                /*reader=*/this,
                executor, listener
            )
            (primary as ImageReader).setOnImageAvailableListener(
                /*listener=*/listenerExecutor,
                /*handler=*/HandlerProvider.get()
            )
        }
    }

    override fun f(): Any? {
        // Always throws, using primary as the exception message.
        throw JsonIOException(primary as String?)
    }

    override fun onSuccess(result: Any?) {
        val image = result as ThemeClickListener?
        synchronized((secondary as PendingImageState).lock) {
            Objects.requireNonNull(image)
            val pendingStates: HashSet<Any> = HashSet()
            val state = secondary as PendingImageState
            pendingStates.add(state)
            (secondary as PendingImageState).pendingCount++
            HashHelper.throwIfNonNull(primary)
            throw NullPointerException()
        }
    }

    override fun onFailure(e: Throwable?) {
        synchronized((secondary as PendingImageState).lock) {
            // A cancellation is handed to the state's handleCancellation, and this is the only
            // path through onFailure that returns normally.
            if (e is CancellationException) {
                (secondary as PendingImageState).handleCancellation()
                return
            }
            HashHelper.throwIfNonNull(primary)
            androidx.camera.core.b_2.x(e)
            if (e != null) {
                e.message
            }
            throw NullPointerException()
        }
    }

    @Throws(CameraAccessExceptionCompat::class)
    fun configureSession(config: SessionConfig) {
        val currentDevice = primary as CameraDevice

        // Validation runs first, so a missing state callback, output list or executor fails before
        // anything reaches the device.
        validateSessionConfig(currentDevice, config)

        val outputConfig = config.impl
        // Only regular sessions go through: any input configuration, or session type 1, is
        // rejected with IllegalArgumentException.
        if (outputConfig.getInputConfiguration() != null) {
            throw IllegalArgumentException("Reprocessing sessions not supported until API 23")
        } else if (outputConfig.getSessionType() == 1) {
            throw IllegalArgumentException(
                "High speed capture sessions not supported until API 23"
            )
        }

        val sessionConfig = ExecutorStateCallback(
            outputConfig.getExecutor(),
            outputConfig.getStateCallback()
        )
        val outputConfigs = collectPhysicalIds(
            outputConfig.getOutputConfigurations()
        )
        val callback = (secondary as CameraHandlerHolder)
            .handler
        try {
            // Uses the overload that takes a list of surfaces, so per-output physical camera IDs
            // are not passed on, which matches the warning validateSessionConfig logs for them.
            currentDevice.createCaptureSession(outputConfigs, sessionConfig, callback)
        } catch (e: CameraAccessException) {
            // The platform exception is wrapped so callers only handle
            // CameraAccessExceptionCompat.
            throw CameraAccessExceptionCompat(e)
        }
    }

    fun getLongPreference(str: String?): Long? {
        val statement: RoomStatement = RoomStatement.acquire(
            1,
            "SELECT long_value FROM Preference where `key`=?"
        )
        // The key binds to the single placeholder at index 1 of the query.
        statement.bindString(1, str)

        (primary as RoomDatabase).assertNotSuspendingTransaction()
        val cursor: Cursor = DbUtil.query(primary as RoomDatabase, statement, false)

        var result: Long?
        try {
            // Returns null both when no row matches and when the matching row's long_value is
            // NULL.
            result = if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getLong(0) else null
        } finally {
            // Closing the cursor and releasing the statement in finally runs even if reading
            // throws, so the pooled statement is always returned.
            cursor.close()
            statement.release()
        }

        return result
    }

    fun insertPreference(pref: Preference) {
        (primary as RoomDatabase).assertNotSuspendingTransaction()
        (primary as RoomDatabase).beginTransaction()

        // setTransactionSuccessful runs only after the insert succeeds; endTransaction in finally
        // then commits, or rolls back if the insert threw.
        try {
            (secondary as PurchaseMapper).insert(pref)
            (primary as RoomDatabase).setTransactionSuccessful()
        } finally {
            (primary as RoomDatabase).endTransaction()
        }
    }

    fun isConstructorExposed(ctor: Constructor<*>): Boolean {
        val policy = secondary as b_2

        val exposed: Boolean
        // When policy.c.d accepts this class and constructor, the constructor counts as exposed
        // without any annotation lookup.
        if (!policy.c.d(primary as Class<*>?, ctor)) {
            if (policy.e != null) {
                var type: Class<*>? = primary as Class<*>?
                val annotationClass = policy.e
                // The class in policy.e is used as the annotation type, and the constructor's own
                // annotation is checked first.
                var annotation: Annotation? = ctor.getAnnotation(annotationClass)
                if (annotation == null) {
                    val parameterTypes = ctor.getParameterTypes()
                    while (true) {
                        // Walks up the superclass chain, looking for a public constructor with the
                        // same parameter types that carries the annotation; for C extends B, it
                        // checks B, then stops at Object or a null superclass.
                        type = type!!.getSuperclass()
                        var superConstructor: Constructor<*>? = null
                        if (type == Any::class.java || type == null) {
                            annotation = null
                            break
                        }

                        try {
                            // getConstructor finds only public constructors, and a missing one is
                            // skipped so the walk continues to the next superclass.
                            superConstructor = type.getConstructor(*parameterTypes)
                        } catch (ignored: NoSuchMethodException) {
                        }
                        if (superConstructor != null) {
                            annotation = superConstructor.getAnnotation(annotationClass)
                            if (annotation != null) {
                                break
                            }
                        }
                    }
                }

                exposed = annotation != null
            } else {
                exposed = false
            }
        } else {
            exposed = true
        }
        // The raw decision is passed through b_2.b together with the policy, and that call's
        // result is what gets returned.
        return b_2.b(policy, exposed)
    }

    override fun onBiddingTokenCollected(s: String?) {
        (primary as SignalCallbacks).onSuccess(s)
    }

    override fun toString(): String {
        when (this.kind) {
            // For kind 6 this prints, for example, Bounds{lower=<lower insets> upper=<upper
            // insets>}; every other kind uses the default Object text.
            6 -> return "Bounds{lower=" + (primary as CompatInsets) + " upper=" + (secondary as CompatInsets) + "}"
            else -> return super.toString()
        }
    }

    fun isMethodExposed(method: Method): Boolean {
        val policy = secondary as b_2
        // A true result here means the method is exposed without any annotation lookup.
        val matched = policy.b.d(primary as Class<*>?, method)

        var exposed = true
        if (!matched) {
            if (policy.e != null) {
                val type = primary as Class<*>?
                val annotationClass = policy.e
                val annotation = method.getAnnotation(annotationClass)
                // When the method itself lacks the annotation,
                // AnnotationLookup.findMethodAnnotation searches by name and parameter types
                // starting at the class in primary, and a miss on both marks the method as not
                // exposed.
                if ((annotation
                        ?: AnnotationLookup.findMethodAnnotation(type, method.getName(), method.getParameterTypes(), true, annotationClass))
                    == null
                ) {
                    exposed = false
                }
            } else {
                exposed = false
            }
        }

        return b_2.b(policy, exposed)
    }

    override fun createBindingWithContext(): Any {
        val context: Context? = (primary as ContextBindingProvider).module.context
        // A null context throws before the dependency is created, so the secondary provider is not
        // called in that case.
        if (context == null) {
            throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        }
        val dependency = (secondary as BindingProvider).createBindingWithContext()
        // The dependency from the secondary provider is cast to BindingDependency, and a different
        // type throws ClassCastException.
        return ContextBinding(context, dependency as BindingDependency)
    }

    fun setCardPadding(left: Int, top: Int, right: Int, bottom: Int) {
        (secondary as CardView).f.set(left, top, right, bottom)
        val card = secondary as CardView
        // The given values are stored in card.f first, and CardView.a then receives each side plus
        // the matching side of card.d; for example left 4 with d.left 2 gives 6.
        CardView.a(card, left + card.d.left, top + card.d.top, right + card.d.right, bottom + card.d.bottom)
    }

    companion object {
        // Collects the surface of each output configuration.
        @JvmStatic
        fun collectPhysicalIds(configs: List<OutputConfig>): ArrayList<Surface?> {
            // Output order matches input order, and a null surface stays in the list as a null
            // entry.
            val output = ArrayList<Surface?>(configs.size)
            for (config in configs) {
                output.add(config.impl.getSurface())
            }
            return output
        }

        @JvmStatic
        fun validateSessionConfig(
            device: CameraDevice,
            config: SessionConfig
        ) {
            val sessionConfig = config.impl
            // A missing state callback throws NullPointerException before the output list and
            // executor are checked.
            Objects.requireNonNull(sessionConfig.getStateCallback())

            // Validate output configurations
            val outputConfigs: List<OutputConfig>? = sessionConfig.getOutputConfigurations()
            if (outputConfigs == null) {
                throw IllegalArgumentException("Invalid output configurations")
            }
            if (sessionConfig.getExecutor() == null) {
                throw IllegalArgumentException("Invalid executor")
            }

            val deviceId: String = device.getId()
            for (outputConfig in outputConfigs) {
                val physicalId: String? = outputConfig.impl.getPhysicalCameraId()
                // Non-empty physical camera IDs are only logged and then ignored, since
                // configureSession does not pass them to the device.
                if (physicalId != null && !physicalId.isEmpty()) {
                    EmptyHolder.e(
                        "CameraDeviceCompat",
                        ("Camera "
                                + deviceId
                                + ": Camera doesn't support physicalCameraId "
                                + physicalId
                                + ". Ignoring.")
                    )
                }
            }
        }

        @JvmStatic
        fun quoteJsonStrings(vararg strings: String): ReaderWrapper {
            try {
                // Each input string gets one slot, filled in the same order as the inputs.
                val quotedStrings: Array<ByteString?> = arrayOfNulls(strings.size)
                val buffer = DataBuffer()
                for (i in strings.indices) {
                    val string: String = strings[i]
                    val replacements = com.airbnb.lottie.parser.moshi.a_2.g
                    buffer.writeByte(34)
                    val length = string.length
                    // last marks the start of the text not yet copied, so unchanged runs are
                    // written in bulk between escapes.
                    var last = 0
                    for (index in 0 until length) {
                        val ch = string[index]
                        val replacement: String?
                        if (ch < '\u0080') {
                            // For chars below 0x80 the table decides: a null entry leaves the char
                            // as it is, and anything else is written in its place.
                            replacement = replacements[ch.code]
                            if (replacement == null) {
                                continue
                            }
                        } else if (ch == '\u2028') {
                            replacement = "\\u2028"
                        } else {
                            if (ch != '\u2029') {
                                continue
                            }
                            replacement = "\\u2029"
                        }
                        if (last < index) {
                            buffer.writeSubstring(last, index, string)
                        }
                        buffer.writeString(replacement)
                        last = index + 1
                    }
                    if (last < length) {
                        buffer.writeSubstring(last, length, string)
                    }
                    buffer.writeByte(34)
                    buffer.readByte() // Skip the leading quote character.
                    quotedStrings[i] = buffer.readByteString()
                }
                // The names are cloned, so later changes to the caller's array do not affect the
                // result; the quoted byte strings become the options in secondary, with kind 8.
                return ReaderWrapper(strings.clone(), ByteOptions.of(quotedStrings), 8)
            } catch (e: IOException) {
                throw AssertionError(e)
            }
        }
    }
}
