/*
 * Mutable holder for the events and extras of a request being assembled.
 */
package app.transport;

public final class BackendRequestBuilderImpl extends BackendRequestBuilder {
    public Iterable events;
    public byte[] extras;
}
