package app.datastore;

import kotlin.coroutines.Continuation;

import functions.SuspendBlock2;

/**
 * Source of stored data: a flow to read and a suspending update.
 */
public interface DataStoreSource {
    flow.Flow getData();

    /**
     * Takes a suspend block and a Continuation, following the suspend calling convention.
     */
    Object updateData(SuspendBlock2 suspendBlock2, Continuation continuation);
}
