package ads.holder

import kotlin.coroutines.Continuation

/**
 * A reference that a load or show step hands on (a listener, continuation, dialog or activity);
 * the step that uses it clears it, so it is used at most once and not kept alive. [callback] and
 * [continuation] are the same reference as the steps that run or resume it read it.
 */
class LoadCallbackHolder(@JvmField var value: Any?) {
    var callback: Runnable?
        get() = value as Runnable?
        set(callback) {
            value = callback
        }

    @Suppress("UNCHECKED_CAST")
    var continuation: Continuation<Any?>?
        get() = value as Continuation<Any?>?
        set(continuation) {
            value = continuation
        }
}
