package retrofit2

/** Cancels the call when the coroutine awaiting its body is cancelled. */
internal class AwaitCallback(private val call: Call<*>) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) = call.cancel()
}

/** Cancels the call when the coroutine awaiting its nullable body is cancelled. */
internal class AwaitBodyCallback(private val call: Call<*>) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) = call.cancel()
}

/** Cancels the call when the coroutine awaiting its response is cancelled. */
internal class AwaitResponseCallback(private val call: Call<*>) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) = call.cancel()
}
