/*
 * Adapts a Retrofit call for a service method. When isNullable is 0 it returns the call adapter's
 * result directly. Otherwise it takes the last argument as the caller's continuation, enqueues the
 * call, and suspends until ContinuationCallback resumes it with the whole Response.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package retrofit2

import kotlinx.coroutines.CancellableContinuationImpl
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.intercepted
import okhttp3.Call.Factory as CallFactory
import okhttp3.ResponseBody
import service.ContinuationCallback

internal class a_2<ResponseT, ReturnT>(
    callFactory: CallFactory,
    requestFactory: RequestFactory,
    responseConverter: Converter<ResponseBody, ResponseT>,
    callAdapter: CallAdapter<ResponseT, Call<ResponseT>>,
    private val isNullable: Int
) : HttpServiceMethod<ResponseT, ReturnT?>(requestFactory, callFactory, responseConverter) {

    private val adapter = callAdapter

    override fun adapt(call: Call<ResponseT>, args: Array<Any?>): ReturnT? {

        when (isNullable) {
            0 -> return adapter.adapt(call) as ReturnT?
            else -> {
                var atInstance = (adapter.adapt(call) as Call<Response<ResponseT>?>)

                var continuation = args[args.size - 1] as Continuation<Response<ResponseT>>

                try {
                    var iVar = CancellableContinuationImpl<Response<ResponseT>>(continuation.intercepted(), 1)
                    // Cancelling the waiting coroutine is handed to AwaitResponseCallback with the
                    // same call.
                    iVar.invokeOnCancellation(AwaitResponseCallback(atInstance))
                    atInstance.enqueue(ContinuationCallback(iVar, 2))
                    // getResult returns the result if it has already arrived; otherwise it returns
                    // the suspension marker that tells the caller it was suspended.
                    return (iVar.getResult() as ReturnT)
                } catch (e:Exception)
                {
                    // Any failure during setup is delivered to the caller from a
                    // Dispatchers.Default task instead of being thrown here.
                    return suspendAndThrow(e, continuation) as ReturnT?

                }
            }
        }


    }
}
