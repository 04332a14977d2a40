/*
 * Adapts a Retrofit call for a suspending service method that yields the response body. The last
 * argument is taken as the caller's continuation, the adapted call is enqueued with a
 * ContinuationCallback, and the method returns either the delivered body or the suspension marker
 * from getResult.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package retrofit2

import kotlinx.coroutines.CancellableContinuationImpl
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.intercepted
import okhttp3.Call.Factory as CallFactory
import okhttp3.ResponseBody
import service.ContinuationCallback

internal class b_2<ResponseT, ReturnT>(
    callFactory: CallFactory,
    requestFactory: RequestFactory,
    responseConverter: Converter<ResponseBody, ResponseT>,
    callAdapter: CallAdapter<ResponseT, Call<ResponseT>>
) : HttpServiceMethod<ResponseT, ReturnT?>(requestFactory, callFactory, responseConverter) {
    private val adapter: CallAdapter<ResponseT, Call<ResponseT>> = callAdapter
    private val isNullable: Boolean = false

    override fun adapt(call: Call<ResponseT?>, args: Array<Any?>): ReturnT? {

        val atInstance = (adapter.adapt(call) as Call<ResponseT?>)

        var continuation = args[args.size - 1] as Continuation<ResponseT?>

        try {
            if (isNullable)
            {
                var iVar = CancellableContinuationImpl<ResponseT?>(continuation.intercepted(), 1)
                iVar.invokeOnCancellation(AwaitBodyCallback(atInstance))
                atInstance.enqueue(ContinuationCallback(iVar, 1))
                return (iVar.getResult() as ReturnT)
            }

            var iVar = CancellableContinuationImpl<ResponseT?>(continuation.intercepted(), 1)
            // Cancelling the coroutine is passed to AwaitCallback along with the call being
            // enqueued.
            iVar.invokeOnCancellation(AwaitCallback(atInstance))
            atInstance.enqueue(ContinuationCallback(iVar, 0))
            return (iVar.getResult() as ReturnT)
        } catch (e:Exception)
        {
            // Setup failures are not thrown synchronously: suspendAndThrow resumes the
            // continuation with the exception from a Dispatchers.Default task and returns the
            // suspension marker.
            return suspendAndThrow(e, continuation) as ReturnT?

        }
    }
}
