@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.mainthread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.Method
import kotlinx.coroutines.android.HandlerContext

/**
 * Builds asynchronous main-thread handlers and a dispatcher on top of them.
 */
object MainHandler {

    /**
     * runCatching keeps a reflection failure from breaking object initialization, leaving this
     * field null.
     */
    private val exceptionHandler = runCatching { HandlerContext(MainHandler.createMainHandler(Looper.getMainLooper())) }.getOrNull()

    @Volatile
    private var choreographer: Choreographer? = null

    /**
     * Creates an asynchronous [Handler] for [looper]; below API 28 the hidden
     * (Looper, Callback, async) constructor is used, falling back to a plain handler.
     */
    @JvmStatic
    fun createMainHandler(looper: Looper): Handler {
        // Handler.createAsync is public from API 28 but is still looked up reflectively.
        if (Build.VERSION.SDK_INT >= 28) {
            val method: Method = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
            return method.invoke(null, looper) as Handler
        } else {
            try {
                val constructor = Handler::class.java.getDeclaredConstructor(
                    Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType
                )
                // The true flag makes messages asynchronous, so sync barriers do not delay them.
                return constructor.newInstance(looper, null, true)
            } catch (ignored: NoSuchMethodException) {
                return Handler(looper)
            }
        }
    }

}
