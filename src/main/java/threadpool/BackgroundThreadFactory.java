/*
 * Creates each thread as a PriorityThread with priority 0, which lowers its own Android scheduling
 * priority once it starts running.
 */
package threadpool;

import java.util.concurrent.ThreadFactory;

public final class BackgroundThreadFactory implements ThreadFactory {
    private BackgroundThreadFactory() {
    }

    public BackgroundThreadFactory(int i) {
        this();
    }

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        return new PriorityThread(runnable, 0);
    }
}
