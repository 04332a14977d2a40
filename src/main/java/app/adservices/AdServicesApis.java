/*
 * Static helpers that call the Android ad services APIs directly. They build a topics request with
 * a fixed SDK name, register a measurement source with no input event, and create a deletion
 * request builder.
 */
package app.adservices;

import android.adservices.measurement.DeletionRequest;
import android.adservices.measurement.MeasurementManager;
import android.adservices.topics.GetTopicsRequest;
import android.net.Uri;
import android.os.OutcomeReceiver;

import java.util.concurrent.Executor;

public abstract class AdServicesApis {
    public static GetTopicsRequest.Builder newTopicsRequestBuilder() {
        return new GetTopicsRequest.Builder();
    }

    public static GetTopicsRequest.Builder withAdsSdkName(GetTopicsRequest.Builder builder) {
        return builder.setAdsSdkName("AppLovin");
    }

    /**
     * Null is passed as the input event, so the source is registered with no user event attached.
     */
    public static void registerMeasurementSource(MeasurementManager manager, Uri uri, Executor executor, OutcomeReceiver receiver) {
        manager.registerSource(uri, null, executor, receiver);
    }

    public static void onInitialize() {
    }

    public static void onRelease() {
    }

    public static void newDeletionRequestBuilder() {
        new DeletionRequest.Builder();
    }
}
