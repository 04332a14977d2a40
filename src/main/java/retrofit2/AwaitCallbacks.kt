package retrofit2

/** Cancels the call when the coroutine awaiting its body or response is cancelled. */
internal class AwaitCallback(private val call: Call<*>) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) = call.cancel()
}

/** The same cancellation for a nullable body and for a whole response. */
internal typealias AwaitBodyCallback = AwaitCallback
internal typealias AwaitResponseCallback = AwaitCallback
