package androidx.appcompat.widget;

import android.os.Process;

import threadpool.NamedThreadFactory;

/**
 * The runnable that a pool's thread factory wraps around each task; kind picks the factory:
 * 19 runs the task at background priority (the active-resources thread), 20 hands a throwable
 * of the task to the {@link NamedThreadFactory}'s handler.
 */
public final class j_2 implements Runnable {
    public final int kind;
    public final Object factory;
    public final Runnable task;

    public j_2(int kind, Object factory, Runnable task) {
        this.kind = kind;
        this.factory = factory;
        this.task = task;
    }

    @Override
    public final void run() {
        if (kind == 19) {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            task.run();
            return;
        }
        try {
            task.run();
        } catch (Throwable th) {
            ((NamedThreadFactory) factory).uncaughtHandler.handle(th);
        }
    }
}
