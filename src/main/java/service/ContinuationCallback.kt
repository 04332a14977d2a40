package service

import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Invocation
import retrofit2.Response
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Resumes a suspended service call with its outcome; [kind] 0 wants a non-null body, 1 a body
 * that may be null, 2 the whole response. A failed call or an unsuccessful response resumes with
 * the exception.
 */
class ContinuationCallback<T>(
    continuation: CancellableContinuation<*>,
    private val kind: Int,
) : Callback<T> {
    @Suppress("UNCHECKED_CAST")
    private val continuation = continuation as CancellableContinuation<Any?>

    override fun onResponse(call: Call<T>, response: Response<T>) {
        if (kind == 2) {
            continuation.resume(response)
            return
        }
        if (!response.isSuccessful) {
            continuation.resumeWithException(HttpException(response))
            return
        }
        val body = response.body()
        if (body == null && kind == 0) {
            val method = call.request().tag(Invocation::class.java)!!.method()
            continuation.resumeWithException(KotlinNullPointerException(
                "Response from ${method.declaringClass.name}.${method.name} was null but response body type was declared as non-null"))
        } else {
            continuation.resume(body)
        }
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        continuation.resumeWithException(t)
    }
}
