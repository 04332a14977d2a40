package app.transport;

/** Base of the builder that collects a {@link BackendRequest}'s events and extras. */
public abstract class BackendRequestBuilder {
}
