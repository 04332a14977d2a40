/*
 * Abstract reply shape: a status and the wait before the next request.
 */
package app.transport;

import com.google.android.datatransport.runtime.backends.BackendResponse.Status;

public abstract class BackendResponse {

    public abstract Status status();

    public abstract long nextRequestWaitMillis();

}
