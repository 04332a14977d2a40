/*
 * Coordinates one HTTP exchange over a codec: the request body and response headers come from the
 * codec, body completion is handed back to the call, and I/O failures are recorded on the codec's
 * connection. Any IOException seen while reading headers or finishing a body goes through
 * trackFailure before it is rethrown or returned. The call, eventListener and finder fields are
 * typed Any? and cast at each use, so these methods expect the first constructor's argument types.
 */
package app.task

import java.io.IOException
import okhttp3.internal.http2.ConnectionShutdownException
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.StreamResetException
import app.task.f1_2
import app.task.n_2

class HttpExchange {
    var isDuplex = false
    val call: Any?
    val eventListener: Any?
    val finder: Any?
    var codec: zj.e_2? = null
    var connection: okhttp3.internal.connection.a_2? = null

    constructor(call: yj.i_2, eventListener: uj.m0_2, finder: yj.e_2, codec: zj.e_2) {
        this.call = call
        this.eventListener = eventListener
        this.finder = finder
        this.codec = codec
        // The connection is read from the codec once here; trackFailure asks the codec again
        // instead of using this field.
        connection = codec.c()
    }

    constructor(owner: n_2?, config: v.o_2?, executor: androidx.camera.core.impl.utils.executor.b_2?) {
        isDuplex = false
        call = owner
        eventListener = f1_2(config)
        finder = executor
    }

    fun bodyComplete(responseDone: Boolean, requestDone: Boolean, e: IOException?): IOException? {
        if (e != null) {
            trackFailure(e)
        }
        // The call receives requestDone before responseDone, the reverse of this method's
        // parameter order.
        return (call as yj.i_2).h(this, requestDone, responseDone, e)
    }

    fun createRequestBody(request: uj.l1_2, duplex: Boolean): yj.c_2 {
        isDuplex = duplex
        // The content length is read once and passed to both the codec and the wrapping body, so
        // both see the same value.
        val contentLength = request.d!!.contentLength()
        val rawRequestBody = codec!!.b(request, contentLength)
        return yj.c_2(this, rawRequestBody, contentLength)
    }

    fun readResponseHeaders(expectContinue: Boolean): uj.q1_2? {
        try {
            val responseBuilder = codec!!.readResponseHeaders(expectContinue)
            if (responseBuilder != null) {
                responseBuilder.m = this
            }
            // A null result from the codec is returned unchanged.
            return responseBuilder
        } catch (e: IOException) {
            trackFailure(e)
            // The failure is recorded first and then rethrown, so the caller still sees it.
            throw e
        }
    }

    fun responseHeadersStart() {
        // Listener hook; nothing to do.
    }

    fun trackFailure(e: IOException) {
        (finder as yj.e_2).c(e)
        val realConnection = codec!!.c()
        val call = this.call as yj.i_2
        // All counter updates below happen while holding the connection's monitor.
        synchronized(realConnection) {
            if (e is StreamResetException) {
                if (e.b == ErrorCode.REFUSED_STREAM) {
                    // Retry a refused stream once before giving up on the connection.
                    if (++realConnection.n > 1) {
                        // Worked example: the first refused stream raises n to 1 and changes
                        // nothing; the second makes it 2, so j is set and l incremented.
                        realConnection.j = true
                        realConnection.l++
                    }
                } else if (e.b != ErrorCode.CANCEL || !call.r) {
                    // Any other reset code counts as well, except CANCEL on a call whose r is set.
                    realConnection.j = true
                    realConnection.l++
                }
            } else if (realConnection.g == null || e is ConnectionShutdownException) {
                // Other errors count only when g is null or the exception is a
                // ConnectionShutdownException, and the extra call and increment happen only while
                // m is zero.
                realConnection.j = true
                if (realConnection.m == 0) {
                    okhttp3.internal.connection.a_2.d(call.b, realConnection.b, e)
                    realConnection.l++
                }
            }
        }
    }
}
