package retrofit2

import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.resumeWithException

// Suspends the caller and delivers the exception to it from a dispatched task
fun suspendAndThrow(e: Exception, continuation: Continuation<*>): Any {
    Dispatchers.Default.dispatch(continuation.context, object : Runnable {
        override fun run() {
            // Resuming through the intercepted continuation runs the failure on the caller's
            // dispatcher.
            continuation.intercepted().resumeWithException(e)
        }
    })
    // The caller waits as suspended until the dispatched task runs.
    return COROUTINE_SUSPENDED
}
