package retrofit2

import coroutines.CancellableContinuationImpl
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.intercepted
import network.RequestFactory
import service.AsyncCall
import service.CallAdapter
import service.CallFactory
import service.ContinuationCallback
import service.ResponseConverter
import service.ServiceCall
import service.ServiceCallMethod

internal class a_2<ResponseT, ReturnT>(
    callFactory: CallFactory,
    requestFactory: RequestFactory,
    responseConverter: ResponseConverter,
    callAdapter: CallAdapter<ResponseT, ServiceCall<ResponseT>>,
    private val isNullable: Int
) : ServiceCallMethod<ResponseT?, ReturnT?>(callFactory, requestFactory, responseConverter) {

    private val adapter = callAdapter

    override fun adapt(call: ServiceCall<ResponseT>, args: Array<Any?>): ReturnT? {

        // Zero returns the adapted call unchanged. Other values await a full Response and treat
        // the last argument as the suspend continuation.
        when (isNullable) {
            0 -> return adapter.adapt(call) as ReturnT?
            else -> {
                var atInstance = (adapter.adapt(call) as AsyncCall<Response<ResponseT>?>)

                var continuation = args[args.size - 1] as Continuation<Response<ResponseT>>

                try {
                    var iVar = CancellableContinuationImpl<Response<ResponseT>>(1, continuation.intercepted())
                    // The callback is registered before enqueue, so it is in place before any
                    // response can arrive.
                    iVar.u(AwaitResponseCallback(atInstance))
                    atInstance.enqueue(ContinuationCallback(iVar, 2))
                    return (iVar.q() as ReturnT)
                } catch (e:Exception)
                {
                    // A setup failure is not thrown directly; the caller is suspended and receives
                    // it asynchronously.
                    return suspendAndThrow(e, continuation) as ReturnT?

                }
            }
        }


    }
}
