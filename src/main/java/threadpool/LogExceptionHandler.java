package threadpool;

import android.util.Log;

/**
 * The default handler of {@link ExceptionHandler}: logs a throwable from a pool thread and lets
 * the thread go on.
 */
public final class LogExceptionHandler implements ExceptionHandler {
    @Override
    public final void handle(Throwable th) {
        if (th != null && Log.isLoggable("GlideExecutor", Log.ERROR)) {
            Log.e("GlideExecutor", "Request threw uncaught throwable", th);
        }
    }
}
