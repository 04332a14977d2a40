package app.datastore;

/**
 * The store's final state once it is closed; collecting it rethrows the error that closed it.
 */
public final class LogExceptionHandler extends SealedBase {
    public final Throwable error;

    public LogExceptionHandler(Throwable error) {
        super(0);
        this.error = error;
    }
}
