/*
 * Sets its own Android scheduling priority at the start of run, then runs the given runnable.
 */
package threadpool;

import android.os.Process;

public final class PriorityThread extends Thread {
    public final int priority;

    public PriorityThread(Runnable runnable, int i) {
        super(runnable);
        this.priority = i;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        // The priority is set inside run because Process.setThreadPriority affects the calling
        // thread. Priority 0 maps to 9 and other values to 10; a failure when setting 10 is
        // swallowed.
        switch (this.priority) {
            case 0:
                Process.setThreadPriority(9);
                break;
            default:
                try {
                    Process.setThreadPriority(10);
                    break;
                } catch (Throwable th) {
                    break;
                }
        }
        super.run();
    }
}
