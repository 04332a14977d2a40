/*
 * Wraps the tracking database. Cached events are inserted and deleted on the shared disk-IO
 * executor. syncTrackingEvents resends the cached list to the tracking API one event at a time,
 * then deletes the events the server answered with a body. The list comes from a LiveData
 * snapshot, so a sync sees only what the LiveData has already delivered.
 */
package com.quaravex.eventlog.lib.database;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.LiveData;

import com.quaravex.eventlog.lib.AppExecutors;
import com.quaravex.eventlog.lib.models.TrackingEvent;
import com.quaravex.eventlog.lib.service.TrackingApiService;
import com.quaravex.eventlog.lib.service.TrackingService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;

public class EventDataSource {
    public static volatile EventDataSource instance = null;
    /**
     * Inserts and deleteAll are posted here and return before the write happens.
     */
    public final Executor diskExecutor = AppExecutors.get().diskIO;

    public final EventDB eventDB;
    public LiveData<List<TrackingEvent>> trackingEventList;
    private final Context appContext;

    public EventDataSource(final Context context) {
        appContext = context.getApplicationContext();
        eventDB = EventDB.getInstance(context);
        // getValue on this LiveData stays null until a value has been delivered; until then
        // syncTrackingEvents only logs that there is nothing to send.
        trackingEventList = eventDB.trackingEventDao().loadAll();
    }

    public static EventDataSource getInstance(Context context) {
        if (instance == null) {
            synchronized (EventDataSource.class) {
                if (instance == null) {
                    instance = new EventDataSource(context);
                }
            }
        }
        return instance;
    }

    public void updateTrackingEvent(TrackingEvent event) {
        Runnable runnable = () -> eventDB.trackingEventDao().insert(event);
        diskExecutor.execute(runnable);
    }

    public void updateTrackingEventList(List<TrackingEvent> eventList) {
        Runnable runnable = () -> eventDB.trackingEventDao().insertAll(eventList);
        diskExecutor.execute(runnable);
    }

    /**
     * Blocks on network calls and the delete transaction, so it must run off the main thread,
     * where Android forbids network access.
     */
    public void syncTrackingEvents() {
        List<TrackingEvent> trackingEvents = trackingEventList.getValue();
        if (trackingEvents != null && !trackingEvents.isEmpty()) {
            // The loop below empties the list: work on a copy, so the LiveData's value still holds
            // the events that fail to send until the table changes.
            trackingEvents = new ArrayList<>(trackingEvents);
            Log.i("EventDataSource", "start syncTrackingEvents --- " + trackingEvents.size());

            TrackingApiService service = TrackingService.getInstance(appContext);
            final List<TrackingEvent> deleteList = new ArrayList<>();

            do {
                if (trackingEvents.size() > 0) {
                    try {
                        TrackingEvent event = trackingEvents.get(0);
                        Call<ResponseBody> eventCall = service.sendEvent(event);
                        // execute performs the request synchronously on the calling thread; each
                        // event gets one attempt per sync.
                        Response<ResponseBody> eventResponse = eventCall.execute();
                        if (eventResponse.body() != null) {
                            deleteList.add(event);
                        }
                    } catch (IOException ignore) {

                    }
                    // Removed from the working copy whether or not it was sent; events that failed
                    // or threw IOException stay in the table for the next sync.
                    trackingEvents.remove(0);
                }
            } while (!trackingEvents.isEmpty());

            // drop the events that were sent successfully
            Runnable runnable = () -> eventDB.trackingEventDao().deleteList(deleteList);
            // Runs on the calling thread, not on the disk executor.
            eventDB.runInTransaction(runnable);
        } else {
            Log.i("EventDataSource", "no data tracking local");
        }
    }

    public void deleteLocalUserData() {
        Runnable runnable = () -> eventDB.trackingEventDao().deleteAll();
        diskExecutor.execute(runnable);
    }
}
