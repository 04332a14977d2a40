/*
 * Discards every throwable it is handed, so reported failures leave no trace.
 */
package threadpool;

public final class SilentExceptionHandler implements ExceptionHandler {
    @Override // threadpool.ExceptionHandler
    public final void handle(Throwable th) {
    }
}
