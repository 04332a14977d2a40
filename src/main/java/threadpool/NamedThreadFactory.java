/*
 * Wraps each runnable in a j_2 built with this factory, lets the background factory create the
 * thread, and then names the thread using a per-factory counter.
 */
package threadpool;

import androidx.appcompat.widget.j_2;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {
    public final boolean daemon;
    public final ThreadFactory delegate;
    public final String threadNamePrefix;
    public final AtomicInteger threadNum = new AtomicInteger();
    public final ExceptionHandler uncaughtHandler;

    public NamedThreadFactory(BackgroundThreadFactory backgroundThreadFactory, String str, LogExceptionHandler logExceptionHandler, boolean z) {
        this.delegate = backgroundThreadFactory;
        this.threadNamePrefix = str;
        this.uncaughtHandler = logExceptionHandler;
        this.daemon = z;
    }

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        j_2 wrapped = new j_2(20, this, runnable);
        Thread newThread = this.delegate.newThread(wrapped);
        // getAndIncrement starts at 0, so the prefix "source" yields glide-source-thread-0, then
        // glide-source-thread-1, and so on. The counter is atomic, so concurrent calls get
        // distinct numbers.
        newThread.setName("glide-" + this.threadNamePrefix + "-thread-" + this.threadNum.getAndIncrement());
        return newThread;
    }
}
