/*
 * Wraps a continuation with a replacement coroutine context. Resumes are forwarded to the
 * delegate, and the delegate is the caller frame when it is a stack frame.
 */
package app.flow

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

class ContextContinuation(
    val delegate: Continuation<Any?>,
    override val context: CoroutineContext
) :
    Continuation<Any?>, CoroutineStackFrame {
    override val callerFrame: CoroutineStackFrame?
        get() = delegate as? CoroutineStackFrame
    override fun getStackTraceElement(): StackTraceElement? = null
    override fun resumeWith(result: Result<Any?>) {
        delegate.resumeWith(result)
    }
}
