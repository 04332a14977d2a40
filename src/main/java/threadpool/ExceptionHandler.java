/*
 * Strategy for handling a throwable from a task. DEFAULT_HANDLER is built once and holds the
 * LogExceptionHandler returned by createDefault.
 */
package threadpool;

public interface ExceptionHandler {
    LogExceptionHandler DEFAULT_HANDLER = createDefault();

    static LogExceptionHandler createDefault() {
        new SilentExceptionHandler();
        LogExceptionHandler handler = new LogExceptionHandler();
        new ThrowingExceptionHandler();
        return handler;
    }

    void handle(Throwable th);
}
