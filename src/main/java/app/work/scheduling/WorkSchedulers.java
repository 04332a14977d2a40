package app.work.scheduling;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.work.Configuration;
import androidx.work.Logger;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkSpec;

import java.util.List;

import androidx.work.impl.Scheduler;
import androidx.work.impl.model.WorkSpecDao;

/**
 * Hands work that is ready to be scheduled to the available schedulers.
 */
public final class WorkSchedulers {
    private WorkSchedulers() {
    }
    public static final String TAG = Logger.tagWithPrefix("Schedulers");

    /**
     * Stamps eligible {@link WorkSpec}s with the current time and passes them to the schedulers.
     *
     * @param configuration The {@link Configuration}.
     * @param workDatabase  The {@link WorkDatabase}.
     * @param schedulers    The {@link List} of {@link Scheduler}s that can schedule work in
     *                      the background.
     */
    public static void scheduleEligibleWork(@NonNull Configuration configuration,
                                            @NonNull WorkDatabase workDatabase,
                                            @Nullable List<Scheduler> schedulers) {
        // With no schedulers the method returns before opening a transaction, so nothing is read
        // or stamped.
        if (schedulers == null || schedulers.size() == 0) {
            return;
        }

        WorkSpecDao dao = workDatabase.workSpecDao();
        List<WorkSpec> enqueuedWork;
        List<WorkSpec> allEligibleWork;
        // Both reads and every stamp commit together. The schedulers are called only after the
        // transaction ends, so their work runs outside it.
        workDatabase.beginTransaction();
        try {
            allEligibleWork = dao.getEligibleWorkForScheduling(configuration.getMaxSchedulerLimit());
            enqueuedWork = dao.getAllEligibleWorkSpecsForScheduling(Scheduler.MAX_GREEDY_SCHEDULER_LIMIT);
            if (allEligibleWork.size() > 0) {
                final long now = System.currentTimeMillis();
                // Stamp each eligible spec with the current time.
                for (WorkSpec workSpec: allEligibleWork) {
                    // Every spec gets the same timestamp, taken once before the loop.
                    dao.markWorkSpecScheduled(workSpec.id, now);
                }
            }
            workDatabase.setTransactionSuccessful();
        } finally {
            workDatabase.endTransaction();
        }

        // Schedulers with limited slots receive only this list and the others receive only the
        // list below, so each scheduler is called at most once.
        if (allEligibleWork.size() > 0) {
            WorkSpec[] eligibleWorkArray =
                    allEligibleWork.toArray(new WorkSpec[allEligibleWork.size()]);
            // Delegate to the underlying schedulers.
            for (Scheduler scheduler : schedulers) {
                if (scheduler.hasLimitedSchedulingSlots()) {
                    scheduler.schedule(eligibleWorkArray);
                }
            }
        }
        // Schedulers without limited slots get the full enqueued list.
        if (enqueuedWork.size() > 0) {
            WorkSpec[] enqueuedWorkArray =
                    enqueuedWork.toArray(new WorkSpec[enqueuedWork.size()]);
            for (Scheduler scheduler : schedulers) {
                if (!scheduler.hasLimitedSchedulingSlots()) {
                    scheduler.schedule(enqueuedWorkArray);
                }
            }
        }
    }

}
