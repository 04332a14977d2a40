/*
 * Value holder for a backend's reply: a required status and the wait in milliseconds before the
 * next request. Equality works against any BackendResponse through its accessors.
 */
package app.transport;

import app.text.StringUtils;

import com.google.android.datatransport.runtime.backends.BackendResponse.Status;

public final class AutoValue_BackendResponse extends BackendResponse {
    public final Status status;
    public final long nextRequestWaitMillis;

    public AutoValue_BackendResponse(Status status, long nextRequestWaitMillis) {
        // Rejecting a null status here lets equals and hashCode dereference it without further
        // checks.
        if (status == null) {
            throw new NullPointerException("Null status");
        } else {
            this.status = status;
            this.nextRequestWaitMillis = nextRequestWaitMillis;
        }
    }

    @Override // app.transport.BackendResponse
    public final long nextRequestWaitMillis() {
        return this.nextRequestWaitMillis;
    }

    @Override // app.transport.BackendResponse
    public final Status status() {
        return this.status;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof BackendResponse) {
            BackendResponse backendResponse = (BackendResponse) obj;
            // Both the status and the wait time must match; any other object type is unequal.
            if (!this.status.equals(backendResponse.status()) || this.nextRequestWaitMillis != backendResponse.nextRequestWaitMillis()) {
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        int hashCode = (this.status.hashCode() ^ 1000003) * 1000003;
        long waitMillis = this.nextRequestWaitMillis;
        // Folds the long into an int by XORing its high and low halves: 0x1_0000_0005 gives 1 ^ 5
        // = 4.
        return ((int) (waitMillis >>> 32 ^ waitMillis)) ^ hashCode;
    }

    @Override // java.lang.Object
    public final String toString() {
        // Passes the prefix up to the wait label, the wait time and the closing brace to
        // StringUtils.appendToString.
        return StringUtils.appendToString(new StringBuilder("BackendResponse{status=").append(this.status).append(", nextRequestWaitMillis="), this.nextRequestWaitMillis, "}");
    }
}
