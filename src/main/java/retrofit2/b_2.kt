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

internal class b_2<ResponseT, ReturnT>(
    callFactory: CallFactory,
    requestFactory: RequestFactory,
    responseConverter: ResponseConverter,
    callAdapter: CallAdapter<ResponseT, ServiceCall<ResponseT>>
) : ServiceCallMethod<ResponseT?, ReturnT?>(callFactory, requestFactory, responseConverter) {
    private val adapter: CallAdapter<ResponseT, ServiceCall<ResponseT>> = callAdapter
    private val isNullable: Boolean = false

    override fun adapt(call: ServiceCall<ResponseT?>, args: Array<Any?>): ReturnT? {

        val atInstance = (adapter.adapt(call) as AsyncCall<ResponseT?>)

        // For a suspend method, the continuation is always the last argument.
        var continuation = args[args.size - 1] as Continuation<ResponseT?>

        try {
            if (isNullable)
            {
                var iVar = CancellableContinuationImpl<ResponseT?>(1, continuation.intercepted())
                iVar.u(AwaitBodyCallback(atInstance))
                atInstance.enqueue(ContinuationCallback(iVar, 1))
                return (iVar.q() as ReturnT)
            }

            // isNullable is always false, so each call takes this AwaitCallback path.
            var iVar = CancellableContinuationImpl<ResponseT?>(1, continuation.intercepted())
            iVar.u(AwaitCallback(atInstance))
            atInstance.enqueue(ContinuationCallback(iVar, 0))
            return (iVar.q() as ReturnT)
        } catch (e:Exception)
        {
            // A setup failure is passed to the suspended caller through a dispatched task, not
            // thrown synchronously.
            return suspendAndThrow(e, continuation) as ReturnT?

        }
    }
}
