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
 * One Runnable serves three jobs, chosen by kind. The fields are shared, so what each one holds
 * depends on kind.
 */
public final class SchedulerTask implements Runnable {
    public final int kind;
    public final Object target;
    public final int index;
    public final Object list;
    public final Object callback;

    /**
     * kind must be 0 for an InterstitialAdLoader and 1 for an AppOpenAdLoader. Any other value
     * sends run() to the default branch, whose cast to EventUploader fails.
     */
    public SchedulerTask(AdLoader2 target, int index, List list, AdLoadListener callback, int kind) {
        this.kind = kind;
        this.target = target;
        this.index = index;
        this.list = list;
        this.callback = callback;
    }

    public SchedulerTask(EventUploader target, ThemeDao taskContext, int index, Runnable callback) {
        this.kind = 2;
        this.target = target;
        this.list = taskContext;
        this.index = index;
        this.callback = callback;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        int index = this.index;
        Object callback = this.callback;
        Object list = this.list;
        Object target = this.target;
        switch (kind) {
            // The task is built with the index of the unit that failed, so running it tries the
            // next unit in the list.
            case 0:
                ((InterstitialAdLoader) target).loadAdAt(index + 1, (List) list, (AdLoadListener) callback);
                return;
            case 1:
                ((AppOpenAdLoader) target).loadAdAt(index + 1, (List) list, (AdLoadListener) callback);
                return;
            default:
                EventUploader uploader = (EventUploader) target;
                ThemeDao taskContext = (ThemeDao) list;
                Runnable runnable = (Runnable) callback;
                SyncGuard guard = uploader.guard;
                // A SynchronizationException reschedules with index + 1 and false. runnable runs
                // in every case, even when an unchecked exception escapes.
                try {
                    EventStorage store = uploader.eventStore;
                    Objects.requireNonNull(store);
                    CriticalSectionTask task = new CriticalSectionTask(store, 7);
                    ((GuardedEventStorage) guard).runGuarded(task);
                    NetworkInfo activeNetworkInfo = ((ConnectivityManager) uploader.context.getSystemService("connectivity")).getActiveNetworkInfo();
                    // With no connected network, the upload is skipped and the guarded
                    // PurchaseHistoryListener runs instead.
                    if (!(activeNetworkInfo != null && activeNetworkInfo.isConnected())) {
                        ((GuardedEventStorage) guard).runGuarded(new PurchaseHistoryListener(index, uploader, taskContext));
                    } else {
                        uploader.upload(taskContext, index);
                    }
                } catch (SynchronizationException e) {
                    ((UploadScheduler) uploader.scheduler).schedule(taskContext, index + 1, false);
                } finally {
                    runnable.run();
                }
                return;
        }
    }
}
