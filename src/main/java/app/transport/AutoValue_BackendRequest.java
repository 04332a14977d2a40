/*
 * Final-field value holder for a backend request: an iterable of events plus an extras byte array.
 * Equality, hashing and the text form all use the content of both.
 */
package app.transport;

import java.util.Arrays;

public final class AutoValue_BackendRequest extends BackendRequest {
    public final Iterable events;
    public final byte[] extras;

    public AutoValue_BackendRequest(Iterable events, byte[] extras) {
        this.events = events;
        this.extras = extras;
    }

    @Override // app.transport.BackendRequest
    public final Iterable events() {
        return this.events;
    }

    @Override // app.transport.BackendRequest
    public final byte[] extras() {
        return this.extras;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof BackendRequest) {
            BackendRequest backendRequest = (BackendRequest) obj;
            if (!this.events.equals(backendRequest.events())) {
                return false;
            }
            // For the same class the field is read directly, otherwise extras() is called; two
            // null arrays count as equal.
            if (Arrays.equals(this.extras, backendRequest instanceof AutoValue_BackendRequest ? ((AutoValue_BackendRequest) backendRequest).extras : backendRequest.extras())) {
                return true;
            }
        } else {
            return false;
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Hashing the array by content keeps hashCode consistent with equals; the events hash is
        // mixed with the constant 1000003 before the XOR.
        int hashCode = this.events.hashCode();
        return (Arrays.hashCode(this.extras)
                ^ ((hashCode ^ 1000003) * 1000003)) ;
    }

    @Override // java.lang.Object
    public final String toString() {
        return "BackendRequest{events=" + this.events + ", extras=" + Arrays.toString(this.extras) + "}";
    }
}
