/*
 * Runs one event-upload step on the uploader. It first runs a guarded task on the event store,
 * then checks the network. With no connection it runs a guarded PurchaseHistoryListener step; with
 * one it uploads at once. A SynchronizationException reschedules the step at the next index. The
 * callback runs in every case.
 */
package app.ads7;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import java.util.List;
import java.util.Objects;
import app.billing.PurchaseHistoryListener;
import eventstore.EventStorage;
import eventstore.GuardedEventStorage;
import sync.SyncGuard;
import tasks.CriticalSectionTask;
import themes.ThemeDao;
import upload.EventUploader;
import upload.UploadScheduler;

/**
 * The event upload kind (2) of SchedulerTask moved out verbatim: it uses the event transport's
 * uploader and storage, which are not in the build.
 */
final class SchedulerTaskUnbuilt {
    /**
     * The only constructor sets kind to 2, and run() has only a default branch.
     */
    private final int kind;
    private final Object target;
    private final Object list;
    private final int index;
    private final Object callback;

    public SchedulerTaskUnbuilt(EventUploader target, ThemeDao taskContext, int index, Runnable callback) {
        this.kind = 2;
        this.target = target;
        this.list = taskContext;
        this.index = index;
        this.callback = callback;
    }

    public final void run() {
        switch (this.kind) {
            default:
                EventUploader uploader = (EventUploader) target;
                ThemeDao taskContext = (ThemeDao) list;
                Runnable runnable = (Runnable) callback;
                SyncGuard guard = uploader.guard;
                try {
                    EventStorage store = uploader.eventStore;
                    // A missing store throws NullPointerException here. The catch below does not
                    // handle it, but the finally still runs the callback.
                    Objects.requireNonNull(store);
                    CriticalSectionTask task = new CriticalSectionTask(store, 7);
                    ((GuardedEventStorage) guard).runGuarded(task);
                    // "connectivity" is the system connectivity service; getActiveNetworkInfo
                    // returns null when there is no active network.
                    NetworkInfo activeNetworkInfo = ((ConnectivityManager) uploader.context.getSystemService("connectivity")).getActiveNetworkInfo();
                    if (!(activeNetworkInfo != null && activeNetworkInfo.isConnected())) {
                        ((GuardedEventStorage) guard).runGuarded(new PurchaseHistoryListener(index, uploader, taskContext));
                    } else {
                        uploader.upload(taskContext, index);
                    }
                } catch (SynchronizationException e) {
                    ((UploadScheduler) uploader.scheduler).schedule(taskContext, index + 1, false);
                } finally {
                    // Runs after the upload, after the offline path, or after an exception, so the
                    // caller hears the step finish each time.
                    runnable.run();
                }
                return;
        }
    }
}
