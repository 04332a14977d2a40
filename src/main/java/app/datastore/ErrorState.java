package app.datastore;

/**
 * The store's state after its data failed to be read; collecting it rethrows the error.
 */
public final class ErrorState extends SealedBase {
    public final Throwable error;

    public ErrorState(Throwable error) {
        super(0);
        this.error = error;
    }
}
