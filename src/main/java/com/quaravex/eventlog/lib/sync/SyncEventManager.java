package com.quaravex.eventlog.lib.sync;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Configuration;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.quaravex.eventlog.lib.database.EventDataSource;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Schedules the re-sending of cached tracking events (EventDataSource.syncTrackingEvents) with
 * WorkManager: once when connectivity returns (EventConnectivityReceiver) and periodically while
 * the app is used (EventLogClientLifecycle.onResume). Both need a connected network.
 */
public class SyncEventManager {
    private static final String TAG = "SyncEventManager";
    public static final String ONE_TIME_WORK = "quaravex_tracking_sync_once";
    public static final String PERIODIC_WORK = "quaravex_tracking_sync_periodic";
    /** WorkManager's shortest period. */
    public static final long PERIOD_MINUTES = 15;

    private static final AtomicBoolean observingCache = new AtomicBoolean(false);

    private SyncEventManager() {
    }

    public static void startOneTime(Context context) {
        keepCacheLoaded(context);
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(SyncEventWorker.class)
                .setConstraints(connected())
                .build();
        // A sync already waiting covers this request too.
        workManager(context).enqueueUniqueWork(ONE_TIME_WORK, ExistingWorkPolicy.KEEP, request);
    }

    /** Called on every resume; KEEP leaves an already scheduled periodic sync as it is. */
    public static void startPeriodic(Context context) {
        keepCacheLoaded(context);
        PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(SyncEventWorker.class, PERIOD_MINUTES, TimeUnit.MINUTES)
                .setConstraints(connected())
                .build();
        workManager(context).enqueueUniquePeriodicWork(PERIODIC_WORK, ExistingPeriodicWorkPolicy.KEEP, request);
    }

    public static void stopAll(Context context) {
        WorkManager manager = workManager(context);
        manager.cancelUniqueWork(ONE_TIME_WORK);
        manager.cancelUniqueWork(PERIODIC_WORK);
    }

    private static Constraints connected() {
        return new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
    }

    /**
     * The app's manifest registers no WorkManager initializer, so the first use initializes it
     * with the default configuration.
     */
    private static WorkManager workManager(Context context) {
        Context app = context.getApplicationContext();
        try {
            return WorkManager.getInstance(app);
        } catch (IllegalStateException notInitialized) {
            synchronized (SyncEventManager.class) {
                try {
                    WorkManager.initialize(app, new Configuration.Builder().build());
                } catch (IllegalStateException alreadyInitialized) {
                    Log.d(TAG, "WorkManager was initialized meanwhile");
                }
            }
            return WorkManager.getInstance(app);
        }
    }

    /**
     * syncTrackingEvents reads the cached events from EventDataSource's LiveData, which Room
     * only fills while it has an observer: observe it for the life of the process.
     */
    private static void keepCacheLoaded(Context context) {
        if (!observingCache.compareAndSet(false, true)) {
            return;
        }
        final Context app = context.getApplicationContext();
        new Handler(Looper.getMainLooper()).post(() ->
                EventDataSource.getInstance(app).trackingEventList.observeForever(events ->
                        Log.d(TAG, "cached tracking events: " + (events == null ? 0 : events.size()))));
    }

    /** Sends the cached events once; events the server took are deleted from the cache. */
    public static class SyncEventWorker extends Worker {
        public SyncEventWorker(@NonNull Context context, @NonNull WorkerParameters params) {
            super(context, params);
        }

        @NonNull
        @Override
        public Result doWork() {
            try {
                EventDataSource source = EventDataSource.getInstance(getApplicationContext());
                keepCacheLoaded(getApplicationContext());
                if (source.trackingEventList.getValue() == null) {
                    // The cache is not loaded yet in this process; try again later.
                    return Result.retry();
                }
                source.syncTrackingEvents();
                return Result.success();
            } catch (Exception e) {
                Log.e(TAG, "syncTrackingEvents failed", e);
                return Result.failure();
            }
        }
    }
}
