/*
 * Rethrows each handled throwable wrapped in a RuntimeException that keeps the original as its
 * cause.
 */
package threadpool;

public final class ThrowingExceptionHandler implements ExceptionHandler {
    @Override // threadpool.ExceptionHandler
    public final void handle(Throwable th) {
        throw new RuntimeException("Request threw uncaught throwable", th);
    }
}
