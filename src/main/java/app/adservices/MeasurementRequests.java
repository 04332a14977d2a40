/*
 * Abstract contract for measurement registration calls written as Kotlin suspend functions. Each
 * method takes a Continuation and returns either its result or the coroutine suspension marker.
 */
package app.adservices;

import android.net.Uri;
import android.view.InputEvent;

import kotlin.coroutines.Continuation;

public abstract class MeasurementRequests {
    /**
     * Shared companion instance, created once when the class loads.
     */
    public static final MeasurementCompanion DEFAULT = new MeasurementCompanion(0);

    public abstract Object getMeasurementApiStatus(Continuation continuation);

    public abstract Object registerAppSource(DialogRateFragment dialogRateFragment, Continuation continuation);

    public abstract Object registerAppTrigger(PendingOpenTask pendingOpenTask, Continuation continuation);

    public abstract Object registerEvent(Uri uri, InputEvent inputEvent, Continuation continuation);

    public abstract Object registerWebSource(Uri uri, Continuation continuation);

    public abstract Object registerWebTrigger(WebTriggerRequest webTriggerRequest, Continuation continuation);
}
