/*
 * Holds the executor, transport backends, event store, event log and sync guard passed at
 * construction, as final public fields.
 */
package app.scheduling;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import app.events.EventLog;
import app.runtime.RuntimeCore;
import app.store.BackgroundFragment2;
import app.sync.SyncGuard;
import app.transport.TransportBackends;

public final class SchedulerRuntime implements ButtonRepository {

    /**
     * Named after RuntimeCore's class rather than this one, so records from here appear under that
     * logger's name and follow its level and handlers.
     */
    public static final Logger LOGGER = Logger.getLogger(RuntimeCore.class.getName());
    public final Executor executor;
    public final TransportBackends storage;
    public final BackgroundFragment2 eventStore;
    public final EventLog workScheduler;
    public final SyncGuard synchronizer;

    public SchedulerRuntime(Executor executor, TransportBackends storage, BackgroundFragment2 eventStore, EventLog workScheduler, SyncGuard synchronizer) {
        this.executor = executor;
        this.storage = storage;
        this.eventStore = eventStore;
        this.workScheduler = workScheduler;
        this.synchronizer = synchronizer;
    }
}
