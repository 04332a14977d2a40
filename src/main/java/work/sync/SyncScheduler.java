/*
 * Queues a one-off WorkManager job that runs SyncRemoteDataWorker under the tag SyncData; the
 * class exposes only a static method.
 */
package work.sync;

import android.content.Context;

import androidx.work.OneTimeWorkRequest;

import com.android.call.color.app.workers.SyncRemoteDataWorker;

import app.work.scheduling.WorkManagerProvider;

public final class SyncScheduler {
    public SyncScheduler(int marker) {
        this();
    }

    private SyncScheduler() {
    }

    public static void scheduleSync(Context context) {
        // A null context, or one with no application context, makes the call do nothing.
        Context applicationContext = context != null ? context.getApplicationContext() : null;
        if (applicationContext != null) {
            // Each call queues a separate request; the tag lets the queued work be found or
            // cancelled as a group.
            OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(SyncRemoteDataWorker.class).addTag("SyncData").build();
            WorkManagerProvider.getInstance(applicationContext).enqueue(request);
        }
    }
}
