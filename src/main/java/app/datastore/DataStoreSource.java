/*
 * Contract for a source that exposes its values as a Flow and updates them through a suspend block
 * taking a Continuation.
 */
package app.datastore;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.Flow;

public interface DataStoreSource {
    Flow getData();

    Object updateData(Function2 suspendBlock2, Continuation continuation);
}
