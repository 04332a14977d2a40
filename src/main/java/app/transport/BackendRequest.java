/*
 * Abstract request shape: the events to send and an extras byte array.
 */
package app.transport;

public abstract class BackendRequest {
    public abstract Iterable events();

    public abstract byte[] extras();
}
